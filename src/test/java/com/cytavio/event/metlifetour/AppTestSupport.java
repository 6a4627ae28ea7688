package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in once per test class on the app's base URL setting, and reads screens.
 */
public abstract class AppTestSupport {
    /**
     * One server instance answers every test in the class. It is started before the first test and
     * stopped after the last.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Takes the base URL from the app's own settings resource, so the app's requests reach
        // this server.
        server = ApiServer.startFromSettings("src/main/res/values/settings.xml");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Leaves what joining the seed's public event leaves (see ParsingEvent): an event session on
     * the server and the event's keys in the preferences; as the seed's user "acc-1" when asUser.
     */
    public static void enterEvent(boolean asUser) {
        JsonObject session = new JsonObject();
        // Each call makes a new token. Calling twice leaves two sessions, and the preferences
        // point at the newer one.
        session.addProperty("token", "evt-" + ApiServer.newId());
        session.addProperty("tokenLevel", asUser ? "userEvent" : "event");
        session.addProperty("eventId", "ev-spring");
        if (asUser) {
            session.addProperty("accountId", "acc-1");
        }
        server.table("sessions").add(session);
        String token = session.get("token").getAsString();
        // A guest gets an empty userEventToken. A user gets the event token under both keys.
        // commit writes synchronously, so the next activity built reads these values.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.preference_name), Context.MODE_PRIVATE).edit()
                .putString("eventId", "ev-spring").putString("eventName", "Spring Music Festival")
                .putString("eventToken", token).putString("userEventToken", asUser ? token : "")
                .putString("timeZone", "Asia/Seoul").putString("bgColor", "#FFFFFF")
                .putString("keyColor", "#E4002B").putString("bgTextColor", "#222222")
                .putString("keyTextColor", "#FFFFFF").putString("headerTextColor", "#222222")
                .putString("statusColorBg", "#FFFFFF").commit();
    }

    /** The next screen the activity starts, created as the app would create it. */
    public static Activity next(final Activity activity) throws Exception {
        // Fails with an AssertionError when the activity starts nothing within ten seconds.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity takes the intent off the queue, so the next call on the same
        // activity sees the following start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The screen the intent starts, checked to be the expected one. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once when the app started a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, checked to be the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Does not wait, so the start must already have been made.
        return open(screen, shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper until the activity shows the text. */
    public static void waitText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(activity).contains(text);
            }
        });
    }

    /** Taps the clickable view around the text shown in the view tree. */
    public static boolean tapText(View view, String text) {
        // Matches the whole text exactly, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs to the nearest clickable ancestor, because rows usually take the click rather
            // than their label.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first match in depth-first order, so only one view is ever tapped.
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Binds the list's row holder to the item at position, as the list does when it reuses a row. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        // Binding a holder that showed another item checks that binding resets everything the
        // earlier item set.
        return holder.itemView;
    }

    /** Adds the account "acc-nameless", which has neither name nor email. */
    public static void addNamelessAccount() {
        JsonObject account = new JsonObject();
        account.addProperty("_id", "acc-nameless");
        // Name and email are present but empty, not left out.
        account.addProperty("name", "");
        account.addProperty("email", "");
        server.table("accounts").add(account);
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is in wall time. The sleep gives background threads, such as network calls,
        // time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs what was posted to the main looper, including Retrofit answers.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds flushes work posted together with it.
        shadowOf(getMainLooper()).idle();
    }

    /** Every text shown in the activity's window, one per line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Every text in the view tree, one per line. */
    public static String viewText(View view) {
        // Unlike screenText, this reads hidden views and empty texts too; each still ends a line.
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(viewText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
