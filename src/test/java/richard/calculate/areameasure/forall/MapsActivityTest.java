/*
 * Robolectric tests that seed the database with two measures and then launch the map screen
 * through the launcher intent. Google Play services is replaced by a mocked GoogleMap. The static
 * Utils fields carry state between calls, so each test resets the selection. The helpers drive the
 * saved-list screen and the drawer animation by hand.
 */
package richard.calculate.areameasure.forall;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;
import static richard.calculate.areameasure.forall.map.Joy_Mathematics.*;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.*;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import richard.calculate.areameasure.forall.activity.*;
import richard.calculate.areameasure.forall.dbhelper.Joy_AssetsDataBaseHelper;
import richard.calculate.areameasure.forall.map.Joy_DataInstance;
import richard.calculate.areameasure.forall.utils.Utils;

/** Google Play services is played by a mocked GoogleMap handed to onMapReady. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    Context app = RuntimeEnvironment.getApplication();
    Joy_MapsActivity activity;

    /** Stores a measure at zoom level 15 with its points as lat, lng pairs. */
    void store(int id, String name, int maptype, int measuretype, double value, double... latlng) {
        // The helper's onCreate creates both tables the first time the database is opened.
        android.database.sqlite.SQLiteDatabase db = new Joy_AssetsDataBaseHelper(app).getWritableDatabase();
        // Zoom is fixed at '15', and unittype and perimeter are left empty. value goes into a TEXT
        // column, so all its digits come back.
        db.execSQL("INSERT INTO measures VALUES (?, ?, ?, ?, '15', ?, '', '')", new Object[]{id, name, maptype, measuretype, value});
        // Steps by two because latlng holds lat, lng pairs.
        for (int i = 0; i < latlng.length; i += 2) {
            db.execSQL("INSERT INTO points VALUES (?, ?, ?)", new Object[]{id, latlng[i], latlng[i + 1]});
        }
    }

    /** Stores an area of 1 acre and a distance of 1 mile, then starts the manifest's launcher. */
    @Before
    public void start() {
        // Field is an area with map type 3 and a value of exactly 1 acre. Its corners form a
        // square from 10,10 to 10.01,10.01.
        store(1, "Field", 3, 1, 4046.8564224, 10, 10, 10, 10.01, 10.01, 10.01, 10.01, 10);
        // Road is a distance with map type 1 and a value of exactly 1 mile. It runs between two
        // points 0.01° of longitude apart.
        store(2, "Road", 1, 2, 1609.344, 20, 20, 20, 20.01);
        // selectedData is static and would otherwise carry over from the previous test.
        Utils.selectedData = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Joy_MapsActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(Joy_MapsActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsToolbarDrawerAndMeasures() {
        assertNotNull(activity.getToolbar().getNavigationIcon());
        for (int id : new int[]{R.id.llMap, R.id.llSavedMeasure, R.id.llSettings, R.id.llrates}) {
            assertNotNull(activity.getDrawerLayout().findViewById(id));
        }
        // commonList keeps the row order, so index 1 is Road.
        assertEquals("Road", Utils.commonList.get(1).measurename);
    }

    @Test
    public void drawerMenuRows() {
        DrawerLayout drawer = activity.getDrawerLayout();
        // Clicks the toolbar's first child as the navigation button that toggles the drawer.
        activity.getToolbar().getChildAt(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        drawer.findViewById(R.id.llSavedMeasure).performClick();
        assertEquals(".activity.Tab_Activity", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
        drawer.findViewById(R.id.llSettings).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        drawer.findViewById(R.id.llrates).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " play.google.com", rate.getAction() + " " + rate.getData().getHost());

        // Opens the drawer without animation so that the llMap click below acts on an open drawer.
        drawer.openDrawer(Gravity.START, false);
        drawer.findViewById(R.id.llMap).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // Locking keeps the drawer closed and removes the navigation icon; unlocking restores the
        // drawer.
        activity.setDrawerLocked(true);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        assertNull(activity.getToolbar().getNavigationIcon());
        activity.setDrawerLocked(false);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void savedListOpensTappedMeasureOnMap() {
        RecyclerView list = openList();
        // With no unit saved, rows show raw values in square meters and meters.
        assertEquals("Field Area: 4046.8564224 m\u00B2", row(list, 0));
        assertEquals("Road Distance: 1609.344 m", row(list, 1));
        list.getChildAt(1).performClick();
        Activity tab = (Activity) list.getContext();
        assertTrue(tab.isFinishing());
        // Hands the finished list's result back to the map screen, which Robolectric does not do
        // on its own.
        shadowOf(activity).receiveResult(tab.getIntent(), shadowOf(tab).getResultCode(), shadowOf(tab).getResultIntent());
        assertSame(Utils.commonList.get(1), Utils.selectedData);
        assertEquals("Road", ShadowToast.getTextOfLatestToast());

        GoogleMap map = mock(GoogleMap.class);
        CameraUpdate update = mock(CameraUpdate.class);
        try (MockedStatic<CameraUpdateFactory> factory = mockStatic(CameraUpdateFactory.class)) {
            // Stubs only Road's first point at zoom 15. moveCamera(update) can therefore pass only
            // if both values were used.
            factory.when(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(20, 20), 15)).thenReturn(update);
            activity.onMapReady(map);
        }
        verify(map).setMapType(1);
        verify(map).moveCamera(update);
    }

    @Test
    public void settingsDialogChangesListUnits() {
        activity.MenuSetting();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner area = dialog.findViewById(R.id.sp_area), distance = dialog.findViewById(R.id.sp_distance);
        assertEquals("square meter meter", area.getSelectedItem() + " " + distance.getSelectedItem());
        // Selects the positions whose units the rows then show as acres and miles.
        area.setSelection(6);
        distance.setSelection(4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = openList();
        // 4046.8564224 / 4046.8564224 = 1.0 ac, and 1609.344 / 1609.344 = 1.0 mi.
        assertEquals("Field Area: 1.0 ac", row(list, 0));
        assertEquals("Road Distance: 1.0 mi", row(list, 1));
    }

    @Test
    public void mapDrawsMeasuresAndNamesTappedOne() {
        GoogleMap map = mock(GoogleMap.class);
        // onMapClick passes this zoom, 15, to checkTouchPolygonExist.
        when(map.getCameraPosition()).thenReturn(new CameraPosition(new LatLng(10, 10), 15, 0, 0));
        activity.onMapReady(map);
        verify(map).setOnMapClickListener(activity);
        verify(map).addPolygon(any());
        verify(map).addPolyline(any());
        // The centre of Field's square, so the hit sets Field as the selection and the toast shows
        // its name.
        activity.onMapClick(new LatLng(10.005, 10.005));
        assertEquals("Field", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Far from both measures, so the -1 result means no toast is shown.
        activity.onMapClick(new LatLng(0, 0));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void dataCursorLoadsPointsInOrderOrNone() {
        // A measure stored with no points.
        store(7, "Empty", 2, 2, 0);
        Joy_DataInstance.dataCursor(app);
        // ORDER BY rowid returns the points in the order they were inserted.
        assertEquals(Arrays.asList(new LatLng(20, 20), new LatLng(20, 20.01)), Utils.commonList.get(1).points);
        // units carries the stored value. maptype and zoomlevel come back as stored.
        assertEquals("4046.8564224 3 15", Utils.commonList.get(0).units + " " + Utils.commonList.get(0).maptype + " " + Utils.commonList.get(0).zoomlevel);
        // A measure with no point rows gets null rather than an empty list.
        assertNull(Utils.commonList.get(2).points);
    }

    @Test
    public void tapHitsAreaInsideAndDistanceWithinZoomTolerance() {
        // Returns the measure id of the hit, 1, for a tap inside Field.
        assertEquals(1, Joy_DataInstance.checkTouchPolygonExist(new LatLng(10.005, 10.005), 15));
        assertSame(Utils.commonList.get(0), Utils.selectedData);
        // Latitude 10.02 lies above the square's top edge at 10.01, so the tap misses.
        assertEquals(-1, Joy_DataInstance.checkTouchPolygonExist(new LatLng(10.02, 10.005), 15));
        // About 100 m off the path: inside zoom 10's 611 m, outside zoom 15's 19 m.
        LatLng nearPath = new LatLng(20.0009, 20.005);
        assertEquals(2, Joy_DataInstance.checkTouchPolygonExist(nearPath, 10));
        assertEquals(-1, Joy_DataInstance.checkTouchPolygonExist(nearPath, 15.7f));
    }

    @Test
    public void conversionsUseTrueFactors() {
        // Each argument is exactly one target unit expressed in meters or square meters, so each
        // result should be 1.
        for (double one : new double[]{getMeter2toKiloMeter2(1e6), getMeter2toFeet2(0.09290304), getMeter2toYard2(0.83612736),
                getMeter2toMile2(2589988.110336), getMeter2toHacter(1e4), getMeter2toAcer(4046.8564224), getMetertoKm(1000),
                getMetertoFeet(0.3048), getMetertoYard(0.9144), getMetertoMile(1609.344)}) {
            assertEquals(1, one, 1e-9);
        }
    }

    /**
     * Goes through the menu, then builds Tab_Activity from the intent it captured, so the list
     * binds as it would for the user.
     */
    RecyclerView openList() {
        activity.MenuSavedMeasureList();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity tab = Robolectric.buildActivity(Tab_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.findViewById(R.id.rv_measure_list);
    }

    /**
     * Joins the name and value texts of one row with a space.
     */
    static String row(RecyclerView list, int position) {
        TextView name = list.getChildAt(position).findViewById(R.id.tv_measure_name);
        return name.getText() + " " + ((TextView) list.getChildAt(position).findViewById(R.id.tv_area)).getText();
    }

    /** Runs the drawer's slide to its end, which Robolectric does not draw. */
    static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Advances the drawer's slide, which Robolectric does not animate through drawing.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
