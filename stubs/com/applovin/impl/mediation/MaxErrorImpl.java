// Stand-in for the AppLovin MAX SDK (not served here): an error with its code and message.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** The stand-in's one load failure: no ad unit id. */
    public static MaxErrorImpl emptyUnit() {
        return new MaxErrorImpl(1, "empty ad unit id");
    }
}
