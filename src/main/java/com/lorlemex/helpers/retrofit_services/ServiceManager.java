/*
 * Sends plain GET requests through a Retrofit service from ServiceGenerator and returns the
 * response body as text. fetchDataSync blocks and returns the string itself, while fetchDataAsync
 * queues the call and reports through the nested CallBack. No state is kept between calls, and
 * each call asks for a fresh service.
 */
package com.lorlemex.helpers.retrofit_services;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceManager {

    public ServiceManager() {
    }

    /**
     * Blocks until the body is read, so call it off the main thread. Every exception yields an
     * empty string: a 404 has a null body, body.string() throws, and the caller gets "" just as
     * for an empty successful body.
     */
    public String fetchDataSync(String url) {
        RetrofitServices service = ServiceGenerator.getInstance().createService(RetrofitServices.class);
        try {
            url = url.trim();
            Response<ResponseBody> responseop = service.getStrings(url).execute();
            ResponseBody body = responseop.body();
            String res = body.string();
            return res;
        } catch (Exception e) {
        }
        return "";
    }

    public void fetchDataAsync(String tag, final CallBack callBack) {
        // A null or empty tag fails at once, on the calling thread, and no request is sent.
        if (tag != null && !tag.isEmpty()) {
            RetrofitServices service = ServiceGenerator.getInstance().createService(RetrofitServices.class);
            Call<ResponseBody> task = service.getStrings(tag);
            task.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-null callback hears once per call: onSuccess with the text, or onFail
                    // for a non-2xx status, a null body, a body read error or a transport failure.
                    if (response.isSuccessful() && response.body() != null) {
                        if (callBack != null) {
                            try {
                                callBack.onSuccess(response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                callBack.onFail();
                            }
                        }
                    } else {
                        if (callBack != null)
                            callBack.onFail();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    if (callBack != null)
                        callBack.onFail();
                }
            });
        } else {
            if (callBack != null)
                callBack.onFail();
        }
    }

    public interface CallBack {
        void onSuccess(String stringResponse);

        void onFail();
    }
}
