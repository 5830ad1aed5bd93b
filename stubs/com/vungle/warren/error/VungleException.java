// Stand-in for the Vungle SDK (not served here): why a start, load or play failed.
package com.vungle.warren.error;

public class VungleException extends Exception {
    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
