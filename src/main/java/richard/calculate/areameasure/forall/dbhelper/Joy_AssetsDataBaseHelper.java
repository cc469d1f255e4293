package richard.calculate.areameasure.forall.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved measures and their points. Joy_DataInstance and Joy_MeasureListAdapter read the columns by
 * index, so their order matters.
 */
public class Joy_AssetsDataBaseHelper extends SQLiteOpenHelper {

    public Joy_AssetsDataBaseHelper(Context context) {
        super(context, "areameasure.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // measuretype is 1 for an area, 2 for a distance; value is in square meters or meters. Numbers
        // are read back with getString, which keeps all digits of TEXT but only six of REAL.
        db.execSQL("CREATE TABLE measures (id INTEGER PRIMARY KEY, name TEXT, maptype INTEGER, measuretype INTEGER,"
                + " zoomlevel TEXT, value TEXT, unittype TEXT, perimeter TEXT)");
        db.execSQL("CREATE TABLE points (measureid INTEGER, lat TEXT, lng TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getMeasureAllData() {
        return getReadableDatabase().rawQuery("SELECT * FROM measures", null);
    }

    /**
     * The points of one measure in the order they were stored: column 1 is lat, 2 is lng.
     */
    public Cursor getPolygonlData(int measureid) {
        return getReadableDatabase().rawQuery("SELECT * FROM points WHERE measureid = ? ORDER BY rowid",
                new String[]{"" + measureid});
    }
}
