/*
 * A TextView that, when built, sets its horizontal gravity from a stored preference, the device
 * model, the SDK level and whether its text contains Hebrew letters. It can also show text over a
 * solid background color span. fixGravity reads the switch-direction flag from shared preferences.
 * If the flag is on, it mirrors the current left or right gravity once, guarded by mIsFixed; if
 * off, it forces LEFT or RIGHT by device rules. Both span setters build a Spannable, set it and
 * then apply the given typeface, and the second one appends a short name in a color brightened by
 * lighten.
 */
package com.lorlemex.widgets.textview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MintTextView extends TextView {

    private Context mContext;
    public static final String PREF_SWITCH_DIRECTION = "minttextview_switchdirection";
    /**
     * Captured once per instance; fixGravity compares it with API level 8 to choose the
     * older-platform rule.
     */
    private int sSDKInt = Build.VERSION.SDK_INT;

    /**
     * Set once fixGravity has mirrored the gravity, so a later call with the switch preference on
     * does not flip it back; this class only ever sets it to true.
     */
    public boolean mIsFixed = false;

    public MintTextView(Context context) {
        super(context);
        init(context);
    }

    public MintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setIncludeFontPadding(false);
        mContext = context;

        // Runs during construction, so the gravity depends on whatever text the superclass
        // constructor has already applied, which is empty for the context-only constructor.
        fixGravity();

    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    public void setSpannableText(String str,
                                 Typeface font,
                                 int bgcolor) {
        Spannable wordtoSpan = new SpannableString(str);
        // The background span covers the whole string; an empty str gives a zero-length span.
        wordtoSpan.setSpan(new BackgroundColorSpan(bgcolor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(wordtoSpan);
        if (font != null)
            setTypeface(font);

    }

    public void setSpannableTextWithVerticalName(String str,
                                                 String shortHebName,
                                                 Typeface font,
                                                 int bgcolor,
                                                 String fontColor) {

        try {
            Spannable wordtoSpan;

            // A null shortHebName throws here, and like any failure in this block it is caught by
            // the empty catch, so the view keeps its previous text.
            if (shortHebName.isEmpty()) {
                wordtoSpan = new SpannableString(Html.fromHtml(String.format("<font color=\"#FFFFFF\">%s</font>", str)));
                wordtoSpan.setSpan(new BackgroundColorSpan(bgcolor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {

                wordtoSpan = new SpannableString(
                        Html.fromHtml(String.format("<font color=\"#FFFFFF\">%s</font> <font face=\"\" color=\"%s\"><b>&#47&#47%s</b></font>",
                                str,
                                lighten(fontColor, 25),
                                shortHebName)));
                // The extra 3 covers the space and the two &#47 entities placed between str and
                // shortHebName, so the background reaches the end of the name.
                wordtoSpan.setSpan(new BackgroundColorSpan(bgcolor), 0, str.length() + shortHebName.length() + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(wordtoSpan);
            if (font != null)
                setTypeface(font);

        } catch (Exception e) {
        }
    }

    // Moves each "#RRGGBB" channel toward 255 by the given percent and writes back the largest one(s).
    private String lighten(String color, int percent) {
        String tShade = color;
        // Worked example: "#336699" at 25 percent gives tVal 0.25, r 51 to 102, g 102 to 140.25
        // and b 153 to 178.5; blue is largest, so only it is replaced, giving "#3366B2".
        double tVal = (double) percent / 100;
        Integer r = Integer.parseInt(color.substring(1, 3), 16);
        Integer g = Integer.parseInt(color.substring(3, 5), 16);
        Integer b = Integer.parseInt(color.substring(5, 7), 16);
        double newRv = Math.min(255.0, r + ((double) (255 - r) * tVal));
        double newGv = Math.min(255.0, g + ((double) (255 - g) * tVal));
        double newBv = Math.min(255.0, b + ((double) (255 - b) * tVal));
        // On a tie each tied channel is rewritten, because the three checks are independent and
        // the later ones build on tShade.
        if (newRv >= newGv && newRv >= newBv) {
            tShade = "#" + Integer.toHexString((int) newRv) + color.substring(3, 5) + color.substring(5, 7);
        }
        if (newGv >= newRv && newGv >= newBv) {
            tShade = "#" + tShade.substring(1, 3) + Integer.toHexString((int) newGv) + tShade.substring(5, 7);
        }
        if (newBv >= newRv && newBv >= newGv) {
            tShade = "#" + tShade.substring(1, 3) + tShade.substring(3, 5) + Integer.toHexString((int) newBv);
        }
        return tShade.toUpperCase();
    }

    public void fixGravity() {

        // Mode 0 is Context.MODE_PRIVATE, and the flag defaults to false when it is unset.
        SharedPreferences mPrefs = getContext().getSharedPreferences("USER_PREFS", 0);
        boolean bSwitchDirection = mPrefs.getBoolean(PREF_SWITCH_DIRECTION, false);

        if (bSwitchDirection && mIsFixed == false) {

            // Masking keeps the vertical part, so CENTER_VERTICAL|LEFT becomes
            // CENTER_VERTICAL|RIGHT; a horizontally centered gravity is left as is but still marks
            // the view as fixed.
            int leftright = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            int topbottom = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

            if (leftright == Gravity.LEFT) {
                setGravity(topbottom | Gravity.RIGHT);

            } else if (leftright == Gravity.RIGHT) {

                setGravity(topbottom | Gravity.LEFT);
            }

            mIsFixed = true;

        } else if (!bSwitchDirection) {

            boolean smallDensity = false;
            String deviceNM = Build.DEVICE;

            // With the switch off, the gravity is replaced outright rather than mirrored, which
            // drops any vertical part.
            if (Build.DEVICE.startsWith("msm7225")) {
                setGravity(Gravity.LEFT);

            } else {


                if ((deviceNM != null && (deviceNM.startsWith("E1") || deviceNM.equals("X10a")
                        || deviceNM.startsWith("msm7225")))) {
                    smallDensity = true;
                }

                // Below API 8, on devices not matched above, text with no Hebrew letters goes
                // right and text with Hebrew goes left.
                if (sSDKInt < 8 && !smallDensity) {

                    if (hasHebChars(getText()) == false) {
                        setGravity(Gravity.RIGHT);

                    } else {
                        setGravity(Gravity.LEFT);
                    }

                } else {

                    // On these models a leading ASCII letter forces right alignment; otherwise any
                    // Hebrew letter sends the text left.
                    if (deviceNM.startsWith("GT-I9100") ||
                            deviceNM.startsWith("GT-P7510") ||
                            deviceNM.startsWith("GT-P7500")) {

                        CharSequence cs = getText();
                        if (cs != null && cs.length() > 0 && isEngChar(cs.charAt(0))) {
                            setGravity(Gravity.RIGHT);
                        } else {
                            if (hasHebChars(getText())) {
                                setGravity(Gravity.LEFT);
                            } else {
                                setGravity(Gravity.RIGHT);
                            }
                        }
                    } else {
                        // All other devices get right alignment whatever the text is.
                        setGravity(Gravity.RIGHT);
                    }
                }
            }
        }
    }


    /**
     * Null or empty input returns false, and the scan stops at the first Hebrew letter found.
     */
    public static boolean hasHebChars(CharSequence cs) {

        if (cs == null)
            return false;

        for (int i = 0; i < cs.length(); i++) {
            char br = cs.charAt(i);
            if (isHebChar(br)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEngChar(char ch) {
        // Only ASCII letters count; accented Latin letters return false.
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHebChar(char ch) {
        // U+05D0 to U+05EA covers the Hebrew letters alef to tav, so vowel points, cantillation
        // marks and Hebrew punctuation do not match.
        if (ch >= '\u05D0' && ch <= '\u05EA') {
            return true;
        }
        return false;
    }


}
