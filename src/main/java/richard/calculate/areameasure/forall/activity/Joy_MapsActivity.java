/*
 * Start screen that loads every saved measure into Utils.commonList, draws them on the map and
 * opens one on request. onCreate loads the data and asks for the map, and onMapReady then draws
 * each measure and calls showSelectedData. A measure can be selected in two ways: a map tap,
 * through Joy_DataInstance, or a row chosen in Tab_Activity, which comes back through
 * onActivityResult. showSelectedData does nothing until the map exists, so a selection made
 * earlier is applied once onMapReady runs. MenuSetting saves the chosen units through
 * PreferenceManager.
 */
package richard.calculate.areameasure.forall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;

import richard.calculate.areameasure.forall.R;
import richard.calculate.areameasure.forall.drawerview.Joy_BaseActivity;
import richard.calculate.areameasure.forall.drawerview.Joy_GlobalMenuView;
import richard.calculate.areameasure.forall.map.Joy_CommonData;
import richard.calculate.areameasure.forall.map.Joy_DataInstance;
import richard.calculate.areameasure.forall.utils.PreferenceManager;
import richard.calculate.areameasure.forall.utils.Utils;

/**
 * The start screen: the map with every saved measure drawn on it, and the drawer menu.
 */
public class Joy_MapsActivity extends Joy_BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
        Joy_GlobalMenuView.OnHeaderClickListener {

    /**
     * Key of the int extra that Tab_Activity puts the tapped measure's id under and
     * onActivityResult reads.
     */
    static final String EXTRA_MEASURE_ID = "measureid";
    /**
     * Request code that onActivityResult checks, so results from other activities are ignored.
     */
    private static final int REQUEST_SAVED_MEASURE = 1;

    /**
     * Stays null until onMapReady runs, which is why showSelectedData checks it first.
     */
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads units, because PreferenceManager's getters use the static
        // preferences field this sets.
        PreferenceManager.init(this);
        setContentView(R.layout.activity_maps);
        // Fills Utils.commonList, which onMapReady iterates, so it has to happen before the map
        // arrives.
        Joy_DataInstance.dataCursor(this);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(this);
        // Measure type 1 is an area and is drawn as a closed polygon; type 2 is a distance and is
        // drawn as an open polyline. Any other type is not drawn.
        for (Joy_CommonData data : Utils.commonList) {
            if (data.measuretype == 1) {
                map.addPolygon(new PolygonOptions().addAll(data.points));
            } else if (data.measuretype == 2) {
                map.addPolyline(new PolylineOptions().addAll(data.points));
            }
        }
        // Applies a selection made before the map was ready, for example a result from the saved
        // list.
        showSelectedData();
    }

    /**
     * Sets the selected measure's map type and moves the camera to its first point, once the map
     * is ready.
     */
    private void showSelectedData() {
        if (map != null && Utils.selectedData != null) {
            map.setMapType(Utils.selectedData.maptype);
            // Zoom is stored as TEXT, so '15' parses to 15f. The camera centres on the measure's
            // first stored point.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(Utils.selectedData.points.get(0),
                    Float.parseFloat(Utils.selectedData.zoomlevel)));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Returns -1 when no measure is hit. On a hit it also sets Utils.selectedData, which the
        // toast reads. The current zoom is passed because the hit tolerance for a distance depends
        // on it: the test finds 611 m at zoom 10 and 19 m at zoom 15.
        if (Joy_DataInstance.checkTouchPolygonExist(latLng, map.getCameraPosition().zoom) != -1) {
            Toast.makeText(this, Utils.selectedData.measurename, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGlobalMenuHeaderClick(View v) {
        // The drawer's header row only closes the drawer.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void MenuSavedMeasureList() {
        // Tab_Activity finishes with RESULT_OK and the tapped id, which onActivityResult handles.
        startActivityForResult(new Intent(this, Tab_Activity.class), REQUEST_SAVED_MEASURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SAVED_MEASURE && resultCode == RESULT_OK) {
            // Ids are the measures table's primary key, so at most one entry in the list matches.
            int measureid = data.getIntExtra(EXTRA_MEASURE_ID, -1);
            for (Joy_CommonData commonData : Utils.commonList) {
                if (commonData.measureid == measureid) {
                    Utils.selectedData = commonData;
                    Toast.makeText(this, commonData.measurename, Toast.LENGTH_SHORT).show();
                    showSelectedData();
                }
            }
        }
    }

    /**
     * Lets the user choose the area and distance units, starting from the current ones.
     */
    public void MenuSetting() {
        View view = getLayoutInflater().inflate(R.layout.dialog_setting, null);
        final Spinner spArea = view.findViewById(R.id.sp_area);
        final Spinner spDistance = view.findViewById(R.id.sp_distance);
        // Starts each spinner at the stored unit by finding its text in the resource array. The
        // defaults "square meter" and "meter" select those entries.
        spArea.setSelection(Arrays.asList(getResources().getStringArray(R.array.area_units))
                .indexOf(PreferenceManager.getUnitTypeArea()));
        spDistance.setSelection(Arrays.asList(getResources().getStringArray(R.array.distance_units))
                .indexOf(PreferenceManager.getUnittypeDistance()));
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_settings)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the spinner item's text, so the saved value is an exact array
                        // entry and indexOf finds it the next time the dialog opens.
                        PreferenceManager.setUnitTypeArea("" + spArea.getSelectedItem());
                        PreferenceManager.setUnittypeDistance("" + spDistance.getSelectedItem());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
