/*
 * Shows saved measurements from a database cursor in a RecyclerView, one row per cursor row. Each
 * row shows the name from column 1 and the value from column 5, converted to the unit chosen in
 * PreferenceManager, as an area when column 3 is 1 or a distance when it is 2. Binding and clicks
 * share and reposition the same cursor, and the row count is cached, so a new cursor must come
 * through changeCursor. On a click, the row's position is read back from the view tag and the id
 * in column 0 is passed to the hosting context, which must be a Tab_Activity.
 */
package richard.calculate.areameasure.forall.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import richard.calculate.areameasure.forall.R;
import richard.calculate.areameasure.forall.activity.Tab_Activity;
import richard.calculate.areameasure.forall.map.Joy_Mathematics;
import richard.calculate.areameasure.forall.utils.PreferenceManager;

public class Joy_MeasureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context aContext;
    Cursor myCursor;
    /**
     * Cached from getCount() and read by getItemCount; it is not re-read when the cursor's data
     * changes.
     */
    int cursorlength;

    private final static int VIEW_TYPE_DEFAULT = 1;
    private final static int VIEW_TYPE_LOADER = 2;

    public Joy_MeasureListAdapter(Context aContext, Cursor myCursor) {
        this.aContext = aContext;
        this.myCursor = myCursor;
        cursorlength = myCursor.getCount();
    }

    /**
     * Swaps in a new cursor, recounts it and redraws every row; the previous cursor is not closed
     * here.
     */
    public void changeCursor(Cursor cursor){
        this.myCursor = cursor;
        cursorlength = myCursor.getCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cursorlength;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CellFeedViewHolder holder = (CellFeedViewHolder) viewHolder;
        bindDefaultFeedItem(position, holder);
    }

    /**
     * Moves the shared cursor to the row first, so the column reads below belong to that row.
     * Column 5 holds the value in meters, or square meters for an area, as text.
     */
    private void bindDefaultFeedItem(int position, CellFeedViewHolder holder) {
            myCursor.moveToPosition(position);
            holder.tvMeasureName.setText("" + myCursor.getString(1));
        // Column 3 must parse as an integer or this throws NumberFormatException. A type code
        // other than 1 or 2 leaves tvArea with whatever text the recycled view already had.
        if(Integer.parseInt(myCursor.getString(3)) == 1){
            //area
            double area = Double.parseDouble(myCursor.getString(5));
           setAreaText(holder.tvArea,area);
            }else if(Integer.parseInt(myCursor.getString(3)) == 2){
            //distance
            double distance = Double.parseDouble(myCursor.getString(5));
            setDistanceText(holder.tvArea,distance);
        }

        // The position is stored as a string so onClick can find the cursor row again.
        holder.llRowMeasure.setTag("" + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v1 = LayoutInflater.from(aContext).inflate(R.layout.row_measure_list, parent, false);
        CellFeedViewHolder cellFeedViewHolder = new CellFeedViewHolder(v1);
        cellFeedViewHolder.llRowMeasure = v1.findViewById(R.id.ll_row_measure);
        // One listener, this adapter, serves every row; onClick tells rows apart by the tag set
        // during binding.
        cellFeedViewHolder.llRowMeasure.setOnClickListener(this);
        cellFeedViewHolder.tvMeasureName = v1.findViewById(R.id.tv_measure_name);
        cellFeedViewHolder.tvArea = v1.findViewById(R.id.tv_area);
        return cellFeedViewHolder;
    }

    private void bindLoadingFeedItem(final CellFeedViewHolder holder) {
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_DEFAULT;
    }

    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {


        LinearLayout llRowMeasure;
        TextView tvMeasureName;
        TextView tvArea;



        public CellFeedViewHolder(View view) {
            super(view);

        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ll_row_measure){
            // Reads back the position saved as a tag in bindDefaultFeedItem, then reads column 0
            // of that row as the measurement id.
            int position = Integer.parseInt(""+view.getTag());
            myCursor.moveToPosition(position);
            ((Tab_Activity)aContext).ViewSavedMeasure(Integer.parseInt(myCursor.getString(0)));
        }
    }
    /**
     * Picks the conversion by comparing the area-unit preference with fixed strings. For example,
     * with "square meter" a value of 12.5 shows as "Area: 12.5 m²". If the preference matches none
     * of the strings, the text is not changed.
     */
    public void setAreaText(TextView area, double measurearea) {

        if (PreferenceManager.getUnitTypeArea().equals("square meter")) {
            area.setText("Area: " + measurearea + " " + superScriptString("m"));
        } else if (PreferenceManager.getUnitTypeArea().equals("square km")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toKiloMeter2(measurearea) + " " + superScriptString("km"));
        } else if (PreferenceManager.getUnitTypeArea().equals("square feet")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toFeet2(measurearea) + " " + superScriptString("ft"));
        } else if (PreferenceManager.getUnitTypeArea().equals("square yard")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toYard2(measurearea) + " " + superScriptString("yd"));
        } else if (PreferenceManager.getUnitTypeArea().equals("square mile")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toMile2(measurearea) + " " + superScriptString("mi"));
        } else if (PreferenceManager.getUnitTypeArea().equals("hectare")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toHacter(measurearea) + " " + "ha");
        } else if (PreferenceManager.getUnitTypeArea().equals("acre")) {
            area.setText("Area: " + Joy_Mathematics.getMeter2toAcer(measurearea) + " " + "ac");
        }

    }

    /**
     * Works like setAreaText for distances. With "meter", 250.0 shows as "Distance: 250.0 m"; an
     * unmatched preference leaves the text unchanged.
     */
    public void setDistanceText(TextView distance, double measuredistance) {

        if (PreferenceManager.getUnittypeDistance().equals("meter")) {
            distance.setText("Distance: " + measuredistance + " m");
        } else if (PreferenceManager.getUnittypeDistance().equals("km")) {
            distance.setText("Distance: " + Joy_Mathematics.getMetertoKm(measuredistance) + " km");
        } else if (PreferenceManager.getUnittypeDistance().equals("feet")) {
            distance.setText("Distance: " + Joy_Mathematics.getMetertoFeet(measuredistance) + " ft");
        } else if (PreferenceManager.getUnittypeDistance().equals("yard")) {
            distance.setText("Distance: " + Joy_Mathematics.getMetertoYard(measuredistance) + " yd");
        } else if (PreferenceManager.getUnittypeDistance().equals("mile")) {
            distance.setText("Distance: " + Joy_Mathematics.getMetertoMile(measuredistance) + " mi");
        }
    }

    /**
     * Appends the Unicode superscript two, so "km" becomes "km²".
     */
    public String superScriptString(String m) {

        return m + "\u00B2";
    }
}
