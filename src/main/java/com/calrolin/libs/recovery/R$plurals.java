/*
 * Empty final class R$plurals in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$plurals {
}
