package com.bratelio.sticker.ads;

/**
 * RectFrameLayout reads index 0 of ratioAttrs with getFloat(0, 0.4f).
 */
public final class R$styleable {
    // Styleable holding the ratio attribute read by RectFrameLayout.
    public static final int[] ratioAttrs = {2130969623};
}
