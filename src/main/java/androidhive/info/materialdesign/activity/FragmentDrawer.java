/*
 * Builds the navigation drawer's view in code and switches the main screen between NavDrawerItem
 * fragments when a row is tapped. onCreateView must run before initAdapter or profilerImage,
 * because the list and the image exist only after it. setUp must run before any tap or openDrawer,
 * because it supplies the DrawerLayout and the drawer's container view. A tap hides the fragment
 * held in the static NavDrawerItem.parentFragment, shows the tapped one, records it there and
 * closes the drawer.
 */
package androidhive.info.materialdesign.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import androidhive.info.materialdesign.model.NavDrawerItem;

import com.appsgallery.penissize.R;

import java.util.ArrayList;

public class FragmentDrawer extends Fragment implements AdapterView.OnItemClickListener {
    private ListView drawerList;
    private ImageView profileImage;
    private View containerView;
    private DrawerLayout mDrawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The image sits at index 0 and the list at index 1 of this vertical layout, so a hidden
        // image leaves the list at the top.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.rowNormal);
        profileImage = new ImageView(getActivity());
        layout.addView(profileImage);
        drawerList = new ListView(getActivity());
        drawerList.setOnItemClickListener(this);
        layout.addView(drawerList);
        return layout;
    }

    public void initAdapter(ArrayList<NavDrawerItem> items, final int rowBackground) {
        // Layout resource 0 is never inflated, because getView below builds every row itself; each
        // row gets a new TextView, and all rows share rowBackground.
        drawerList.setAdapter(new ArrayAdapter<NavDrawerItem>(getActivity(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                NavDrawerItem item = getItem(position);
                TextView row = new TextView(getContext());
                row.setText(item.title);
                row.setTextSize(item.textSize);
                row.setTextColor(item.textColor);
                row.setBackgroundResource(rowBackground);
                row.setPadding(32, 32, 32, 32);
                if (item.showIcon)
                    row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                return row;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavDrawerItem item = (NavDrawerItem) parent.getItemAtPosition(position);
        // hide takes the item shown until now, so the static field may be updated only after this
        // transaction is built.
        getFragmentManager().beginTransaction().hide(NavDrawerItem.parentFragment).show(item).commit();
        NavDrawerItem.parentFragment = item;
        mDrawerLayout.closeDrawer(containerView);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    public void profilerImage(boolean show, int drawable) {
        profileImage.setImageResource(drawable);
        profileImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(containerView);
    }
}
