/*
 * Empty final class R$bool; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$bool {
}
