package com.lorlemex.helpers.volleyExtension;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lorlemex.shared.BaseMintApplication;

/**
 * One Volley request queue and image loader for the whole process, built on first use with the
 * application context, so BaseMintApplication must already be created.
 */
public class VolleySingleton {

    /**
     * Number of bitmaps kept in memory by the image loader.
     */
    private static final int IMAGE_CACHE_SIZE = 20;

    private static VolleySingleton INSTANCE;
    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private VolleySingleton() {
        mRequestQueue = Volley.newRequestQueue(BaseMintApplication.getInstance().getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> mCache = new LruCache<>(IMAGE_CACHE_SIZE);

            @Override
            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }
        });
    }

    public static synchronized VolleySingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VolleySingleton();
        }
        return INSTANCE;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
