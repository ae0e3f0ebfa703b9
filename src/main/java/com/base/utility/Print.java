/*
 * Logs an error tagged with the caller's simple class name.
 */
package com.base.utility;

import android.util.Log;

public class Print {
    public static void e(Object caller, String message) {
        Log.e(caller.getClass().getSimpleName(), message);
    }
}
