/*
 * Loaded vertical holding category rows, a flat item list and TimeCreated, the epoch milliseconds
 * at the moment the object was constructed.
 */
package com.solledex.wallasports.objects;

import java.util.ArrayList;
import java.util.Calendar;

public class Vertical {
    public String ID;
    public String Title;
    public String AdZone;
    public ArrayList<ItemsRow> Categories;
    public ArrayList<Item> mFlatItems;
    public String IpLoc;
    public long TimeCreated = Calendar.getInstance().getTime().getTime();
}
