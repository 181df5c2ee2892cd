/*
 * Adds a start-side navigation drawer to BaseActivity. ButterKnife binds the drawer layout and
 * menu list, and bindBackButton, which runs on each resume, gives the list a vertical layout and
 * wires the drawer button to toggleDrawer. toggleDrawer opens or closes the drawer and logs the
 * action to analytics.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;

import landing.camera.picture_in_picture.R;

public abstract class BaseDrawerActivity extends BaseActivity{


    private final String tag = BaseDrawerActivity.class.getSimpleName();



    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mMenuLayout;

    /**
     * Holds the drawer button found in bindBackButton; it is null when the layout has none.
     */
    View drawerButton;

    @Override
    protected void bindBackButton() {
        // Runs from BaseActivity.onResume; calling super first keeps the back button wired.
        super.bindBackButton();
        RecyclerView.LayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        View buttonDrawer = findViewById(R.id.buttonDrawer);
        if (buttonDrawer != null) {
            buttonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDrawer();
                }
            });
        }
        // The menu list is a required binding made in onCreate, so it is set before any resume
        // reaches this line.
        mMenuLayout.setLayoutManager(mLayoutManager);

        drawerButton = findViewById(R.id.buttonDrawer);
        if (drawerButton != null) {
            drawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleDrawer();
                }
            });
        }
    }

    public void toggleDrawer(){
        // A toggle does nothing when the drawer layout is null.
        if(mDrawerLayout != null){
            if(mDrawerLayout.isDrawerOpen(GravityCompat.START)){
                // One "action" event is sent per toggle, naming the direction, before the drawer
                // moves.
                MainApplication.getTracker().send(new HitBuilders.EventBuilder("action", "close drawer")
                        .build());
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else{
                MainApplication.getTracker().send(new HitBuilders.EventBuilder("action", "open drawer")
                        .build());
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Uses GravityCompat.START, as toggleDrawer does, so right-to-left layouts are seen too.
     */
    public boolean isDrawerOpen(){
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

}
