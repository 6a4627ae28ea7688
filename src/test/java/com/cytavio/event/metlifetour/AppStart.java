package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Intent;

import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part. Runs the API stand-in, launches the launcher under
 * Robolectric, follows each screen it opens and prints what each shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        // Follows at most five screens. A screen that starts nothing within waitFor's ten seconds
        // counts as settled, and screen keeps the last one built.
        for (int i = 0; i < 5; i++) {
            final Activity current = screen;
            try {
                waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return shadowOf(current).peekNextStartedActivity() != null;
                    }
                });
            } catch (AssertionError settled) {
                // Here the timeout AssertionError is the normal way out of the loop, not a
                // failure.
                break;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Loads the class named in the intent and builds it with that same intent, as the
            // system would start it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(screenText(screen));

        // Tap the public event and follow the join (seat info forwards) to the main screen.
        waitText(screen, "Spring Music Festival");
        tapText(screen.getWindow().getDecorView(), "Spring Music Festival");
        // The tap starts the join screen, and that screen starts the main one, so two starts are
        // followed.
        screen = next(next(screen));
        waitText(screen, "Stage setup");
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(screenText(screen));

        tapText(screen.getWindow().getDecorView(), "Stage setup is done, see you tonight!");
        screen = next(screen);
        waitText(screen, "Front row please");
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(screenText(screen));
    }
}
