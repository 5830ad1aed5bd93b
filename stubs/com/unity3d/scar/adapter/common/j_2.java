// Stand-in for Unity Ads' SCAR adapter (not served here): an error with a code, a message and arguments.
package com.unity3d.scar.adapter.common;

public abstract class j_2 {
    public final b_2 code;
    public final String message;
    public final Object[] args;

    public j_2(b_2 code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
