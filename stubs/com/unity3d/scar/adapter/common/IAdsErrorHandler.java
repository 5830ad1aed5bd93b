// Stand-in for Unity Ads' SCAR adapter (not served here): the handler its errors go to.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler<T> {
}
