/*
 * Empty final id resource class for this package, declaring no members.
 */
package com.bratelio.sticker.ads;

public final class R$id {
}
