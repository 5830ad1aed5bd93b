/*
 * Empty final class R$integer in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$integer {
}
