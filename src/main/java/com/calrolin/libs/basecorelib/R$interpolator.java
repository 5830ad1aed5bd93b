/*
 * Empty final class R$interpolator; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$interpolator {
}
