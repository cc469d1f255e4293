package richard.calculate.areameasure.forall.drawerview;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The menu's list has no rows of its own; the header rows are the menu.
 */
public class Joy_GlobalMenuAdapter extends ArrayAdapter<String> {

    public Joy_GlobalMenuAdapter(Context context) {
        super(context, 0);
    }
}
