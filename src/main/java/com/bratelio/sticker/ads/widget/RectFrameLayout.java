/*
 * Frame layout whose height is its measured width times a ratio, read from XML attributes in the
 * constructor or changed later through setRatio. During measuring, each child that is measured
 * gets an exact box of spec width by width times ratio. The layout's own width is then resolved
 * against that exact spec, and its height is derived from that width. A ratio of zero or less
 * falls back to plain FrameLayout measuring.
 */
package com.bratelio.sticker.ads.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bratelio.sticker.ads.R$styleable;

public class RectFrameLayout extends FrameLayout {
    public float ratio = 0.5235602f;

    public RectFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R$styleable.ratioAttrs);
        if (attributes != null) {
            // When the layout does not set the attribute, 0.4 is used, replacing the field's
            // initial value.
            this.ratio = attributes.getFloat(0, 0.4f);
            // Returns the TypedArray to the pool once the single value has been read.
            attributes.recycle();
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = this.ratio;
        // A non-positive ratio switches off the aspect rule entirely.
        if (ratio <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a spec width of 400 with ratio 0.5 gives an exact child height of 200.
        int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        int childCount = getChildCount();
        int maxChildWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // GONE children are skipped unless getConsiderGoneChildrenWhenMeasuring says to
            // measure them too.
            if (getConsiderGoneChildrenWhenMeasuring() || child.getVisibility() != View.GONE) {
                measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            }
        }
        Rect rect = new Rect();
        if (getForeground() != null) {
            getForeground().getPadding(rect);
        }
        int contentWidth = getPaddingLeft() + maxChildWidth;
        // Candidate width is both paddings plus the widest child plus the foreground's padding,
        // but never less than the suggested minimum width.
        int minWidth = Math.max(getPaddingRight() + contentWidth + rect.left + rect.right, getSuggestedMinimumWidth());
        Drawable foreground = getForeground();
        // childWidthSpec is EXACTLY, so resolveSize returns its size and the measured width equals
        // the spec width, e.g. 400.
        int measuredWidth = View.resolveSize(foreground != null ? Math.max(minWidth, foreground.getMinimumWidth()) : minWidth, childWidthSpec);
        // Height follows the resolved width, so with 400 and 0.5 the view measures 400 by 200.
        setMeasuredDimension(measuredWidth, (int) (measuredWidth * this.ratio));
    }

    public void setRatio(float ratio) {
        // An unchanged value skips invalidate; a new ratio takes effect at the next measure pass.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            invalidate();
        }
    }
}
