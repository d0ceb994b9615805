/*
 * Loads four typefaces from the app's assets and shares them through a lazily created singleton.
 * The first getInstance call loads them with the given context, and later calls return that
 * instance and ignore their context. setFontTypes can be called again to reload all four.
 */
package com.lorlemex.helpers;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    public Typeface getmAlmoniBlack() {

        return mAlmoniBlack;
    }

    public Typeface getmAlmonBold() {

        return mAlmonBold;
    }

    public Typeface getmAlmoniLight() {

        return mAlmoniLight;
    }

    public Typeface getmAlmoniRegular() {

        return mAlmoniRegular;
    }

    /**
     * Public, so setting it to null makes the next getInstance load the fonts again.
     */
    public static Fonts INSTANCE;
    public Typeface
            mAlmoniBlack,
            mAlmonBold,
            mAlmoniLight,
            mAlmoniRegular;

    private Fonts(Context context) {
        setFontTypes(context);
    }

    public static Fonts getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new Fonts(context);

        return INSTANCE;
    }

    public void setFontTypes(Context context) {
        mAlmoniBlack = Typeface.createFromAsset(context.getAssets(), "fonts/almoni-dl-aaa-black.otf");
        mAlmonBold = Typeface.createFromAsset(context.getAssets(), "fonts/almoni-dl-aaa-bold.otf");
        mAlmoniLight = Typeface.createFromAsset(context.getAssets(), "fonts/almoni-dl-aaa-light.otf");
        mAlmoniRegular = Typeface.createFromAsset(context.getAssets(), "fonts/almoni-dl-aaa-regular.otf");
    }
}
