/*
 * Plain data holder for one entry of the app matrix: logo URL, texts, colors, download URL, sort
 * index, package name and launch intent. Each setter stores its value unchanged and each getter
 * returns it as stored, with no checks, copies or defaults.
 */
package com.lorlemex.appmatrix;

import android.content.Intent;

/**
 * One app of the more-apps matrix, as read by GetApps. The intent is set only when the app is
 * installed and has a launcher activity.
 */
public class WallaAppInfo {

    private String mLogoImgUrl;
    private String mTitle;
    private String mSubtitle;
    private int mTitleColor;
    private int mSubtitleColor;
    private String mDownloadURL;
    /**
     * A plain int that defaults to 0, so entries never given an index all share 0 and compare
     * equal on it.
     */
    private int mSortIndex;
    /**
     * The app's package name.
     */
    private String mLaunchURL;
    /**
     * Stays null until setIntent is called, so getIntent returns null for any entry whose intent
     * was never set.
     */
    private Intent mIntent;

    public String getLogoImgUrl() {
        return mLogoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        mLogoImgUrl = logoImgUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    public String getmSubtitle() {
        return mSubtitle;
    }

    public void setmSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public void setmTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public void setmSubtitleColor(int subtitleColor) {
        mSubtitleColor = subtitleColor;
    }

    public void setmDownloadURL(String downloadURL) {
        mDownloadURL = downloadURL;
    }

    public int getmSortIndex() {
        return mSortIndex;
    }

    public void setmSortIndex(int sortIndex) {
        mSortIndex = sortIndex;
    }

    public String getLaunchURL() {
        return mLaunchURL;
    }

    public void setLaunchURL(String launchURL) {
        mLaunchURL = launchURL;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }
}
