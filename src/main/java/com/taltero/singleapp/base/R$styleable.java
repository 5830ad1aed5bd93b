/*
 * Holds one public static int array, Attrs, of five fixed values.
 */
package com.taltero.singleapp.base;

public final class R$styleable {
    public static final int[] Attrs = {2130969207, 2130969539, 2130969636, 2130969687, 2130969688};
}
