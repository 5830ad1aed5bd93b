/*
 * Empty final class R$styleable; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$styleable {
}
