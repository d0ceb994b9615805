/*
 * Row of items grouped under one template type and group, with flags marking whether the row opens
 * or closes its section.
 */
package com.solledex.wallasports.objects;

import java.util.ArrayList;

public class ItemsRow {

    public int TypeObjectTemplate;

    public String groupID;
    public String parentGroupId;
    public String groupTitle;
    public ArrayList<Item> items;

    public boolean IsFirstInSection = false;
    public boolean IsLastInSection = false;

    @Override
    public ItemsRow clone() {
        ItemsRow itemsRow = new ItemsRow();
        itemsRow.TypeObjectTemplate = this.TypeObjectTemplate;
        itemsRow.groupID = this.groupID;
        itemsRow.groupTitle = this.groupTitle;
        itemsRow.IsLastInSection = this.IsLastInSection;
        itemsRow.IsFirstInSection = this.IsFirstInSection;
        itemsRow.parentGroupId = this.parentGroupId;
        itemsRow.items = new ArrayList<Item>();
        // Scalar fields are copied directly, while the item list is rebuilt from per-item copies.
        // items must be non-null before this is called.
        ArrayList<Item> itemsClone = (ArrayList<Item>)this.items.clone();
        for (int i=0; i<itemsClone.size(); i++) {
            // Null entries are skipped, so the copy can hold fewer items than the source; for
            // example, [a, null, b] becomes two copies.
            if (itemsClone.get(i) != null) {
                // cloneItem always builds a plain Item, so ItemAd or OutbrainMiddleItems entries
                // come back as Item in the copied row.
                itemsRow.items.add(itemsClone.get(i).cloneItem());
            }
        }
        return itemsRow;
    }
}
