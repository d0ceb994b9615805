/*
 * Gson wrapper that maps the JSON "more" array into moreDataList. The list stays null until Gson
 * or setMoreDataList fills it, and the getter returns that same list.
 */
package com.solledex.wallasports.objects.mundial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class for holding list of mundial more screens
 */
public class MundialMoreDataList {

    @SerializedName("more")
    private List<MundialMoreData> moreDataList;

    public void setMoreDataList(List<MundialMoreData> moreDataList) {
        this.moreDataList = moreDataList;
    }

    public List<MundialMoreData> getMoreDataList() {
        return moreDataList;
    }
}
