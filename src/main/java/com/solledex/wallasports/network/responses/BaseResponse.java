/*
 * Gson model for the response's "result" string. SUCCESS holds the literal "success" so callers
 * can compare it against getResult().
 */
package com.solledex.wallasports.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    public static final String SUCCESS = "success";

    @SerializedName("result")
    @Expose
    private String result;

    public BaseResponse() {
    }

    public String getResult() {
        return result;
    }

}
