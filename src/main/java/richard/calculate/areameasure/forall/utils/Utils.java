package richard.calculate.areameasure.forall.utils;

import android.content.res.Resources;

import java.util.ArrayList;

import richard.calculate.areameasure.forall.map.Joy_CommonData;

public class Utils {

    /**
     * The saved measures loaded by Joy_DataInstance.dataCursor, and the one last opened or tapped.
     */
    public static ArrayList<Joy_CommonData> commonList = new ArrayList<Joy_CommonData>();
    public static Joy_CommonData selectedData;

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
