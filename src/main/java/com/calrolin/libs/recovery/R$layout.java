/*
 * Empty final class R$layout in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$layout {
}
