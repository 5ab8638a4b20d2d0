/*
 * Launches the app as a device does and records each bottom tab as text and as a picture.
 * TestSupport.server must run before TestSupport.launch, which passes the splash and returns the
 * root activity. Then, for each id in TABS, the loop clicks the tab and lets looper and real time
 * pass. It gathers the shown texts with collect and draws the decor view into
 * target/start/tabN.png.
 */
package com.miterix.artglitter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterix.artglitter.Approot.AppRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: what a device does for the app. Starts the stand-in server, launches the manifest's LAUNCHER
 * activity, lets the splash pass, then shows each of the five tabs, printing its texts and saving a picture
 * of it as target/start/tabN.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Bottom-bar tab ids; index i names the output "tab i+1".
     */
    private static final int[] TABS = {R.id.id_tab_index, R.id.id_tab_shopping_mall, R.id.id_tab_faxian,
            R.id.id_tab_shopcart, R.id.id_tab_my};

    @Test
    public void start() throws Exception {
        TestSupport.server();
        AppRootActivity root = TestSupport.launch();
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            // 600 ms of looper time first, so the tab click gate accepts the click.
            TestSupport.pass(600);
            root.findViewById(TABS[i]).performClick();
            // 3 s of looper time for timers and delayed messages, with real sleeps so replies from
            // background threads can reach the looper.
            for (int n = 0; n < 30; n++) {
                TestSupport.pass(100);
                Thread.sleep(20);
            }
            View screen = root.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collect(screen, texts);
            System.out.println("== tab " + (i + 1) + ":" + texts);
            // createBitmap throws if the decor view has no size yet.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(new File(dir, "tab" + (i + 1) + ".png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view, or a hidden ancestor, drops its whole subtree from the text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
