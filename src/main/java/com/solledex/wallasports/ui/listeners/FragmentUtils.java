package com.solledex.wallasports.ui.listeners;

/**
 * An abstract class that defines interactions fragment utilities might require
 */
public abstract class FragmentUtils {

    /**
     * Method that is triggered after an error.
     */
    public void onError(){

    }

    /**
     * This method is triggered to refresh a fragment data.
     */
    public void refreshFragmentData(){

    }

    /**
     * A method that opens a new sub vertical fragment. Verticals can implement it appropriately.
     */
    public void openSubFragment(String id, String title, String newMedia, String adUnit){

    }

    /**
     * Each vertical should implement its screen name
     * @return the vertical name as a string
     */
    public String getScreenName(){
        // Default for verticals that don't override this, so callers must cope with a null screen
        // name.
        return null;
    }
}
