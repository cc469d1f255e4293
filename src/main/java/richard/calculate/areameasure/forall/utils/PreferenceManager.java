/*
 * Holds the chosen area and distance units in static SharedPreferences, with one getter and one
 * setter per unit. init must run before any getter or setter.
 */
package richard.calculate.areameasure.forall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen units, kept in SharedPreferences. init must be called where the app starts.
 */
public class PreferenceManager {

    /**
     * Null until init runs, so every getter and setter depends on init having been called.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("areameasure", Context.MODE_PRIVATE);
    }

    public static String getUnitTypeArea() {
        // Returns "square meter" until a unit has been saved.
        return preferences.getString("unittypearea", "square meter");
    }

    public static void setUnitTypeArea(String unittype) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString("unittypearea", unittype).apply();
    }

    public static String getUnittypeDistance() {
        return preferences.getString("unittypedistance", "meter");
    }

    public static void setUnittypeDistance(String unittype) {
        preferences.edit().putString("unittypedistance", unittype).apply();
    }
}
