package com.solledex.wallasports.network.responses.item_tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemTag {

    /**
     * Stays null when the tag has no "name" key.
     */
    @SerializedName("name")
    @Expose
    public String name;
}
