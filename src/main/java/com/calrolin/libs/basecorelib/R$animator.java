/*
 * Empty final class R$animator; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$animator {
}
