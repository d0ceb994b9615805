/*
 * Checks that the switch re-tints its thumb and track each time its checked state changes, and
 * that a new color type changes those tints. The Tinted drawables record the default color of the
 * last tint list they received, so each state's color can be read back.
 */
package com.lorlemex.widgets.buttons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.solledex.wallasports.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomColorSwitchTest extends AppTestBase {

    /** A thumb / track that keeps the tint it was given. */
    private static class Tinted extends ColorDrawable {
        int tint;

        @Override
        public void setTintList(ColorStateList list) {
            super.setTintList(list);
            // Only the default color is kept, so a tint list that varies by state collapses to
            // that one value.
            tint = list.getDefaultColor();
        }
    }

    @Test
    public void switchTintsThumbAndTrackByCheckedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomColorSwitch sw = new CustomColorSwitch(activity);
        Tinted thumb = new Tinted();
        Tinted track = new Tinted();
        sw.setThumbDrawable(thumb);
        sw.setTrackDrawable(track);

        // Turned on, the thumb is #4EA7F9 and the track #FFFEFB; turned off, the thumb becomes
        // #3D3D3D.
        sw.setChecked(true);
        assertEquals(Color.parseColor("#4EA7F9"), thumb.tint);
        assertEquals(Color.parseColor("#FFFEFB"), track.tint);
        sw.setChecked(false);
        assertEquals(Color.parseColor("#3D3D3D"), thumb.tint);

        // After the switch to theme colors, a full on-off cycle leaves the off thumb at #4EA7F9,
        // the value the default colors used only for the on thumb.
        sw.setColors(CustomColorSwitch.COLOR_TYPE_THEME);
        sw.setChecked(true);
        sw.setChecked(false);
        assertEquals(Color.parseColor("#4EA7F9"), thumb.tint);
    }
}
