/*
 * Declares Retrofit GET endpoints: two fixed JSON paths built from constants, and an item-tags
 * lookup whose full URL is given at call time.
 */
package com.solledex.wallasports.network.interfaces;

import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.network.responses.item_tags.GetItemTagsResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RetrofitInterface {
    String BASE_URL = "https://mobileapps.newsportal.example/appdata/public/Android/";
    String BASE_API_EXT = "WallaSports/";

    /**
     * Relative paths, so Retrofit resolves them against the base URL of the instance that builds
     * this interface.
     */
    String GET_AD_SETTINGS = BASE_API_EXT + "ads_settings.json";
    String GET_SETTINGS = BASE_API_EXT + "settings_1.8.4.json";

    @GET
    Single<GetItemTagsResponse> getItemTags(@Url String url);

    /**
     * Returns a Call, so the caller chooses between execute and enqueue.
     */
    @GET(GET_AD_SETTINGS)
    Call<AdSettings> getAdSettings();

    @GET(GET_SETTINGS)
    Call<Settings> getSettings();

}
