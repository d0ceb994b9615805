/*
 * Top-level menu vertical holding display settings and two sub-vertical lists. Both lookups search
 * only SubVerticalsReversed. getCategory finds a sub-vertical or one of its children by id.
 * getParentFromSubCategory returns the sub-vertical that owns a given child id.
 */
package com.solledex.wallasports.objects;

import com.solledex.wallasports.utils.Enums;

import java.util.ArrayList;

public class VerticalSummary {

    public String ID;
    public String Name;
    public String NewMedia;
    public Enums.VerticalSummaryType Type;
    public String Color;
    public String Domain;
    public String ContentColor;
    public String ContactEmail;
    public int TitleImageRes = -1;
    public int MediaTitleRes;
    public boolean InMainMenu = true;
    public String AdUnitPrefix = "";
    public String MediaZone = "";

    public ArrayList<SubVerticalSummary> SubVerticals;
    public ArrayList<SubVerticalSummary> SubVerticalsReversed;

    public VerticalSummary() {
    }

    /**
     * Sets only id, name, type and media, with Color fixed to "#000000". Other fields keep their
     * defaults, for example TitleImageRes -1 and InMainMenu true.
     */
    public VerticalSummary(String id, String name, Enums.VerticalSummaryType type, String ename) {
        super();
        ID = id;
        Name = name;
        Type = type;
        Color = "#000000";
        NewMedia = ename;
    }

    public SubVerticalSummary getCategory(String categoryID) {
        // The id "0" always yields null. Each entry is matched on its own ID first, then its
        // children through getSubCategory, but only when SubCategories is non-null. For example,
        // searching "12" with a first entry "5" that has child "12" returns that child.
        if (SubVerticalsReversed != null && !"0".equals(categoryID)) {
            for (SubVerticalSummary subvertical : SubVerticalsReversed) {
                if (subvertical.ID.equals(categoryID)) {
                    return subvertical;
                } else if (subvertical.SubCategories != null) {
                    SubVerticalSummary sub = subvertical.getSubCategory(categoryID);
                    if (sub != null) {
                        return sub;
                    }
                }
            }
        }
        return null;
    }

    // Finds Parent from SubCategory
    public SubVerticalSummary getParentFromSubCategory(String categoryID) {
        // Uses the same "0" and null-list guards as getCategory. It returns the top-level entry
        // whose reversed child list contains categoryID, never the child itself. It gives null
        // when categoryID matches only a top-level entry.
        if (SubVerticalsReversed != null && !"0".equals(categoryID)) {

            for (SubVerticalSummary parents : SubVerticalsReversed) {
                if (parents.SubCategoriesReversesd != null) {
                    for (SubVerticalSummary subCategory : parents.SubCategoriesReversesd) {
                        if (subCategory.ID.equals(categoryID)) {
                            return parents;
                        }
                    }
                }
            }
        }
        return null;
    }
}
