/*
 * Empty final class R$styleable in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$styleable {
}
