package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays the host. It makes the Application from the manifest, runs
 * MainActivity through create, start and resume, prints the log and runs the main looper until it
 * is idle. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Prints each log line to the console as well as keeping it.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the clock through the tasks queued now, delayed ones included, such as the
        // splash countdown.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
