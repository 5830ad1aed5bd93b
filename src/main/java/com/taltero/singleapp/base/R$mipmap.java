/*
 * A final class with no members, so it declares nothing to read.
 */
package com.taltero.singleapp.base;

public final class R$mipmap {
}
