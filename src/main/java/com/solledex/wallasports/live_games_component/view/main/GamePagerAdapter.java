/*
 * Backs the game ViewPager with a list of fragments filled through addFragment. Page positions are
 * list indices in insertion order, and getItemIndex finds the first page holding a fragment of a
 * given class.
 */
package com.solledex.wallasports.live_games_component.view.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class GamePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    GamePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    void addFragment(Fragment f) {
        fragments.add(f);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Returns the fragment count when no fragment of the given class is found.
    public int getItemIndex(Class cls) {
        int index = 0;
        for (Fragment fragment : fragments) {
            // isInstance also matches subclasses of cls, and the first match wins.
            if (cls.isInstance(fragment)) return index;
            index++;
        }
        return index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
