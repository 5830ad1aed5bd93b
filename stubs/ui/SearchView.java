// Stand-in for a Material Components search view (not in material 1.4.0): its text field and icon.
package ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public EditText editText;
    public View iconView;

    public SearchView(Context context) {
        super(context);
    }
}
