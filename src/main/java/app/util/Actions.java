package app.util;

/** Actions of the shared click listeners that have nothing to do. */
public final class Actions {
    private Actions() {
    }

    /** The action of ui.DialogClickListener kind 1, which no view of the app registers: it does nothing. */
    public static void none(Object target) {
    }
}
