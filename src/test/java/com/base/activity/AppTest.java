/*
 * Robolectric tests that drive MainActivity through its real layouts, with ad classes that show
 * ads as text views and dialogs. Helpers boot the activity with background tasks run inline,
 * advance the main looper, draw the window, and tap list rows or dialog buttons. The class is
 * itself the FaceResponse for probe(), which records each callback in answer.
 * NavDrawerItem.parentFragment is static, so tests read the shown screen from it.
 */
package com.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidhive.info.materialdesign.model.NavDrawerItem;
import base.google.view.ViewSettings;
import base.retrofit.face.*;
import com.appsgallery.penissize.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

// AppRater's package is instrumented so that its clock is Robolectric's.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.base.utility")
public class AppTest implements FaceResponse {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by the FaceResponse callbacks; null while probe() waits.
     */
    private String answer;

    private void boot() {
        // Running AsyncTasks inline lets the group load finish within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private Bitmap idle() {
        // Idles a second of looper time, then draws the window so layout and drawing run, then
        // idles again for any work they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }

    private void offline() {
        // With no active network, ConnectionDetector reports none.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    // Id 0: the shown group's screen: its list, then its story.
    private View child(int id, int index) {
        View parent = id == 0 ? NavDrawerItem.parentFragment.getView() : activity.findViewById(id);
        return ((ViewGroup) parent).getChildAt(index);
    }

    /**
     * The drawer's list follows its profile image, while a group's list comes first in its frame.
     */
    private void tap(int id, int position) {
        ((ListView) child(id, id == 0 ? 0 : 1)).performItemClick(null, position, 0);
        idle();
    }

    private void click(int button) {
        // Buttons are -1 positive, -2 negative and -3 neutral. Resetting means a later null from
        // getLatestAlertDialog shows that no new dialog appeared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowAlertDialog.reset();
        idle();
    }

    @Test
    public void start() throws Exception {
        boot();
        // Saves the drawn first screen to target/screen.png.
        idle().compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        assertTrue(NavDrawerItem.parentFragment.isVisible());
        assertEquals("Fables", NavDrawerItem.parentFragment.title);
        assertTrue(activity.findViewById(R.id.fragment_navigation_drawer).isShown());
        assertEquals(2, ((ListView) child(R.id.fragment_navigation_drawer, 1)).getChildCount());
        ViewSettings settings = ViewSettings.getInstance(activity);
        settings.setInterOpenCount(3);
        settings.setIntersID("old");
        offline();
        // Recreating offline is expected to count one open, reset the interstitial count to 0,
        // clear the banner state, restore the interstitial unit id and hide the banner area.
        activity = controller.recreate().get();
        assertEquals("1 0 false interstitial-unit-id", settings.getOpenCount() + " " + settings.getInterOpenCount()
                + " " + settings.getBannerProbState() + " " + settings.getIntersID());
        assertFalse(activity.findViewById(R.id.llAdView).isShown());
    }

    @Test
    public void drawerTapShowsThatGroup() {
        boot();
        NavDrawerItem first = NavDrawerItem.parentFragment;
        // Row 1 is the second group; tapping it must swap the visible fragment and close the
        // drawer.
        tap(R.id.fragment_navigation_drawer, 1);
        assertEquals("Folk tales", NavDrawerItem.parentFragment.title);
        assertTrue(NavDrawerItem.parentFragment.isVisible());
        assertFalse(first.isVisible());
        assertFalse(activity.findViewById(R.id.fragment_navigation_drawer).isShown());
    }

    @Test
    public void browseThenBackOneLevelAtATimeAfterBackAndLeavingBeforeTheGroupsLoad() {
        Runnable[] load = {null};
        // Captures the group load instead of running it, so back presses and a stop happen while
        // no group is shown.
        ShadowPausedAsyncTask.overrideExecutor(task -> load[0] = task);
        NavDrawerItem.parentFragment = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.action_back);
        controller.pause().stop();
        // The load runs while the activity is stopped, and the screen must still appear after
        // restart.
        load[0].run();
        idle();
        controller.restart().resume();
        tap(0, 0);
        tap(0, 1);
        TextView story = (TextView) child(0, 1);
        assertEquals("The Tortoise and the Hare\n\nSlow and steady wins.", story.getText().toString());
        // Back from the story returns to its subgroup's two entries; the menu back and a back
        // press then reach the top list with its one subgroup.
        activity.onBackPressed();
        assertFalse(story.isShown());
        assertEquals(2, ((ListView) child(0, 0)).getCount());
        shadowOf(activity).clickMenuItem(R.id.action_back);
        activity.onBackPressed();
        assertEquals(1, ((ListView) child(0, 0)).getCount());
    }

    @Test
    public void toolbarLinkAndExitDialog() {
        boot();
        // The link must start a view intent for the apps page. In the exit dialog, negative keeps
        // the activity open and positive finishes it.
        activity.findViewById(R.id.iv_apps_bangla).performClick();
        assertEquals("https://example.com/apps", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_shutdown);
        click(-2);
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.action_shutdown);
        click(-1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndItsLifecycle() {
        boot();
        // The banner is a text view showing its unit id; pausing disables it and resuming enables
        // it.
        TextView banner = (TextView) child(R.id.llAdView, 0);
        assertTrue(banner.isShown());
        assertEquals("banner-unit-id", banner.getText().toString());
        controller.pause();
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        // Setting up again keeps the banner while its loaded state is true and replaces it once
        // that state is false; destroy hides it.
        ViewSettings.setBannerAd(activity);
        assertSame(banner, child(R.id.llAdView, 0));
        ViewSettings.getInstance(activity).setBannerProbState(false);
        ViewSettings.setBannerAd(activity);
        assertNotSame(banner, child(R.id.llAdView, 0));
        controller.pause().stop().destroy();
        assertFalse(child(R.id.llAdView, 0).isShown());
    }

    @Test
    public void interstitial() {
        boot();
        String opens = "";
        // Records the open count after each call: one open on call 2, none on calls 3 to 5, and a
        // second on call 6, after 45 s have passed. Positive closes each dialog, which reloads the
        // ad.
        for (int call = 1; call <= 6; call++) {
            if (call == 5)
                ShadowSystemClock.advanceBy(Duration.ofSeconds(45));
            activity.show();
            opens += ViewSettings.getInstance(activity).getInterOpenCount();
            if (ShadowAlertDialog.getLatestAlertDialog() != null)
                click(-1);
        }
        assertEquals("011112", opens);
        offline();
        tap(0, 0);
        tap(0, 0);
        assertEquals(6, ViewSettings.getInstance(activity).getProbCount());
    }

    @Override
    public void successOnFace(String result, Object tag) {
        answer = tag + result;
    }

    @Override
    public void failureOnNetworkConnection(String result, Object tag) {
        answer = tag + " no network";
    }

    @Override
    public void failureOnFace(String result, Object tag) {
        answer = tag + " failed";
    }

    private String probe() throws InterruptedException {
        answer = null;
        GetProbesFace.getInstance(activity).callFace(this, "tag");
        // Polls up to 100 times, 50 ms apart, idling the main looper so the posted callback can
        // run; returns null if no callback arrives.
        for (int i = 0; answer == null && i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void startProbesTheServerAndEachAnswerReachesFaceResponse() throws Exception {
        int[] probes = {0};
        // Each request gets one digit, its count so far; the start-up probe takes 1, so this call
        // sees tag2.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('0' + ++probes[0]);
            exchange.close();
        });
        server.start();
        boot();
        assertEquals("tag2", probe());
        // A stopped server must give the failure callback, and no network must give the early one.
        server.stop(0);
        assertEquals("tag failed", probe());
        offline();
        assertEquals("tag no network", probe());
    }

    @Test
    public void ratePromptWaitsForItsDaysAndLaterAsksAgainAndRateOpensTheStorePage() {
        boot();
        // Boot was launch 1, and each resume is a launch checked for a dialog before it runs.
        // There is none through launch 7, since three days have not passed. Exactly three days
        // later launch 8 asks, because the time check is not strict.
        for (int launch = 2; launch <= 8; launch++) {
            if (launch == 8)
                ShadowSystemClock.advanceBy(Duration.ofDays(3));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            controller.pause().resume();
        }
        // Later leaves prompts on, so the next resume asks again; Rate opens the store page and
        // stops further prompts.
        click(-3);
        controller.pause().resume();
        click(-1);
        assertEquals("market://details?id=com.appsgallery.penissize", shadowOf(activity).getNextStartedActivity().getDataString());
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptWaitsForItsLaunchesAndNoThanksStopsIt() {
        boot();
        // The days pass first, so the prompt waits only for launch 7; Never then stops it.
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        for (int launch = 2; launch <= 7; launch++) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            controller.pause().resume();
        }
        click(-2);
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
