/*
 * Empty final class R$color in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$color {
}
