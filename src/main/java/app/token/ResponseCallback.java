/*
 * Callback taking either a token entry or an exception; each method returns a boolean.
 */
package app.token;

import tokens.TokenEntry;

public interface ResponseCallback {
    boolean handleToken(TokenEntry token);

    boolean handleError(Exception exception);
}
