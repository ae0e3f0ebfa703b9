/*
 * Hosts the main screen. It builds the settings singleton and its ProbeController on create, then
 * builds a navigation drawer from a tree of XML files on the first resume and shows the first
 * drawer item's fragment. onCreate must run before the other callbacks, because probeController is
 * created there and onResume, onPause and onDestroy dereference it. loadData parses the group,
 * sub-group and root files into drawer items; LoadFrags then adds each item as a hidden fragment
 * and shows the first. Back presses and the toolbar back action go to the static
 * NavDrawerItem.parentFragment, and banner visibility follows network presence.
 */
package com.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidhive.info.materialdesign.activity.FragmentDrawer;
import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentParent;

import base.google.view.IProbe;
import base.google.view.ProbeController;
import base.google.view.ViewSettings;

import com.appsgallery.penissize.R;
import com.base.utility.AppRater;
import com.base.utility.ConnectionDetector;
import com.base.utility.Print;
import com.sm.SMItemSelection;
import com.ui.IAdView;
import com.xml.GroupHandler;
import com.xml.Layer1Handler;
import com.xml.Layer2Handler;
import com.xml.XmlLoader;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity implements IAdView, IProbe {
    public static boolean forwardTransction = true;
    private FragmentDrawer drawerFragment;
    private ArrayList<NavDrawerItem> drawerItems;
    private Toolbar mToolbar;
    private ProbeController probeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so no earlier fragment state is restored;
        // LoadFrags adds the drawer fragments afresh.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // createInstance runs first, so the singleton is rebuilt for this activity before
        // createProbe uses it.
        ViewSettings.createInstance(this);
        // createProbe also bumps the stored open count and saves both unit IDs, and the 45 goes to
        // the controller as its timer argument.
        probeController = ViewSettings.getInstance(this).createProbe(this, getString(R.string.ad_banner_unit_id), getString(R.string.ad_inter_unit_id), 45);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerItems = new ArrayList<>();
        // Opens the apps_bangla_web_view_url string in whatever app handles ACTION_VIEW.
        mToolbar.findViewById(R.id.iv_apps_bangla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("AAAA", "Clicked");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.apps_bangla_web_view_url)));
                startActivity(i);
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Depends on probeController from above; setBannerVisibility dereferences it on both
        // branches.
        setUpBannerAddview();

    }

    /**
     * Paths are built from one-based indexes: for i=0, j=1, k=2 the root file is
     * layer1/layer2/root.xml and the story file is layer1/layer2/story3.xml.
     */
    private void loadData() {
        GroupHandler gh = XmlLoader.parseGroup("group.xml", this);
        int div_col = getResources().getColor(R.color.smItemTextColor);
        // One drawer item per group. Each group receives its parsed layer-1 objects, and each of
        // those receives its layer-2 objects with their story paths already set.
        for (int i = 0; i < gh.getGroups().size(); i++) {
            String groupFolderName = "layer" + (i + 1);
            String subGroupFolderLocation = groupFolderName + "/sub_group.xml";
            Layer1Handler layer1hand = XmlLoader.parseLayer1(subGroupFolderLocation, this);
            for (int j = 0; j < layer1hand.getLayer1Objs().size(); j++) {
                String singleStoryFolderLocation = groupFolderName + "/layer" + (j + 1) + "/root.xml";
                Layer2Handler layer2hand = XmlLoader.parseLayer2(singleStoryFolderLocation, this);
                for (int k = 0; k < layer2hand.getLayer2Objs().size(); k++) {
                    layer2hand.getLayer2Objs().get(k).SetStoryPath(groupFolderName + "/layer" + (j + 1) + "/story" + (k + 1) + ".xml");
                }
                layer1hand.getLayer1Objs().get(j).setLayaer2RootPath(singleStoryFolderLocation);
                layer1hand.getLayer1Objs().get(j).addLayer2Objs(layer2hand.getLayer2Objs());


            }
            gh.getGroups().get(i).setLayaer1RootPath(subGroupFolderLocation);
            gh.getGroups().get(i).addLayer1Objs(layer1hand.getLayer1Objs());

            // Each drawer item carries the group name, shared drawer styling and that group's
            // layer-1 list.
            drawerItems.add(new SMItemSelection(this, true, gh.getGroups().get(i).getName(), R.drawable.selector_sm_item_app, getResources().getInteger(R.integer.text_size_drawer_item), div_col, layer1hand.getLayer1Objs()));
        }
        drawerFragment.initAdapter(drawerItems, R.drawable.selector_list_row);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.profilerImage(true, R.drawable.ic_profile);
        // The drawer is set up before LoadFrags runs, because its onPostExecute opens the drawer.
        new LoadFrags().execute("");
    }

    @Override
    public void setBannerProbe() {
        setUpBannerAddview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // If parentFragment is not yet set, the back action does nothing but still reports the
        // item as handled.
        if (id == R.id.action_back) {
            if (NavDrawerItem.parentFragment != null)
                ((FragmentParent) NavDrawerItem.parentFragment).onBackEvent();
            return true;
        } else if (id == R.id.action_shutdown) {
            exitAppDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // drawerItems is empty right after onCreate, so the XML is parsed on the first resume
        // only; later resumes keep the built drawer.
        if (drawerItems.size() == 0)
            loadData();
        AppRater.app_launched(this);

        Print.e(this, "onResume");
        // Paired with pause() in onPause.
        probeController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Print.e(this, "pause");
        probeController.pause();
    }

    /**
     * super is never called, so Back never closes the activity; only the Yes button of the exit
     * dialog finishes it.
     */
    @Override
    public void onBackPressed() {
        Print.e(this, "On back press");
        if (NavDrawerItem.parentFragment != null)
            ((FragmentParent) NavDrawerItem.parentFragment).onBackEvent();
    }

    /**
     * Called through IAdView; nothing is shown without a network connection.
     */
    @Override
    public void show() {
        Print.e(this, "Show In add");
        if (ConnectionDetector.isNetworkPresent(this)) {
            probeController.show();
        }
    }

    @Override
    public void onDestroy() {
        // The controller is released before the framework's own teardown.
        probeController.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        Print.e(this, "onStop");
        super.onStop();
    }

    /**
     * Also reached through IProbe.setBannerProbe. Without a network it only hides the banner and
     * sets nothing up in llAdView.
     */
    public void setUpBannerAddview() {
        if (ConnectionDetector.isNetworkPresent(this)) {
            probeController.setUpBannerAddview((LinearLayout) findViewById(R.id.llAdView));
            setBannerVisibility(View.VISIBLE);
        } else
            setBannerVisibility(View.GONE);


    }

    public void setBannerVisibility(int v) {
        probeController.setBannerVisibility(v);

    }

    /**
     * Cannot be dismissed without a choice: Yes finishes the activity and No only closes the
     * dialog.
     */
    private void exitAppDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
        alertDialogBuilder
                .setMessage(getString(R.string.tv_exit_app_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tv_exit_app_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.tv_exit_app_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        alertDialogBuilder.create().show();
    }

    /**
     * Does no background work; onPostExecute runs the fragment setup on the UI thread after the
     * task completes.
     */
    private class LoadFrags extends AsyncTask<String, Integer, String> {

        public LoadFrags() {
            super();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Each drawer item is added hidden, tagged with its class name, in its own
            // transaction. commitAllowingStateLoss avoids the exception a plain commit throws once
            // state has been saved.
            for (NavDrawerItem e : drawerItems) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.container_body, e, e.getClass().getName());
                fragmentTransaction.hide(e);
                fragmentTransaction.commitAllowingStateLoss();
            }
            // Needs at least one group, since an empty list makes get(0) throw
            // IndexOutOfBoundsException. The first item becomes the back-event target and is the
            // only fragment shown.
            NavDrawerItem.parentFragment = drawerItems.get(0);
            fragmentManager.beginTransaction().show(drawerItems.get(0)).commitAllowingStateLoss();
            drawerFragment.openDrawer();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
