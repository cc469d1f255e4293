/*
 * Builder that wraps an activity's content view in a DrawerLayout with a left drawer. Call from,
 * then set the root layout, the drawer view, the width and optionally a toolbar, and call build
 * last. build must come after setContentView because it moves the first child of
 * android.R.id.content into the drawer root.
 */
package richard.calculate.areameasure.forall.drawerview;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an activity's content in a DrawerLayout with a view in its left drawer.
 */
public class Joy_DrawerLayoutInstaller {

    private final Activity activity;
    /**
     * Layout resource whose root must be a DrawerLayout, because build casts the inflated view to
     * it.
     */
    private int drawerRootResId;
    private View drawerLeftView;
    /**
     * Width in pixels. It stays 0 if drawerLeftWidth is never called.
     */
    private int drawerLeftWidth;
    /**
     * Optional. When it is null, build wires no navigation click.
     */
    private Toolbar toolbar;

    private Joy_DrawerLayoutInstaller(Activity activity) {
        this.activity = activity;
    }

    public static Joy_DrawerLayoutInstaller from(Activity activity) {
        return new Joy_DrawerLayoutInstaller(activity);
    }

    public Joy_DrawerLayoutInstaller drawerRoot(int drawerRootResId) {
        this.drawerRootResId = drawerRootResId;
        return this;
    }

    public Joy_DrawerLayoutInstaller drawerLeftView(View drawerLeftView) {
        this.drawerLeftView = drawerLeftView;
        return this;
    }

    public Joy_DrawerLayoutInstaller drawerLeftWidth(int drawerLeftWidthPx) {
        this.drawerLeftWidth = drawerLeftWidthPx;
        return this;
    }

    /**
     * The toolbar's navigation icon then opens and closes the drawer.
     */
    public Joy_DrawerLayoutInstaller withNavigationIconToggler(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /**
     * Moves the activity's content into the inflated root, adds the left drawer and makes the root
     * the content.
     */
    public DrawerLayout build() {
        final DrawerLayout drawerLayout = (DrawerLayout) LayoutInflater.from(activity).inflate(drawerRootResId, null);
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the view set by setContentView, so this needs
        // setContentView to have run first.
        View contentView = rootView.getChildAt(0);
        // A view can have only one parent, so it must be detached before the DrawerLayout adopts
        // it, or addView throws IllegalStateException.
        rootView.removeView(contentView);
        // The content is added first, so it becomes the main view under the drawer.
        drawerLayout.addView(contentView, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Gravity.START is what makes this child the sliding drawer rather than more content.
        drawerLayout.addView(drawerLeftView, new DrawerLayout.LayoutParams(drawerLeftWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        rootView.addView(drawerLayout);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One icon both opens and closes the drawer, based on its current state.
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
            });
        }
        return drawerLayout;
    }
}
