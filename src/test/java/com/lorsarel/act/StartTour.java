package com.lorsarel.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorsarel.frg.newfrg.RENewMainActivity;

import backend.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start program (mvn -q test -Dtest=StartTour): with the stand-in server running in-process it starts each launcher
 * entry the manifest names as the launcher does, taps through the guide and the intro to the main shell, waits for the
 * older shell's home tab, and for each screen prints its visible texts and saves a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour {
    private int n;

    @Test
    public void tour() throws Exception {
        System.out.println("stand-in server on 127.0.0.1:" + TestServer.start());
        for (Intent launch : Steps.launchers()) {
            Activity a = Steps.start(launch);
            System.out.println("launcher entry: " + a.getTitle());
            if (a instanceof MainActivity) awaitShown(a, R.id.aoji_loop);
            show(a);
            if (a instanceof GuideActivity) toMainShell(a);
        }
        System.out.println("PNGs: " + new File("target").getAbsolutePath() + File.separator + "start-*.png");
    }

    /** The guide's path: a tap on its text, the intro, the main shell. */
    private void toMainShell(Activity guide) throws Exception {
        System.out.println("tap: " + ((android.widget.TextView) guide.findViewById(R.id.tv)).getText());
        Steps.touch(guide.findViewById(R.id.tv));
        Activity intro = Steps.start(shadowOf(guide).getNextStartedActivity());
        show(intro);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RENewMainActivity main = (RENewMainActivity) Steps.start(shadowOf(intro).getNextStartedActivity());
        awaitShown(main, R.id.cycleView);
        show(main);
    }

    /** Loops until the screen shows the view {@code id} (the home tabs' banners show once their answer came). */
    private static void awaitShown(final Activity a, final int id) {
        Steps.await(new Callable<Boolean>() {
            public Boolean call() { return a.findViewById(id).isShown(); }
        });
    }

    private void show(Activity a) throws Exception {
        ShadowLooper.idleMainLooper();
        String name = "start-" + (++n) + "-" + a.getClass().getSimpleName();
        System.out.println("== " + name + ": " + Steps.texts(a));
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target", name + ".png");
        f.getParentFile().mkdirs();
        FileOutputStream o = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        o.close();
    }
}
