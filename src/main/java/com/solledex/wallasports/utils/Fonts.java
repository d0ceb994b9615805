/*
 * Holds six typefaces loaded from asset files into one lazily created shared instance. getInstance
 * builds it on the first call using that call's context, and later calls return the same object
 * whatever context they pass. Calling setFontTypes again reloads all six.
 */
package com.solledex.wallasports.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    public Typeface mAlmoniBlack, mAlmonDemiBold, mAlmonBold, mAlmoniLight, mAlmoniRegular, mAlmoniMedium;

    public static Fonts INSTANCE;

    public static Fonts getInstance(Context ctx) {
        if (INSTANCE == null) {
            INSTANCE = new Fonts(ctx);
        }
        return INSTANCE;
    }

    private Fonts(Context ctx) {
        setFontTypes(ctx);
    }

    public void setFontTypes(Context ctx){
        // createFromAsset throws if a path matches no asset file, so renaming a font file means
        // updating its path here.
        mAlmoniBlack = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-black.otf");
        mAlmonBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-bold.otf");
        mAlmonDemiBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-demibold.otf");
        mAlmoniLight = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-light.otf");
        mAlmoniRegular = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-regular.otf");
        mAlmoniMedium = Typeface.createFromAsset(ctx.getAssets(), "fonts/almoni-neue-aaa-medium.otf");
    }
}
