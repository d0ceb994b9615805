/*
 * Retrofit GET service taking the full URL per call, returning the raw body.
 */
package com.lorlemex.helpers.retrofit_services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RetrofitServices {

    @GET
    Call<ResponseBody> getStrings(@Url String url);
}
