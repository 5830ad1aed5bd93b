/*
 * Empty final class R$bool in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$bool {
}
