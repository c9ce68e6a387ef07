/*
 * Checks the launch path with Robolectric: the package's launch intent must resolve to
 * MainActivity, and each button must start its website screen. The helper then builds that screen,
 * and WebsiteScreenTest reuses it to get live screens.
 */
package com.zalvovik.tegy24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does and opens a website screen through its button. */
    static <T extends Activity> T open(Class<T> screen, int button) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalvovik.tegy24");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start and resume, so the click listeners exist before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the recorded intent, not a fresh one, keeps the test on the exact path the
        // button took.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void launcherOpensMainActivityWhichOpensBothWebsites() {
        open(website5.class, R.id.button_website5);
        open(website6.class, R.id.button_website6);
    }
}
