package com.lorlemex.notifications_api.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the notifications server. getInstance(url) builds the client for a server,
 * and getInstance() returns the last one built.
 */
public class NotificationsClient {

    private static NotificationsClient INSTANCE;
    private final String mBaseUrl;
    private final NotificationsServices mService;

    private NotificationsClient(String baseUrl) {
        mBaseUrl = baseUrl;
        mService = new Retrofit.Builder()
                // Retrofit resolves the relative paths against a base URL ending with '/'.
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NotificationsServices.class);
    }

    /**
     * Reuses the current client when it has the same base URL.
     */
    public static synchronized NotificationsClient getInstance(String baseUrl) {
        if (INSTANCE == null || !INSTANCE.mBaseUrl.equals(baseUrl)) {
            INSTANCE = new NotificationsClient(baseUrl);
        }
        return INSTANCE;
    }

    /**
     * The client built by the last getInstance(url).
     */
    public static synchronized NotificationsClient getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("NotificationsClient.getInstance(url) must be called first");
        }
        return INSTANCE;
    }

    public NotificationsServices getService() {
        return mService;
    }
}
