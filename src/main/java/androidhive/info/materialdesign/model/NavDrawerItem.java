/*
 * A fragment that is both a screen and its own drawer row: the final fields, set once in the
 * constructor, give the row its text, size, colour and optional icon, which FragmentDrawer draws.
 */
package androidhive.info.materialdesign.model;

import android.support.v4.app.Fragment;

public class NavDrawerItem extends Fragment {
    // The shown item, which takes the back events.
    public static NavDrawerItem parentFragment;
    public final boolean showIcon;
    public final String title;
    public final int icon;
    public final int textSize;
    public final int textColor;

    public NavDrawerItem(boolean showIcon, String title, int icon, int textSize, int textColor) {
        this.showIcon = showIcon;
        this.title = title;
        this.icon = icon;
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
