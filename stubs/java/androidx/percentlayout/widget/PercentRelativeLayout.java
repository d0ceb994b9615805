// Stand-in for androidx.percentlayout's PercentRelativeLayout (not served): a RelativeLayout whose children may size themselves in percent of it.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Children read app:layout_widthPercent, layout_heightPercent and layout_margin[Left|Top|Right|Bottom|Start|End]Percent
 * ("50%"). Widths and horizontal margins are taken of this layout's inner width, heights and vertical margins of its inner height.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unlike the library, this stub ignores layout_aspectRatio and never restores each child's
        // original params in onLayout. It writes the percent sizes and margins into the params for
        // good. A dimension with an UNSPECIFIED spec is skipped and keeps whatever an earlier pass
        // wrote.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) child.getLayoutParams()).applyPercents(width, height);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private static final String[] NAMES = {"layout_widthPercent", "layout_heightPercent",
                "layout_marginPercent", "layout_marginLeftPercent", "layout_marginTopPercent",
                "layout_marginRightPercent", "layout_marginBottomPercent",
                "layout_marginStartPercent", "layout_marginEndPercent"};
        /** One fraction (0.5 for "50%") per entry of NAMES; -1 when the attribute is absent. */
        private final float[] percents = new float[NAMES.length];

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            java.util.Arrays.fill(percents, -1f);
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                int index = java.util.Arrays.asList(NAMES).indexOf(attrs.getAttributeName(i));
                if (index >= 0) {
                    // Reads the raw attribute text, so a value given by resource reference comes
                    // out as -1, whereas the library resolves it with getFraction.
                    percents[index] = parsePercent(attrs.getAttributeValue(i));
                }
            }
        }

        /** "50%", "50.0%" or "50%p" gives 0.5; anything unreadable gives -1. */
        private static float parsePercent(String value) {
            try {
                return Float.parseFloat(value.substring(0, value.indexOf('%')).trim()) / 100f;
            } catch (RuntimeException e) {
                return -1f;
            }
        }

        void applyPercents(int width, int height) {
            if (width >= 0) {
                if (percents[0] >= 0) this.width = Math.round(width * percents[0]);
                if (percents[2] >= 0) leftMargin = rightMargin = Math.round(width * percents[2]);
                if (percents[3] >= 0) leftMargin = Math.round(width * percents[3]);
                if (percents[5] >= 0) rightMargin = Math.round(width * percents[5]);
                if (percents[7] >= 0) setMarginStart(Math.round(width * percents[7]));
                if (percents[8] >= 0) setMarginEnd(Math.round(width * percents[8]));
            }
            if (height >= 0) {
                if (percents[1] >= 0) this.height = Math.round(height * percents[1]);
                if (percents[2] >= 0) topMargin = bottomMargin = Math.round(height * percents[2]);
                if (percents[4] >= 0) topMargin = Math.round(height * percents[4]);
                if (percents[6] >= 0) bottomMargin = Math.round(height * percents[6]);
            }
        }
    }
}
