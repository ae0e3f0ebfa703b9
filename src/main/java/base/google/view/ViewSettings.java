/*
 * Keeps the app's counters, unit IDs, flags and storage path in the default SharedPreferences
 * behind a single process-wide instance. Most keys are the package name plus a fixed suffix.
 * createInstance or getInstance must run first, because the constructor sets the static
 * PACKAGE_NAME that those keys use. createProbe records a new open, stores both unit IDs, clears
 * the banner state, fires callProb and builds the shared ProbeController. setBannerAd later reads
 * that banner state to decide whether to call back into the activity, and every setter commits at
 * once.
 */
package base.google.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import base.retrofit.face.FaceResponse;
import base.retrofit.face.GetProbesFace;

public class ViewSettings {
    /**
     * Public key names with no package prefix; no method in this class combines them with
     * PACKAGE_NAME.
     */
    public static String KEY_PROB_ENABLE = "KEY_PROB_ENABLE";
    public static String KEY_PROB_I = "KEY_PROB_MAX_LOCK_I";
    public static String KEY_PROB_B = "KEY_PROB_MAX_LOCK_B";

    /**
     * Suffixes appended to PACKAGE_NAME: with package pkg, the open count is stored under
     * pkg.KEY_OPEN_COUNT.
     */
    private String KEY_PROB_COUNT = ".KEY_PROB_COUNT";
    private String KEY_PROB_INTER_OPEN_COUNT = ".KEY_PROB_INTER_OPEN_COUNT";
    private String KEY_BANNER_PROB_STATE = ".KEY_BANNER_PROB_STATE";

    private String KEY_BANNER_ID = ".KEY_BANNER_ID";
    private String KEY_INTERS_ID = ".KEY_INTERS_ID";

    private String KEY_OPEN_COUNT = ".KEY_OPEN_COUNT";
    private String KEY_PROBE_B_COUNTER = ".KEY_PROBE_B_COUNTER";


    private String KEY_SD_CARD_STATE = ".KEY_SD_CARD_STATE";
    private String KEY_STORAGE_ROOT_PATH = ".KEY_STORAGE_ROOT_PATH";
    private String KEY_PROB_PER = ".KEY_PROB_PER";
    /**
     * Passed to ProbeController, and decides whether createProbe calls callProb.
     */
    private boolean probE = true;
    /**
     * Static and assigned in the constructor, so it is filled once any instance exists.
     */
    public static String PACKAGE_NAME;
    private static Context context;
    private static ViewSettings singleton = null;
    private SharedPreferences _prefs;
    private SharedPreferences.Editor _editor;
    /**
     * Static, so the controller from the most recent createProbe call is shared and returned by
     * getProbeController; it is null until the first call.
     */
    private static ProbeController probeController;

    /**
     * One editor is kept for all setters, and each setter commits right after its put.
     */
    private ViewSettings(Context _context) {
        PACKAGE_NAME = _context.getPackageName();
        _prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        _editor = _prefs.edit();
    }

    /**
     * Always replaces the singleton, unlike getInstance, so the instance is rebuilt for the given
     * activity.
     */
    public static void createInstance(Activity ctx) {
        context = ctx;
        singleton = new ViewSettings(context);
    }

    /**
     * The activity must implement IProbe, otherwise the cast throws ClassCastException. The
     * callback runs only while the stored banner state is false, and createProbe resets that state
     * on each call.
     */
    public static void setBannerAd(Activity ctx) {

        IProbe probe = (IProbe) ctx;
        if (!ViewSettings.getInstance(ctx).getBannerProbState()) {
            probe.setBannerProbe();
        }
    }

    /**
     * Counts one more open: the stored default of -1 means the first call stores 0 and the second
     * stores 1. It also zeroes the inter-open count, saves both unit IDs, clears the banner state
     * and replaces the static controller.
     */
    public ProbeController createProbe(Activity activity, String BannerUnitID, String InterUnitID, int timer) {
        ViewSettings.getInstance(activity).setOpenCount(ViewSettings.getInstance(activity).getOpenCount() + 1);
        ViewSettings.getInstance(activity).setInterOpenCount(0);
        ViewSettings.getInstance(activity).setBannerID(BannerUnitID);
        ViewSettings.getInstance(activity).setIntersID(InterUnitID);
        ViewSettings.getInstance(activity).setBannerProbState(false);
        if (probE)
            callProb(activity);

        probeController = new ProbeController(activity, timer, this, probE);

        return probeController;
    }

    public ProbeController getProbeController() {
        return probeController;
    }


    /**
     * Lazily creates the instance; once it exists, later calls ignore their argument and return it
     * unchanged.
     */
    public static ViewSettings getInstance(Context _context) {
        if (singleton == null) {
            context = _context;
            singleton = new ViewSettings(context);
        }
        return singleton;
    }

    /**
     * Sends the request through the GetProbesFace singleton with a null tag; both failure
     * callbacks route to failed().
     */
    public void callProb(Context _context) {
        GetProbesFace.getInstance(_context).callFace(new FaceResponse() {
            @Override
            public void successOnFace(String result, Object tag) {
            }

            @Override
            public void failureOnNetworkConnection(String result, Object tag) {
                failed();
            }

            @Override
            public void failureOnFace(String result, Object tag) {
                failed();
            }

            private void failed() {
            }
        }, null);
    }


    /**
     * Rejects cloning so that no second instance can be made.
     */
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public int getProbCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_COUNT, 0);
    }

    public void setProbCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_COUNT, value);
        _editor.commit();
    }

    public int getKeyProbBCounter() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROBE_B_COUNTER, 0);
    }

    public void setKeyProbBCounter(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROBE_B_COUNTER, value);
        _editor.commit();
    }


    public int getInterOpenCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_INTER_OPEN_COUNT, 0);
    }

    public void setInterOpenCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_INTER_OPEN_COUNT, value);
        _editor.commit();
    }


    /**
     * Defaults to -1 rather than 0, so the increment in createProbe yields 0 on a fresh install.
     */
    public int getOpenCount() {
        return _prefs.getInt(PACKAGE_NAME + KEY_OPEN_COUNT, -1);
    }

    public void setOpenCount(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_OPEN_COUNT, value);
        _editor.commit();
    }


    /**
     * Uses the key exactly as given, with no package prefix; a missing key reads as null in
     * getString.
     */
    public void setString(String key, String value) {
        _editor.putString(key, value);
        _editor.commit();
    }

    public String getString(String key) {
        return _prefs.getString(key, null);
    }

    public void setBoolean(String key, boolean value) {
        _editor.putBoolean(key, value);
        _editor.commit();
    }

    /**
     * Unprefixed like setBoolean; a missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return _prefs.getBoolean(key, false);
    }

    public void setBannerID(String value) {
        _editor.putString(PACKAGE_NAME + KEY_BANNER_ID, value);
        _editor.commit();
    }

    public String getBannerID() {
        return _prefs.getString(PACKAGE_NAME + KEY_BANNER_ID, null);
    }

    public void setIntersID(String value) {
        _editor.putString(PACKAGE_NAME + KEY_INTERS_ID, value);
        _editor.commit();
    }

    public String getIntersID() {
        return _prefs.getString(PACKAGE_NAME + KEY_INTERS_ID, null);
    }

    public void setPer(int value) {
        _editor.putInt(PACKAGE_NAME + KEY_PROB_PER, value);
        _editor.commit();
    }

    public int getPer() {
        return _prefs.getInt(PACKAGE_NAME + KEY_PROB_PER, 2);
    }

    public void setSDCardState(boolean value) {
        _editor.putBoolean(PACKAGE_NAME + KEY_SD_CARD_STATE, value);
        _editor.commit();
    }

    /**
     * Defaults to true when never set, unlike the other boolean here, which defaults to false.
     */
    public boolean getSDCardState() {
        return _prefs.getBoolean(PACKAGE_NAME + KEY_SD_CARD_STATE, true);
    }

    public String getStorageRootPath() {
        return _prefs.getString(PACKAGE_NAME + KEY_STORAGE_ROOT_PATH, null);
    }

    public void setStorageRootPath(String value) {
        _editor.putString(PACKAGE_NAME + KEY_STORAGE_ROOT_PATH, value);
        _editor.commit();
    }

    /**
     * Reads false until set, so setBannerAd calls setBannerProbe on a fresh install and after
     * every createProbe.
     */
    public boolean getBannerProbState() {
        return _prefs.getBoolean(PACKAGE_NAME + KEY_BANNER_PROB_STATE, false);
    }

    public void setBannerProbState(boolean value) {
        _editor.putBoolean(PACKAGE_NAME + KEY_BANNER_PROB_STATE, value);
        _editor.commit();
    }
}
