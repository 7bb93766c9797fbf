/*
 * Runs the app as a test so it can be tried by hand. It starts the account server, opens one
 * activity, replays the taps given in a system property, then prints the visible texts and saves a
 * screenshot. After each tap, the activity that the tap started, if any, becomes the one that
 * later taps and the final report use.
 */
package name.sydalia.rss;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the account server's stand-in, then the app from the
 * launcher intent (or -Dactivity=class),
 * taps the texts given in -Dtap="a;b", prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRunner.startAccountServer();
        String name = System.getProperty("activity", "");
        // An empty or missing activity property means the launcher intent; otherwise the value is
        // taken as a class name inside the application's package.
        Activity activity = name.isEmpty() ? AppRunner.launch()
                : AppRunner.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
        // Splitting an empty property yields one empty string, which the check below skips, so no
        // taps happen.
        for (String text : System.getProperty("tap", "").split(";")) {
            if (text.isEmpty()) {
                continue;
            }
            System.out.println("tap \"" + text + "\": " + (AppRunner.tap(activity, text) ? "done" : "not shown"));
            Activity next = AppRunner.next(activity);
            if (next != null) {
                activity = next;
            }
        }
        System.out.println("screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        for (String text : AppRunner.texts(AppRunner.currentRoot(activity))) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        AppRunner.screenshot(activity, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
