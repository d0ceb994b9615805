/*
 * Menu node for a sub-vertical, holding ids, names, media fields and two child lists. The MENU_ID
 * constants are reserved negative id strings, "-1" through "-5".
 */
package com.solledex.wallasports.objects;

import java.util.ArrayList;

public class SubVerticalSummary {

    public static final String MENU_ID_WRITEUS = "-1";
    public static final String MENU_ID_WALLA_NEWS_LINK = "-2";
    public static final String MENU_ID_PUSH_NOTIFICATIONS = "-3";
    public static final String MENU_ID_TERMS_OF_USE = "-4";
    public static final String MENU_ID_PRIVACY_POLICY = "-5";

    public String AdUnitPrefix = "";

    public String ID;
    public String Name;
    public String VerticalID;
    public String ParentID;
    public String NewMedia;
    public String MediaZone = "";

    public ArrayList<SubVerticalSummary> SubCategories;
    public ArrayList<SubVerticalSummary> SubCategoriesReversesd;

    /**
     * Searches only SubCategoriesReversesd, never SubCategories, and returns the first child whose
     * ID equals categoryID. It returns null when that list is null or nothing matches. Child IDs
     * must be non-null.
     */
    public SubVerticalSummary getSubCategory(String categoryID) {
        if (SubCategoriesReversesd == null) {
            return null;
        } else {
            for (SubVerticalSummary subCategory : SubCategoriesReversesd) {
                if (subCategory.ID.equals(categoryID)) {
                    return subCategory;
                }
            }
        }
        return null;
    }
}
