/*
 * Callback for a request result: the response object on success, or an error message string.
 */
package com.solledex.wallasports.network.interfaces;

public interface RetrofitManagerCallback {
    void onResponse(Object data);

    void onError(String error);
}
