/*
 * Counts launches in the app_rater preferences and asks the user to rate the app from the seventh
 * launch on, once three days have passed since the first. Rate opens the store page, and both Rate
 * and Never stop all later prompts. Later leaves prompts on, so the next launch asks again.
 */
package com.base.utility;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;

import com.appsgallery.penissize.R;

public class AppRater {
    private static final int LAUNCHES = 7;
    private static final long DAYS = 3;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        int launches = prefs.getInt("launches", 0) + 1;
        // The current time is the default only until the commit below stores it.
        long first = prefs.getLong("first_launch", System.currentTimeMillis());
        prefs.edit().putInt("launches", launches).putLong("first_launch", first).commit();
        // 86400000 ms is one day, so with DAYS 3 the prompt waits 259200000 ms after the first
        // launch.
        if (prefs.getBoolean("stop", false) || launches < LAUNCHES || System.currentTimeMillis() < first + DAYS * 86400000)
            return;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                if (which != DialogInterface.BUTTON_NEUTRAL)
                    prefs.edit().putBoolean("stop", true).commit();
            }
        };
        new AlertDialog.Builder(context).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, listener)
                .setNeutralButton(R.string.rate_later, listener)
                .setNegativeButton(R.string.rate_never, listener).show();
    }
}
