/*
 * Mutable pairing of a map position with its marker and a midpoint flag; new instances start with
 * no marker and the flag false.
 */
package richard.calculate.areameasure.forall.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class Joy_DragMarker {

    public LatLng point;
    public Marker marker;
    public boolean ismidpoint;

    public Joy_DragMarker(){
        marker = null;
        ismidpoint = false;

    }
}
