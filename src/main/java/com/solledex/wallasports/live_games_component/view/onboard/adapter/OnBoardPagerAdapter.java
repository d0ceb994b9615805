package com.solledex.wallasports.live_games_component.view.onboard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solledex.wallasports.live_games_component.view.onboard.slides.FirstSlide;
import com.solledex.wallasports.live_games_component.view.onboard.slides.SecondSlide;
import com.solledex.wallasports.live_games_component.view.onboard.slides.ThirdSlide;

/**
 * The onboarding slides in reverse order, so that in the right-to-left app the first slide is
 * the last page: 0 ThirdSlide, 1 SecondSlide, 2 FirstSlide. OnBoardPageActivity relies on this
 * order.
 */
public class OnBoardPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = {
            ThirdSlide.newInstance(),
            SecondSlide.newInstance(),
            FirstSlide.newInstance()
    };

    /**
     * The title shown above each page, in page order.
     */
    private final String[] titles = {
            "כל המידע על הקבוצות במקום אחד",
            "כל אירועי המשחק בזמן אמת",
            "לחצו על משחק ועברו לעמוד המשחק"
    };

    /**
     * The deprecated constructor keeps setUserVisibleHint calls, which start and stop the slide
     * animations (see BaseSlideFragment).
     */
    @SuppressWarnings("deprecation")
    public OnBoardPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }

    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
