package com.lorlemex.widgets.showcase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per given view. Every page gets the same click listener, and the page index is set as
 * the view's tag so the listener can tell which page was clicked.
 */
public class ShowCasePageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<View> mViews;
    private View.OnClickListener mListener;

    public ShowCasePageAdapter(Context context, ArrayList<View> views, View.OnClickListener listener) {
        mContext = context;
        mViews = views;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        view.setTag(position);
        view.setOnClickListener(mListener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
