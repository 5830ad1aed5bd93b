/*
 * Empty final class R$integer; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$integer {
}
