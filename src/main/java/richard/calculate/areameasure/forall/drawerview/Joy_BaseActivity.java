/*
 * Base activity that sets up the toolbar and navigation drawer each time a layout is set.
 * setContentView finds the toolbar, gives it the menu icon and, unless a subclass overrides
 * shouldInstallDrawer to return false, builds a drawer with a 300dp Joy_GlobalMenuView on the left
 * that is toggled by the toolbar icon. A subclass must implement
 * Joy_GlobalMenuView.OnHeaderClickListener, because setupDrawer passes this activity to a method
 * that casts it.
 */
package richard.calculate.areameasure.forall.drawerview;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import richard.calculate.areameasure.forall.R;
import richard.calculate.areameasure.forall.utils.Utils;

public class Joy_BaseActivity extends FragmentActivity {

    protected DrawerLayout drawerLayout;
    Toolbar mToolbar;
    Joy_GlobalMenuView menuView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar = findViewById(R.id.toolbar);
        // The toolbar must be found before setupDrawer, which hands it to the drawer as the icon
        // toggler.
        setupToolbar();
        if (shouldInstallDrawer()) {
            setupDrawer();
            setDrawerData();
        }
    }

    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_menu_white);
        }
    }

    /**
     * Only usable once a drawer and toolbar exist; otherwise drawerLayout or mToolbar is null
     * here.
     */
    public void setDrawerLocked(boolean islocked){
        if(islocked){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mToolbar.setNavigationIcon(null);
        }else{
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mToolbar.setNavigationIcon(R.drawable.ic_menu_white);
        }
    }

    protected boolean shouldInstallDrawer() {
        return true;
    }
    private void setupDrawer() {
        menuView = new Joy_GlobalMenuView(this);
        menuView.setOnHeaderClickListener(this);
        drawerLayout = Joy_DrawerLayoutInstaller.from(this)
                .drawerRoot(R.layout.drawer_root)
                .drawerLeftView(menuView)
                .drawerLeftWidth(Utils.dpToPx(300))
                .withNavigationIconToggler(getToolbar())
                .build();
    }

    public Toolbar getToolbar(){
        return mToolbar;
    }

    public DrawerLayout getDrawerLayout(){
        return drawerLayout;
    }

    /**
     * menuView exists only after setupDrawer, so this runs after it.
     */
    protected void setDrawerData(){
        menuView.setHeaderData();
    }
}
