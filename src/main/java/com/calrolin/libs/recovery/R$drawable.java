/*
 * Empty final class R$drawable in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$drawable {
}
