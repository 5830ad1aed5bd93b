/*
 * Empty final class R$attr in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$attr {
}
