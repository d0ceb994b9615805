package com.lorlemex.helpers.retrofit_services;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Shared Retrofit instance that builds the library's service interfaces.
 */
public class ServiceGenerator {

    /**
     * The services pass a full URL with @Url on every call, so the base URL only satisfies
     * Retrofit's builder and is never requested.
     */
    private static final String BASE_URL = "http://localhost/";

    private static ServiceGenerator INSTANCE;
    private final Retrofit mRetrofit;

    private ServiceGenerator() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient.Builder().build())
                // Callers touch views in their callbacks, so they run on the main thread, as
                // Retrofit's Android default does.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static synchronized ServiceGenerator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServiceGenerator();
        }
        return INSTANCE;
    }

    public <S> S createService(Class<S> serviceClass) {
        return mRetrofit.create(serviceClass);
    }
}
