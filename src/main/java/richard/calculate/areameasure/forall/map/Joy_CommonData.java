/*
 * Mutable record for one saved measurement, filled by Joy_DataInstance.dataCursor; points holds
 * its vertices in database order.
 */
package richard.calculate.areameasure.forall.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Joy_CommonData {

    public ArrayList<LatLng> points;
    public int measureid;
    public int maptype;
    public String measurename;
    public String zoomlevel;
    public int measuretype;
    public String units;
    public String unittype;
    public String perimeter;
}
