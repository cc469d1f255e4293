package richard.calculate.areameasure.forall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import richard.calculate.areameasure.forall.R;
import richard.calculate.areameasure.forall.adapter.Joy_MeasureListAdapter;
import richard.calculate.areameasure.forall.dbhelper.Joy_AssetsDataBaseHelper;
import richard.calculate.areameasure.forall.drawerview.Joy_BaseActivity;

/**
 * The saved measures list. A tapped measure's id goes back to the map screen as the result.
 */
public class Tab_Activity extends Joy_BaseActivity {

    Joy_AssetsDataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        RecyclerView rvMeasureList = findViewById(R.id.rv_measure_list);
        rvMeasureList.setLayoutManager(new LinearLayoutManager(this));
        dataBaseHelper = new Joy_AssetsDataBaseHelper(this);
        rvMeasureList.setAdapter(new Joy_MeasureListAdapter(this, dataBaseHelper.getMeasureAllData()));
    }

    /**
     * The list reads its cursor while it is shown, so the database is closed only here.
     */
    @Override
    protected void onDestroy() {
        dataBaseHelper.close();
        super.onDestroy();
    }

    /**
     * The drawer menu needs a Joy_MapsActivity.
     */
    @Override
    protected boolean shouldInstallDrawer() {
        return false;
    }

    public void ViewSavedMeasure(int measureid) {
        setResult(RESULT_OK, new Intent().putExtra(Joy_MapsActivity.EXTRA_MEASURE_ID, measureid));
        finish();
    }
}
