/*
 * Empty final class R$raw in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$raw {
}
