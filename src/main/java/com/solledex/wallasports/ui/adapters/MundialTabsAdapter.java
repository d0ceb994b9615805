/*
 * Backs a tabbed pager with two parallel lists, one of fragments and one of screen data.
 * addFragment fills both, so index i's fragment takes its tab title and Ename from screen data i.
 * Tabs added after the pager shows them need a notifyDataSetChanged call from the caller.
 */
package com.solledex.wallasports.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solledex.wallasports.objects.mundial.MundialScreenData;

import java.util.ArrayList;
import java.util.List;

public class MundialTabsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<MundialScreenData> mScreenDataList = new ArrayList<>();

    public MundialTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adding to both lists together keeps them the same length, so getPageTitle and getEname are
     * valid for every position that getCount reports.
     */
    public void addFragment(Fragment fragment, MundialScreenData screenData) {
        mFragments.add(fragment);
        mScreenDataList.add(screenData);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mScreenDataList.get(position).getText();
    }

    public String getEname(int position) {
        return mScreenDataList.get(position).getEname();
    }
}
