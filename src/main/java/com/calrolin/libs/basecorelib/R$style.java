/*
 * Empty final class R$style; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$style {
}
