/*
 * Lets tests drive the app the way a user would: activities are started through Robolectric from
 * real intents, and taps go to the view showing a given text. Reads come from the window on top,
 * which is the latest dialog while it is shown. next follows the intent an activity started last,
 * so a test can move from screen to screen. Each start and each tap idles the main looper, so work
 * posted by that step has run before the test checks the result.
 */
package name.sydalia.rss;

import accountserver.AccountServer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens the way the system does, taps views and reads back what is shown. */
public final class AppRunner {
    private AppRunner() {
    }

    /** Starts the account server's stand-in on loopback and points the app's setting at it. */
    public static AccountServer startAccountServer() throws IOException {
        AccountServer server = new AccountServer();
        // commit writes the setting at once, so the address is stored before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putString("accountServer", server.address()).commit();
        return server;
    }

    /** Starts the activity that the manifest names for the launcher intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the activity that the manifest declares for the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component, so only explicit intents can be started
        // here.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist on return.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // Taking the intent also removes it from the shadow's queue, so each call sees the next
        // one.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as one that opens a link, is not started and gives
        // null.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Taps the first shown view whose text is the given one. */
    public static boolean tap(Activity activity, String text) {
        View view = find(currentRoot(activity), text);
        if (view == null) {
            return false;
        }
        // Climbs from the matching text to the nearest clickable ancestor, because the label
        // itself may not handle clicks.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Inside an AdapterView the row is clicked through the list, which runs the list's
            // item click listener.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return true;
            }
            view = (View) view.getParent();
        }
        // If no clickable ancestor is found, the top-most view reached is clicked anyway.
        view.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    private static View find(View view, String text) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares styled text by its characters; the first match in child order
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The window on top: the latest dialog while it is shown, else the activity's. */
    public static View currentRoot(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing is checked before its
        // window is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Draws the window on top into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = currentRoot(activity);
        // Lays the window out at a fixed 720 by 1280 pixels, whatever the device configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The new bitmap starts transparent, so it is filled white before drawing.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
