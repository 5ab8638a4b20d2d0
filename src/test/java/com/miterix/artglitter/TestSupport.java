package com.miterix.artglitter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.HYUtils.Util;
import com.miterix.artglitter.UI.personal.Activity_Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** The host's part for the tests: a fresh stand-in server per test, and a wait that lets the main looper run. */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /**
     * Starts a stand-in server with freshly seeded data (stopping the one before), logs out, and makes the
     * app's data folder exist, as a device would.
     */
    public static synchronized ApiServer server() {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start();
        ArtApplication.userEntity = null;
        // The app's statics outlive a test: its one shared toast, and the tab click gate's last click time,
        // which may lie ahead of the next test's clock.
        ToastUtil.myToast = null;
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
        return server;
    }

    /** Logs in through the login screen, as a user does; returns the screen. */
    public static Activity_Login login(String account, String password) throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edittext)).setText(account);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ArtApplication.userEntity != null);
        return login;
    }

    /**
     * Starts the app as a user does: the manifest's LAUNCHER activity, then, once the splash delay has passed,
     * the activity it opens. Returns that AppRootActivity, created, started and resumed.
     */
    public static AppRootActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.miterix.artglitter");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        ShadowLooper.idleMainLooper(2600, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(AppRootActivity.class, next).setup().get();
    }

    /** The root's tab fragment now shown. */
    public static Fragment shown(AppRootActivity root) {
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The picture address Glide was asked to load into an image view. */
    public static Object picture(View v) throws Exception {
        Object request = v.getTag();
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** With true, the app's requests fail as on a dropped network (nothing listens where they go); false ends it. */
    public static void offline(boolean off) throws Exception {
        int port = server.port();
        if (off) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Lets the given time pass on the main looper (timers, delayed messages, the click gate). */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
