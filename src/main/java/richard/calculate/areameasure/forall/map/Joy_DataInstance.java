/*
 * Loads every saved measurement and its vertices into the shared Utils.commonList, and checks a
 * map touch against them. dataCursor clears the list, reads each measure row, and for each id
 * queries the polygon rows, building LatLng points from columns 1 and 2. checkTouchPolygonExist
 * scans that list in order, so dataCursor must run first. The first match is stored in
 * Utils.selectedData and its id returned; with no match it returns -1.
 */
package richard.calculate.areameasure.forall.map;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;

import richard.calculate.areameasure.forall.dbhelper.Joy_AssetsDataBaseHelper;
import richard.calculate.areameasure.forall.utils.Utils;

public class Joy_DataInstance {
    /**
     * Edge tolerances in meters, halving each step, indexed by zoom minus 2. The 20 entries cover
     * zoom 2 to 21; for example zoom 15.7 truncates to 15, giving index 13 and 19.093. Zooms
     * outside that range index past the array.
     */
    static float[] tolerance = {156412, 78206, 39103, 19551, 9776, 4888, 2444, 1222, 610.984f, 305.492f, 152.746f, 76.373f, 38.187f, 19.093f, 9.547f, 4.773f, 2.387f, 1.193f, 0.596f, 0.298f};
    public static void dataCursor(final Context context){
        Utils.commonList.clear();
        Joy_AssetsDataBaseHelper dataBaseHelper = new Joy_AssetsDataBaseHelper(context);
        // Any exception ends loading silently; the list keeps the rows added so far, and the
        // helper is still closed in finally.
        try {

            Cursor cursor = dataBaseHelper.getMeasureAllData();
            if (cursor.moveToFirst()) {

                do {
                    Joy_CommonData dobj = new Joy_CommonData();
                    dobj.measureid = Integer.parseInt(cursor.getString(0));
                    dobj.measurename = cursor.getString(1);
                    dobj.maptype = Integer.parseInt(cursor.getString(2));
                    dobj.measuretype = Integer.parseInt(cursor.getString(3));
                    dobj.zoomlevel = cursor.getString(4);
                    dobj.units = cursor.getString(5);
                    dobj.unittype = cursor.getString(6);
                    dobj.perimeter = cursor.getString(7);
                    Cursor polycursor = dataBaseHelper.getPolygonlData(dobj.measureid);
                    // A measurement with no polygon rows keeps points as null.
                    if (polycursor.moveToFirst()) {
                        dobj.points = new ArrayList<LatLng>();
                        do {
                            LatLng point = new LatLng(Double.parseDouble(polycursor.getString(1)), Double.parseDouble(polycursor.getString(2)));
                            dobj.points.add(point);
                        }while (polycursor.moveToNext());
                    }
                    polycursor.close();
                        Utils.commonList.add(dobj);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {} finally {
            dataBaseHelper.close();
        }


    }

    public static int checkTouchPolygonExist(LatLng latlng,float zoom){
        int length = Utils.commonList.size();
        for (int i = 0;i < length;i++){
            // Type 1 counts a touch inside the polygon, and type 2 a touch within the tolerance of
            // the line. Both use non-geodesic segments.
            if (Utils.commonList.get(i).measuretype == 1) {
                if(PolyUtil.containsLocation(latlng, Utils.commonList.get(i).points, false)){
                    Utils.selectedData = Utils.commonList.get(i);
                    return Utils.commonList.get(i).measureid;
                }
            }else if (Utils.commonList.get(i).measuretype == 2) {
                if (PolyUtil.isLocationOnEdge(latlng, Utils.commonList.get(i).points, false, tolerance[(int) zoom - 2])) {
                    Utils.selectedData = Utils.commonList.get(i);
                    return Utils.commonList.get(i).measureid;
                }
            }
        }
        return -1;
    }
}
