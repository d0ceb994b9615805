package com.solledex.wallasports.ui.listeners;

/**
 * General callback for small actions (Communicate Fragment with Activity).
 */
public interface IGeneralListener {

    /**
     * Triggered when an action is done
     * @param action a self defined flag that identifies the action
     * @param data an int data for that action
     */
    void onDone(int action, int data);
}
