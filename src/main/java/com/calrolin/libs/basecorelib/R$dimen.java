/*
 * Empty final class R$dimen; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$dimen {
}
