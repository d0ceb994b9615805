/*
 * Callback pair for an item fetch: success delivers the Item, failure carries nothing.
 */
package com.solledex.wallasports.utils;

import com.solledex.wallasports.objects.Item;

public interface ItemResponse {
    void onFetchingItem(Item item);
    void onError();
}
