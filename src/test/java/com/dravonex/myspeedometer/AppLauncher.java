/*
 * Runs the app's launcher activity once under Robolectric and reports what it shows. It works
 * either as a JUnit test or from main, which runs that same test through JUnitCore. launch
 * resolves the launcher through the package manager, builds the activity and lets four simulated
 * seconds pass. It then hands the decor view to dump, which prints a text tree, and to shoot,
 * which writes a PNG. main turns the test result into the process exit status.
 */
package com.dravonex.myspeedometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, under Robolectric (the README's start command):
 * asks the package manager for the MAIN/LAUNCHER activity, grants location as the user would,
 * starts it, lets its first seconds pass, prints its view tree and saves a screenshot under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Runs the test class in this process and prints the stack trace of each failure to stderr.
     * The exit status is 0 on success and 1 on failure, so a script can check the result without
     * parsing output.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "launcher: OK" : "launcher: FAILED");
        // Robolectric leaves non-daemon threads behind; exit explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes before the activity is built, so every lifecycle call that setup drives
        // already sees both permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // getLaunchIntentForPackage returns null when no activity matches MAIN/LAUNCHER. The check
        // turns that into a readable failure instead of a NullPointerException on getComponent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the window is attached
        // before the looper is advanced and the view is drawn.
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        // the labels stand for the first seconds, then the values and the dial show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("launched " + cls.getName() + " (" + a.getTitle() + ")");
        dump(a.getWindow().getDecorView(), "  ");
        System.out.println("screenshot: " + shoot(a, "launcher").getAbsolutePath());
    }

    /**
     * Draws the decor view at its current size into an ARGB_8888 bitmap and writes it as PNG to
     * screenshots.dir, default target/screenshots, as name plus ".png". A view of zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    static File shoot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshots.dir", "target/screenshots"), name + ".png");
        // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream below
        // throws instead.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /**
     * Walks the tree depth-first in child order, adding two spaces of indent per level. Each line
     * holds the simple class name, "#" and an id name when the view has one, and the quoted text
     * for any TextView or subclass, e.g. a label with id mySpeed showing 36 prints as mySpeed "36"
     * after its class name.
     */
    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // View.NO_ID is -1, so views without an id print no "#" part.
        String id = v.getId() > 0 ? " #" + idName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Gives the id's resource entry name, e.g. mySpeed. Ids with no resource entry make
     * getResourceEntryName throw Resources.NotFoundException, a RuntimeException, and the id is
     * printed in hex instead, e.g. 7f0a0012.
     */
    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
