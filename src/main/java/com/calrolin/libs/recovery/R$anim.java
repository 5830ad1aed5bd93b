/*
 * Empty final class R$anim in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$anim {
}
