package com.bratelio.sticker.ads.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bratelio.sticker.ads.R$styleable;

/**
 * A frame whose height follows its width: height = width * ratio, truncated to int.
 */
public class RectFrameLayout extends FrameLayout {
    public float ratio = 0.5235602f;

    public RectFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R$styleable.ratioAttrs);
        if (obtainStyledAttributes != null) {
            // Without the attribute in XML, ratio becomes 0.4 and replaces the field's initial
            // value.
            this.ratio = obtainStyledAttributes.getFloat(0, 0.4f);
            obtainStyledAttributes.recycle();
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    public final void onMeasure(int i, int i2) {
        float f = this.ratio;
        // A zero or negative ratio falls back to plain FrameLayout measuring.
        if (f <= 0.0f) {
            super.onMeasure(i, i2);
            return;
        }
        int size = View.MeasureSpec.getSize(i);
        int size2 = (int) (View.MeasureSpec.getSize(i) * f);
        // Children get exact specs, and the parent's mode is dropped. An UNSPECIFIED spec of size
        // 0 yields 0x0.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, 1073741824);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(size2, 1073741824);
        int childCount = getChildCount();
        int i3 = 0;
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = getChildAt(i4);
            // Gone children are skipped unless the frame is set to consider them.
            if (getConsiderGoneChildrenWhenMeasuring() || childAt.getVisibility() != 8) {
                measureChildWithMargins(childAt, makeMeasureSpec, 0, makeMeasureSpec2, 0);
                i3 = Math.max(i3, childAt.getMeasuredWidth());
            }
        }
        Rect rect = new Rect();
        if (getForeground() != null) {
            getForeground().getPadding(rect);
        }
        int i4 = getPaddingLeft() + i3;
        int max = Math.max(getPaddingRight() + i4 + rect.left + rect.right, getSuggestedMinimumWidth());
        Drawable foreground = getForeground();
        // With an exact spec, resolveSize returns the offered width. For example, 1080 at ratio
        // 0.4 gives 1080x432.
        int resolveSize = View.resolveSize(foreground != null ? Math.max(max, foreground.getMinimumWidth()) : max, makeMeasureSpec);
        setMeasuredDimension(resolveSize, (int) (resolveSize * this.ratio));
    }

    public void setRatio(float f) {
        // Setting the same value does nothing. A change only triggers a redraw.
        if (this.ratio != f) {
            this.ratio = f;
            invalidate();
        }
    }
}
