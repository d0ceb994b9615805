/*
 * Declares the notifications server's endpoints for Retrofit: registering a device, listing the
 * app's topics for a device, and subscribing to or unsubscribing from one topic or all topics.
 * Each of these sends a body that NotificationsClient's Gson converter writes as JSON. The five
 * Call methods send only when the caller executes or enqueues the call, while updateUserDeviceId
 * returns an RxJava Single that sends on subscription.
 */
package com.lorlemex.notifications_api.api;

import com.lorlemex.notifications_api.objects.RegisterObject;
import com.lorlemex.notifications_api.objects.SubscribObject;
import com.lorlemex.notifications_api.objects.SubscribeInfo;
import com.lorlemex.notifications_api.objects.UnsubscribeAllObject;
import com.lorlemex.notifications_api.objects.UnsubscribeObject;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests of the notifications server, relative to the client's base URL. The untyped replies
 * are JSON objects such as {"result":"success"}.
 */
public interface NotificationsServices {

    @POST("register")
    Call<Object> registerApp(@Body RegisterObject registerObject);

    /**
     * Both values go into the query string, so application 3 and deviceId "abc" request
     * subscribeInfo?application=3&deviceId=abc.
     */
    @GET("subscribeInfo")
    Call<SubscribeInfo> subscribeInfo(@Query("application") int application, @Query("deviceId") String deviceId);

    @POST("subscribe")
    Call<Object> subscricToTopic(@Body SubscribObject subscribObject);

    @POST("unsubscribe")
    Call<Object> unsubscribe(@Body UnsubscribeObject unsubscribeObject);

    @POST("unsubscribeAll")
    Call<Object> unsubscribAll(@Body UnsubscribeAllObject unsubscribeAllObject);

    /**
     * FormUrlEncoded makes the three Field values a form body rather than JSON.
     */
    @FormUrlEncoded
    @POST("updateDeviceId")
    Single<Object> updateUserDeviceId(@Field("oldDeviceId") String oldDeviceId, @Field("newDeviceId") String newDeviceId, @Field("application") int application);
}
