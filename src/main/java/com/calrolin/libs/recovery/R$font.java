/*
 * Empty final class R$font in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$font {
}
