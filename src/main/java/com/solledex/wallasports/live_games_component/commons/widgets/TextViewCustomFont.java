/*
 * A TextView that takes one of four bundled OTF fonts from an integer attribute set in its XML
 * layout. The constructor reads the value from the CustomTextView styleable, maps 0 to 3 onto the
 * regular, bold, light and black files under assets/fonts, and applies the chosen typeface.
 */
package com.solledex.wallasports.live_games_component.commons.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solledex.wallasports.R;

public class TextViewCustomFont extends TextView {

    Integer font;

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = null;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);

        if (array != null) {

            try {
                // Index 0 is the first attribute of the styleable; when the layout leaves it
                // unset, the default 0 selects the regular font.
                font = array.getInteger(0, 0);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the value throws.
                array.recycle();
            }

            // A value outside 0 to 3 leaves tf null, and setTypeface(null) then falls back to the
            // default typeface.
            switch (font) {
                case 0: {
                    tf = Typeface.createFromAsset(context.getAssets(),
                            "fonts/almoni-neue-aaa-regular.otf");
                }
                break;

                case 1: {
                    tf = Typeface.createFromAsset(context.getAssets(),
                            "fonts/almoni-neue-aaa-bold.otf");
                }
                break;
                case 2: {
                    tf = Typeface.createFromAsset(context.getAssets(),
                            "fonts/almoni-neue-aaa-light.otf");

                }
                break;
                case 3: {
                    tf = Typeface.createFromAsset(context.getAssets(),
                            "fonts/almoni-neue-aaa-black.otf");

                }
                break;
            }
        }

        setTypeface(tf);
    }

}
