/*
 * Looks up nine views of a PlayByPlayScreen by resource id and stores them in the screen's fields.
 * unbind sets those fields back to null and drops this object's reference to the screen. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root view it is given.
 */
package com.solledex.wallasports.play_by_play;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

public class PlayByPlayScreen_ViewBinding implements Unbinder {
  private PlayByPlayScreen target;

  /**
   * The decor view is only a useful search root once the activity's content view has been set;
   * before that, the first required lookup fails.
   */
  public PlayByPlayScreen_ViewBinding(PlayByPlayScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: a missing id, or a view of another class, throws, and the
   * quoted field name appears in that error message.
   */
  public PlayByPlayScreen_ViewBinding(PlayByPlayScreen target, View source) {
    this.target = target;

    target.leftTeamName = Utils.findRequiredViewAsType(source, R.id.left_team_name, "field 'leftTeamName'", TextView.class);
    target.leftTeamImage = Utils.findRequiredViewAsType(source, R.id.left_team_image, "field 'leftTeamImage'", ImageView.class);
    target.leftTeamScore = Utils.findRequiredViewAsType(source, R.id.left_team_score, "field 'leftTeamScore'", TextView.class);
    target.rightTeamName = Utils.findRequiredViewAsType(source, R.id.right_team_name, "field 'rightTeamName'", TextView.class);
    target.rightTeamImage = Utils.findRequiredViewAsType(source, R.id.right_team_image, "field 'rightTeamImage'", ImageView.class);
    target.rightTeamScore = Utils.findRequiredViewAsType(source, R.id.right_team_score, "field 'rightTeamScore'", TextView.class);
    target.gameState = Utils.findRequiredViewAsType(source, R.id.game_state, "field 'gameState'", TextView.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.mWebPb = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'mWebPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlayByPlayScreen target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTeamName = null;
    target.leftTeamImage = null;
    target.leftTeamScore = null;
    target.rightTeamName = null;
    target.rightTeamImage = null;
    target.rightTeamScore = null;
    target.gameState = null;
    target.header_title = null;
    target.mWebPb = null;
  }
}
