/*
 * A SwitchCompat that tints its thumb and track with one of two color pairs, picked by whether the
 * switch is checked, and repaints whenever its drawable state changes. Constructors load a preset
 * palette through setColors, and the four setters replace single colors. New colors are applied
 * only on the next drawableStateChanged call, because neither setColors nor the setters repaint by
 * themselves.
 */
package com.lorlemex.widgets.buttons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class CustomColorSwitch extends SwitchCompat {
  public static final int COLOR_TYPE_DEFAULT = 0;
  public static final int COLOR_TYPE_THEME = 1;

  protected int toggleOnColor;
  protected int toggleOffColor;
  protected int bgOnColor;
  protected int bgOffColor;

  public CustomColorSwitch(Context context) {
    super(context);
    setColors(COLOR_TYPE_DEFAULT);
  }

  public CustomColorSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColors(COLOR_TYPE_DEFAULT);
  }

  /**
   * You can set color as you want for all variables of the switch using the accessors, here you choose a predetermined one
   *
   * @param color_type : The type of color you want to set
   */
  public void setColors(int color_type) {
    // A color_type that matches neither constant leaves all four fields as they were, so callers
    // keep the previous palette.
    switch (color_type) {

      case COLOR_TYPE_DEFAULT:
        toggleOnColor = Color.parseColor("#4EA7F9");
        toggleOffColor = Color.parseColor("#3D3D3D");
        bgOnColor = Color.parseColor("#FFFEFB");
        bgOffColor = Color.parseColor("#FFFEFB");
        break;

      // The only difference from the default palette is the off thumb color, which equals the on
      // thumb color, so here the thumb looks the same in both states and only the track could
      // differ.
      case COLOR_TYPE_THEME:
        toggleOnColor = Color.parseColor("#4EA7F9");
        toggleOffColor = Color.parseColor("#4EA7F9");
        bgOnColor = Color.parseColor("#FFFEFB");
        bgOffColor = Color.parseColor("#FFFEFB");
        break;
    }
  }

  public int getToggleOnColor() {
    return toggleOnColor;
  }

  /**
   * Like the other setters, this only stores the value, and the switch shows it after its next
   * drawable state change.
   */
  public void setToggleOnColor(int toggleOnColor) {
    this.toggleOnColor = toggleOnColor;
  }

  public int getToggleOffColor() {
    return toggleOffColor;
  }

  public void setToggleOffColor(int toggleOffColor) {
    this.toggleOffColor = toggleOffColor;
  }

  public int getBgOnColor() {
    return bgOnColor;
  }

  public void setBgOnColor(int bgOnColor) {
    this.bgOnColor = bgOnColor;
  }

  public int getBgOffColor() {
    return bgOffColor;
  }

  public void setBgOffColor(int bgOffColor) {
    this.bgOffColor = bgOffColor;
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    // The checked state chooses the pair, for example unchecked gives thumb toggleOffColor and
    // track bgOffColor.
    if (isChecked()) {
      DrawableCompat.setTint(getThumbDrawable(), toggleOnColor);
      DrawableCompat.setTint(getTrackDrawable(), bgOnColor);
    } else {
      DrawableCompat.setTint(getThumbDrawable(), toggleOffColor);
      DrawableCompat.setTint(getTrackDrawable(), bgOffColor);
    }

    // Layout and redraw are requested after tinting so the new thumb and track colors appear
    // straight away.
    this.requestLayout();
    this.invalidate();
  }
}
