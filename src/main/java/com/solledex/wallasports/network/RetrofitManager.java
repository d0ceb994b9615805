package com.solledex.wallasports.network;

import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.network.interfaces.RetrofitInterface;
import com.solledex.wallasports.network.responses.item_tags.ItemTag;

import il.co.solledex.wcl.network.NetworkCore;

import io.reactivex.Single;

import java.util.List;

/**
 * Singleton over a NetworkCore of RetrofitInterface. Calls use absolute URLs from the settings, so
 * the base URL is only what Retrofit requires.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final NetworkCore<RetrofitInterface> mNetworkCore;

    private RetrofitManager() {
        mNetworkCore = new NetworkCore<RetrofitInterface>().builder().withBaseUrl(RetrofitInterface.BASE_URL).withApiService(RetrofitInterface.class).build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }

        return instance;
    }

    /**
     * The item id fills the settings "item_tags_url" template. The URL is built on subscribe, so a
     * missing template arrives as an error of the Single, not as a throw here.
     */
    public Single<List<ItemTag>> getItemTags(String itemId) {
        return Single.fromCallable(() -> String.format(SettingsManager.getInstance().getSettings().getItemTagsUrl(), itemId))
                .flatMap(url -> mNetworkCore.getApiService().getItemTags(url))
                .map(response -> response.itemTags);
    }
}
