package com.solledex.wallasports.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports flashes reply, {"items":[{"id","title","time"}]}. Gson fills the fields by their
 * names.
 */
public class FlashesObject {

    /**
     * Starts empty, so a reply without "items" reads as an empty ticker rather than null.
     */
    private List<ItemsEntity> items = new ArrayList<>();

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity {
        /**
         * Read back as a String from the row's tag, so it must stay a String.
         */
        private String id;
        private String title;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
