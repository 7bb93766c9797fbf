/*
 * Launches the app from its launcher intent under Robolectric, then checks that the first screen
 * is MainActivity and that the texts gathered from its window include RSS.
 */
package name.sydalia.rss;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import name.sydalia.rss.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherIntentStartsTheMainScreen() throws Exception {
        Activity activity = AppRunner.launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).contains("RSS"));
    }
}
