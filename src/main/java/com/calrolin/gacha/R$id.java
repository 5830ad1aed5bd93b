/*
 * Empty final class R$id in this package; it declares no members.
 */
package com.calrolin.gacha;

public final class R$id {
}
