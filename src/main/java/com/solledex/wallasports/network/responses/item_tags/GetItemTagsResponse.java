/*
 * Gson model that maps the JSON "tags" array into itemTags, which starts as an empty list when
 * that key is absent.
 */
package com.solledex.wallasports.network.responses.item_tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetItemTagsResponse {

    @SerializedName("tags")
    @Expose
    public List<ItemTag> itemTags = new ArrayList<>();
}
