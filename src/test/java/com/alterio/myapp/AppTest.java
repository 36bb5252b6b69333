// Test helper: starts the app as Android does, with fresh module state, and answers its dialogs.
package com.alterio.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import webservice.SqlServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by startApp; server is set by startWebService and stopped after each test.
     */
    protected main_2 main;
    protected SqlServer server;

    /** Robolectric keeps static fields between tests: each test starts a new process's modules. */
    @Before
    public void newProcess() {
        // Clears each module's processBA and mostCurrent; isFirst and previousOne are reset for
        // every class except hay_wifi.
        for (Class<?> c : new Class<?>[] {main_2.class, cabezasm.class, lectura_comederos.class, ronda_x_mixer.class, sucesos.class, hay_wifi.class}) {
            ReflectionHelpers.setStaticField(c, "processBA", null);
            ReflectionHelpers.setStaticField(c, "mostCurrent", null);
            if (c != hay_wifi.class) {
                ReflectionHelpers.setStaticField(c, "isFirst", true);
                ReflectionHelpers.setStaticField(c, "previousOne", null);
            }
        }
        // Lets _process_globals run again so the next test gets a new _cn.
        ReflectionHelpers.setStaticField(main_2.class, "processGlobalsRun", false);
        // Fixes the date format so tests can build dates as MM/dd/yyyy, as CabezasTest does for
        // today's trip.
        DateTime.setDateFormat("MM/dd/yyyy");
    }

    @After
    public void stopWebService() {
        if (server != null)
            server.stop();
    }

    /** Starts the web service stand-in and points the settings at it. */
    protected void startWebService() throws Exception {
        server = SqlServer.start(0);
        // _serv takes the full URL, while _servidor keeps only the ":port/ws" part.
        main_2._serv = "http://webservice.ejemplo.example:" + server.port() + "/ws";
        main_2._servidor = ":" + server.port() + "/ws";
    }

    protected void remote(String... statements) throws Exception {
        try (Statement st = server.connection().createStatement()) {
            for (String s : statements)
                st.execute(s);
        }
    }

    /**
     * Flattens a result with "," between columns and ";" between rows, so rows (1,a) and (2,b)
     * give "1,a;2,b"; a null value appears as "null".
     */
    protected String remoteQuery(String sql) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Statement st = server.connection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next())
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    sb.append(sb.length() == 0 ? "" : i == 1 ? ";" : ",").append(rs.getString(i));
        }
        return sb.toString();
    }

    protected main_2 startApp() {
        // setup runs create, start and resume; idling 50 ms lets the 5 ms layout poll and
        // activity_create run.
        main = Robolectric.buildActivity(main_2.class).setup().get();
        idle(50);
        return main;
    }

    /** Presses the start screen's button and opens the screen it starts. */
    protected <T extends Activity> T open(String button, Class<T> screen) {
        // Clicks the button, asserts that the started intent targets the expected screen, builds
        // that screen with the intent, then idles 400 ms for its own creation.
        main.findViewById(id(button)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(400);
        return activity;
    }

    protected static int id(String name) {
        // getIdentifier returns 0 for an unknown name.
        return BA.applicationContext.getResources().getIdentifier(name, "id", "com.alterio.myapp");
    }

    protected static <V extends View> V view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    protected static String html(Activity activity, String name) {
        // Returns the HTML last passed to loadDataWithBaseURL on the named WebView.
        return shadowOf((WebView) view(activity, name)).getLastLoadDataWithBaseURL().data;
    }

    /** Follows a link of the screen's table, as a tap on it does; the screen handles it and keeps the table. */
    protected static void tapLink(Activity activity, String url) {
        WebView list = view(activity, "list");
        // The assertion requires the screen's WebViewClient to report that it handled the URL
        // itself.
        assertTrue(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, url));
    }

    protected static void sql(String... statements) {
        // Runs on the app's local connection, so startApp must have run first.
        for (String s : statements)
            main_2._cn.ExecNonQuery(s);
    }

    protected static String query(String sql) {
        StringBuilder sb = new StringBuilder();
        // Each row comes back as a String[] and is joined the same way as remoteQuery, for example
        // "1,600;2,200".
        for (Object row : dbutils._executememorytable(null, main_2._cn, sql, null, 0).getObject())
            sb.append(sb.length() == 0 ? "" : ";").append(String.join(",", (String[]) row));
        return sb.toString();
    }

    protected static void idle(long ms) {
        // Advances the main looper clock by ms and runs every delayed post that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread until the condition holds, for background work such as HTTP posts. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about 5 s, without failing; the caller's assertions
        // catch a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Answers the dialog that opens after the given time (the timer that opens it has the same delay). */
    protected static void answer(long afterMs, Consumer<AlertDialog> answer) {
        // Posted on BA.handler so it runs while a later idle passes afterMs, and it takes
        // whichever dialog is the latest at that moment.
        BA.handler.postDelayed(() -> answer.accept((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()), afterMs);
    }

    /** The text field of an input dialog. */
    protected static EditText field(View v) {
        if (v instanceof EditText)
            return (EditText) v;
        // Searches the view tree depth first and returns the first EditText found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null)
                return e;
        }
        return null;
    }

    protected static void press(AlertDialog dialog, int button) {
        // button is a DialogInterface.BUTTON_ constant, as in CabezasTest's OK and NO.
        dialog.getButton(button).performClick();
    }
}
