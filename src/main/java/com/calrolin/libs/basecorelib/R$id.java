/*
 * Empty final class R$id; it declares no fields or methods.
 */
package com.calrolin.libs.basecorelib;

public final class R$id {
}
