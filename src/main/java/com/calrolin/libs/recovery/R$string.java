/*
 * Empty final class R$string in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$string {
}
