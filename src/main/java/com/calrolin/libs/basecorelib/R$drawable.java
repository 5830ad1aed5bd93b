/*
 * Empty final class R$drawable; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$drawable {
}
