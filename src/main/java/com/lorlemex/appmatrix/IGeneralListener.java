package com.lorlemex.appmatrix;

/**
 * General listener.
 */
public interface IGeneralListener {

    /**
     * onDone method.
     *
     * @param command Mint command.
     * @param status  Status: -1 if failure, 0 if success.
     */
    void onDone(int command, int status);
}
