/*
 * Callback that receives a downloaded string together with an integer id.
 */
package com.lorlemex.helpers;

public interface IDownloadStringListener
{
    void onDone(String result, int id);
}
