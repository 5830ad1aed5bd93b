package app.util;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message to the user. */
public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Duration is Toast.LENGTH_SHORT or LENGTH_LONG. The call needs a thread with a Looper.
     */
    public static void show(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }
}
