package com.miterix.artglitter;

import android.view.KeyEvent;

import com.miterix.artglitter.Approot.AppRootActivity;
import com.miterix.artglitter.Approot.Fragment_Index;
import com.miterix.artglitter.Approot.Fragment_Personal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theSplashOpensTheRootOnTheHomeTabAndTabsSwitch() throws Exception {
        TestSupport.server();
        AppRootActivity root = TestSupport.launch();
        assertEquals(1, root.getIntent().getExtras().getInt("needLogin"));
        assertTrue(TestSupport.shown(root) instanceof Fragment_Index);

        TestSupport.pass(600);
        root.findViewById(R.id.id_tab_my).performClick();
        TestSupport.pass(10);
        assertTrue(TestSupport.shown(root) instanceof Fragment_Personal);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        TestSupport.server();
        AppRootActivity root = TestSupport.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        root.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(root.isFinishing());
        root.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(root.isFinishing());
    }
}
