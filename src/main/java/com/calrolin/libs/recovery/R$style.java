/*
 * Empty final class R$style in the recovery package; no members.
 */
package com.calrolin.libs.recovery;

public final class R$style {
}
