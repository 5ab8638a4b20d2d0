/*
 * Checks the root screen's life from the launch. The splash hands over to the root on the home
 * tab, and closing the root ends the notice timer threads that it and its tabs started. Two back
 * presses close it. Each test first seeds a fresh server; tab clicks follow 600 ms of looper time
 * so the click gate lets them through.
 */
package com.miterix.artglitter;

import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_Index;
import com.miterix.artglitter.Approot.Fragment_Personal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theSplashOpensTheRootOnTheHomeTabAndTabsSwitch() throws Exception {
        TestSupport.server();
        AppRootActivity root = TestSupport.launch();
        // The root was built from the splash's next intent, so this extra is the one the splash
        // set.
        assertEquals(1, root.getIntent().getExtras().getInt("needLogin"));
        assertTrue(TestSupport.shown(root) instanceof Fragment_Index);

        TestSupport.pass(600);
        root.findViewById(R.id.id_tab_my).performClick();
        // Looper time for the posted tab switch to run before the visible fragment is read.
        TestSupport.pass(10);
        assertTrue(TestSupport.shown(root) instanceof Fragment_Personal);
    }

    /** The timers the root and its home and mall tabs start (their notices flip on them) end when it closes. */
    @Test
    public void closingTheRootEndsTheTimersItAndItsTabsStarted() throws Exception {
        TestSupport.server();
        Set<Thread> before = timers();
        // Built directly, not through launch, to keep the controller for the pause, stop and
        // destroy below.
        ActivityController<AppRootActivity> app = Robolectric.buildActivity(AppRootActivity.class).setup();
        TestSupport.pass(600);
        app.get().findViewById(R.id.id_tab_shopping_mall).performClick();
        TestSupport.pass(10);
        ViewFlipper home = (ViewFlipper) app.get().findViewById(R.id.homepage_notice_vf);
        ViewFlipper mall = (ViewFlipper) app.get().findViewById(R.id.shopping_notice);
        TestSupport.waitFor(() -> home.getChildCount() > 0 && mall.getChildCount() > 0);
        Set<Thread> started = timers();
        // Keeps only threads started during this test, so timers left by earlier tests don't
        // count.
        started.removeAll(before);
        assertTrue(started.size() >= 3);
        app.pause().stop().destroy();
        TestSupport.waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a number by default; the HashSet compares
     * threads by identity.
     */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) timers.add(t);
        }
        return timers;
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        TestSupport.server();
        AppRootActivity root = TestSupport.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // No looper time passes between the two presses, so the second falls inside the two-second
        // window.
        root.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(root.isFinishing());
        root.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(root.isFinishing());
    }
}
