/*
 * Gson wrapper that maps the JSON "mundial" array into screenDataList. The list stays null until
 * Gson or setScreenDataList fills it, and the getter returns that same list.
 */
package com.solledex.wallasports.objects.mundial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class for holding list of screens
 */
public class MundialScreensDataList {

    @SerializedName("mundial")
    private List<MundialScreenData> screenDataList;

    public void setScreenDataList(List<MundialScreenData> screenDataList) {
        this.screenDataList = screenDataList;
    }

    public List<MundialScreenData> getScreenDataList() {
        return screenDataList;
    }
}
