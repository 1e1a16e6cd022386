package com.evdator.ebook.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StoreServer;

/**
 * The start (README): the stand-in store server, then the app as Android starts it: the
 * Application named in the manifest (Robolectric creates it), then the activity that holds
 * MAIN/LAUNCHER. Each screen reached is saved as a PNG under target/screens/ and its visible text
 * is printed; a screen that starts another activity is followed to it. Run with `mvn -Pstart test`;
 * the default test run does not pick this class up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 6;
    private static final long SETTLE_MILLIS = 8000;
    private static StoreServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StoreServer.start(0);
        System.setProperty("evdator.api.url", server.baseUrl());
        System.out.println("store server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        Intent next = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", next);
        File dir = new File("target/screens");
        dir.mkdirs();
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        int screen = 0;
        while (next != null && screen < MAX_SCREENS) {
            if (next.getComponent() == null) {
                System.out.println("leaves the app: " + next);
                break;
            }
            Class<? extends Activity> activityClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, next).setup().get();
            settle(activity);
            screen++;
            save(activity.getWindow().getDecorView(), new File(dir, String.format("%02d-%s.png", screen, activityClass.getSimpleName())));
            print(activityClass.getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                screen++;
                View dialogView = dialog.getWindow().getDecorView();
                save(dialogView, new File(dir, String.format("%02d-%s-dialog.png", screen, activityClass.getSimpleName())));
                print(activityClass.getSimpleName() + " (dialog)", dialogView);
            }
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null && activity.isFinishing()) {
                System.out.println(activityClass.getSimpleName() + " finished");
            }
        }
        System.out.println(screen + " screen(s) saved in " + dir.getPath());
    }

    /** Lets the screen's own work run: main-looper tasks, delayed posts and background calls. */
    private static void settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 10) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing()) {
                return;
            }
            Thread.sleep(50);
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static void save(View view, File file) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath() + " (" + width + "x" + height + ")");
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
