package com.dorlalio.takeaways;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import com.dorlalio.backend.BackendStandIn;
import com.dorlalio.imserver.ImServerStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (surefire's default includes skip it): "mvn -Prun test" starts the app the way a launcher would -
 * Application from the manifest, then the MAIN/LAUNCHER activity (the splash) - agrees to the privacy policy as a user
 * would on first start, follows the app to the screen the splash opens (the main screen), prints each screen's view
 * tree and writes PNGs of their windows (target/screenshots/launch.png, then main.png; -Drunapp.png=path changes the
 * main screen's). The backend and IM server stand-ins (stubs/com/dorlalio) answer the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class RunApp {

    /** The backend stand-in, started before the Application is created; the app is pointed at it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("Backend stand-in: " + BackendStandIn.start().url());
        ImServerStandIn.start();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // on a phone the Facebook SDK's init provider (manifest) does this when the process starts; Robolectric does not
        com.facebook.FacebookSdk.sdkInitialize(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        ComponentName cn = launch.getComponent();
        System.out.println("Launcher activity: " + cn.getClassName());
        Activity splash = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle(1000);
        show(splash, "launch.png");
        // first start: the privacy policy asks for consent; agree as a user would
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("---- dialog ----");
            dump(consent.getWindow().getDecorView(), 0);
            View agree = consent.findViewById(R.id.commonConfirmConfirm);
            System.out.println("tap \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
        }
        // the splash opens the next screen once the device is registered (or its countdown ends)
        long end = System.currentTimeMillis() + 15_000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle(50);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("The splash opened no screen.");
            return;
        }
        System.out.println("Next screen: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(3000);
        show(main, System.getProperty("runapp.png", "target/screenshots/main.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != consent && dialog.isShowing()) {
            System.out.println("---- dialog ----");
            dump(dialog.getWindow().getDecorView(), 0);
        }
    }

    /** Runs the main looper for about ms milliseconds, so the stand-in's answers reach the screen. */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(4);
        } while (System.currentTimeMillis() < end);
    }

    /** Prints the activity's view tree and writes a PNG of its window. */
    private static void show(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- " + activity.getClass().getSimpleName() + " ----");
        dump(decor, 0);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File(path.contains("/") ? path : "target/screenshots/" + path).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + ": " + png);
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
