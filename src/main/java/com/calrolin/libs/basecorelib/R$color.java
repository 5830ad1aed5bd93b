/*
 * Empty final class R$color; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$color {
}
