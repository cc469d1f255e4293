/*
 * Drawer menu built as a ListView. A header with map, saved-measure, settings and rating entries
 * comes first, then the items of Joy_GlobalMenuAdapter. A header click is first passed to the
 * registered listener. Saved-measure and settings clicks then call methods on the context as a
 * Joy_MapsActivity, and the rating entry opens a store page. setHeaderData must be called after
 * construction to add the header and the adapter.
 */
package richard.calculate.areameasure.forall.drawerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import richard.calculate.areameasure.forall.R;
import richard.calculate.areameasure.forall.activity.Joy_MapsActivity;

public class Joy_GlobalMenuView extends ListView implements View.OnClickListener{

    ImageView ivmap,ivmeasure,ivsettings;
    /**
     * Static, so every new instance overwrites the context shared by all instances.
     */
    private static Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private Joy_GlobalMenuAdapter globalMenuAdapter;

    public Joy_GlobalMenuView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Single-choice list with an invisible, zero-height divider on a white background.
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setDivider(getResources().getDrawable(android.R.color.transparent));
        setDividerHeight(0);
        setBackgroundColor(Color.WHITE);
    }

    private void setupAdapter() {
        globalMenuAdapter = new Joy_GlobalMenuAdapter(getContext());
        setAdapter(globalMenuAdapter);
    }

    private void setupHeader() {
        setHeaderDividersEnabled(true);
        View vHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_global_menu_header, null);
        LinearLayout llmap = vHeader.findViewById(R.id.llMap);
        llmap.setOnClickListener(this);
        LinearLayout llsavemeasure = vHeader.findViewById(R.id.llSavedMeasure);
        llsavemeasure.setOnClickListener(this);
        LinearLayout llsettings = vHeader.findViewById(R.id.llSettings);
        llsettings.setOnClickListener(this);
        LinearLayout llrates = vHeader.findViewById(R.id.llrates);
        llrates.setOnClickListener(this);
        addHeaderView(vHeader);

    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing, not even the store link.
        if (onHeaderClickListener != null) {
            onHeaderClickListener.onGlobalMenuHeaderClick(view);

            switch (view.getId()){

                // Requires the context to be a Joy_MapsActivity or the cast throws; a llMap click
                // only reaches the listener.
                case R.id.llSavedMeasure :
                    ((Joy_MapsActivity)mContext).MenuSavedMeasureList();
                    break;

                case  R.id.llSettings :
                    ((Joy_MapsActivity)mContext).MenuSetting();
                    break;

                case R.id.llrates:
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Throws ActivityNotFoundException if no installed app can view the URI.
                    mContext.startActivity(goToMarket);
                    break;
            }
        }
    }

    /**
     * Casts the activity, so it must implement OnHeaderClickListener or a ClassCastException is
     * thrown.
     */
    public void setOnHeaderClickListener(Joy_BaseActivity baseActivity) {
        this.onHeaderClickListener = (OnHeaderClickListener) baseActivity;
    }

    /**
     * The header is added before the adapter is set; each further call adds another header and
     * replaces the adapter.
     */
    public void setHeaderData(){
        setupHeader();
        setupAdapter();
    }

    public interface OnHeaderClickListener {
        void onGlobalMenuHeaderClick(View v);
    }

}
