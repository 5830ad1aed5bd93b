// Stand-in for the UMP form error.
package com.google.android.ump;

public final class FormError {
}
