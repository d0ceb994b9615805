/*
 * Wires click handling for LiveGamesActivity. A debounced click listener on the source view, which
 * defaults to the window's decor view, calls onCloseClicked and then onFabClicked with the clicked
 * view, and unbind removes the listener and drops both references.
 */
package com.solledex.wallasports.live_games_component.view.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class LiveGamesActivity_ViewBinding implements Unbinder {
  private LiveGamesActivity target;

  private View viewSource;

  public LiveGamesActivity_ViewBinding(LiveGamesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveGamesActivity_ViewBinding(final LiveGamesActivity target, View source) {
    this.target = target;

    View view;
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
        target.onFabClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
