package app.exit;

import android.content.Context;

import ad.model.AdData;

/** Shows the quit ad of the home screen (the home issue writes its dialogs; here only what the splash's residue calls). */
public class QuitAdController {
    public final Context host;

    public QuitAdController(Context host) {
        this.host = host;
    }

    /** Shows the ad in the quit dialog; true when shown. */
    public boolean show(AdData ad, boolean fromBack) {
        return false;
    }
}
