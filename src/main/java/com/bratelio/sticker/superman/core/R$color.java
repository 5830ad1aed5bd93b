/*
 * Empty final color resource class for this package, declaring no members.
 */
package com.bratelio.sticker.superman.core;

public final class R$color {
}
