/*
 * Drives the app under Robolectric, for tests and for a command-line run. serve starts a
 * StubServer and points the SERVER_URL setting at it; start signs in the data's "me", builds
 * MainActivity and settles, waiting until background calls and their answers on the main looper
 * are done. find, tap, item, fragment and text let tests reach shown views, and launch replays
 * taps read from system properties, follows started activities and, after each step, has show save
 * a screenshot and print the texts. serve must run before start, because start reads server.data.
 */
package com.mc.papapa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mc.papapa.activity.MainActivity;
import com.mc.papapa.model.UserModel;
import com.mc.papapa.stub.StubServer;
import com.mc.papapa.util.PropertiesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the backend stand-in on a free port, the stand-in's "me"
 * signed in (-Dsex= overrides its sex), storage mounted, MainActivity, then the views named in -Dtaps= tapped in
 * order ("back" presses Back). Each step leaves a screenshot under target/ and prints the texts shown.
 * Run: mvn test -Dtest=Launcher [-Dsex=2] [-Dtaps=tab_dynamic,more,btn_tuwen]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Static so the helpers and other test classes share the last server started; serve replaces
     * it.
     */
    public static StubServer server;

    /** Starts the stand-in and points the app at it; the test may change server.data before start. */
    public static StubServer serve() throws Exception {
        // Stops the previous server so that each serve begins with freshly loaded data and leaves
        // no old server running.
        if (server != null) {
            server.stop();
        }
        server = new StubServer(new File("stubs/data.json"));
        // Stored before any activity starts, so the app's requests go to this server's url.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SERVER_URL, server.url);
        // Resets MainActivity's static notice text, which would otherwise carry over between runs
        // in the same process.
        MainActivity.noticeText = "";
        return server;
    }

    /** Signs in the stand-in's "me", with the given sex unless null, and starts MainActivity. */
    public static MainActivity start(Integer sex) throws Exception {
        // Edits the loaded JSON in place, so a changed sex also stays in server.data for later
        // reads.
        JsonObject me = server.data.getAsJsonObject("me");
        if (sex != null) {
            me.addProperty("sex", sex);
        }
        // Set before the activity is built, so the user is in place from the activity's first
        // lifecycle call.
        AppSession.setUser(new Gson().fromJson(me, UserModel.class));
        // Mounted storage lets the camera and gallery steps go ahead; DynamicTabTest unmounts it
        // to check the error toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() runs create, start and resume and makes the window visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first screen's backend answers before returning.
        settle();
        return activity;
    }

    /** Runs the main looper until no backend call is under way and no answer waits in it. */
    public static void settle() throws InterruptedException {
        // busy is checked before and after idling, so a request thread that starts during the 20
        // ms idle, or ends with its answer still queued, keeps the loop going. It returns only
        // when both checks see no HttpApi thread and the looper has nothing due.
        while (true) {
            boolean busy = busy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!busy && !busy() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // Gives request threads real time to run, since idling the looper only moves the test
            // clock.
            Thread.sleep(10);
        }
    }

    /**
     * Counts work as under way only while a live thread named HttpApi exists; threads with other
     * names are not waited for.
     */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("HttpApi") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** The shown view with this id name, looked for in open dialogs first. */
    public static View find(Activity activity, String name) {
        // Turns the id name into a resource id; an unknown name gives 0 and normally ends in the
        // exception below.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Each showing dialog is put at the front, so later-listed dialogs are searched
                // before earlier ones and all dialogs before the activity.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View view = find(root, id);
            if (view != null) {
                return view;
            }
        }
        // Also thrown when the view exists but is hidden, since the search requires isShown.
        throw new IllegalArgumentException("no view shown with id " + name);
    }

    public static void tap(Activity activity, String name) throws InterruptedException {
        // Clicks through the view's own listener rather than touch events, then waits for the work
        // the click started.
        find(activity, name).performClick();
        settle();
    }

    /** The row at this position of the list shown. */
    public static View item(Activity activity, int position) {
        // Only a row already laid out has a view holder; otherwise
        // findViewHolderForAdapterPosition gives null and this call throws.
        return ((RecyclerView) find(activity, "recyclerview")).findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the support manager's list, or null when none
        // is added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        // Looks the id up under view; the view found must be a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View find(View view, int id) {
        // isShown also requires every ancestor to be visible, so views in hidden branches never
        // match, though the search still walks into them.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // Searches depth-first in child order; the first shown match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void launch() throws Exception {
        serve();
        // An empty sex property keeps the sex that the data already has.
        String sex = System.getProperty("sex", "");
        List<Activity> screens = new ArrayList<>();
        screens.add(start(sex.isEmpty() ? null : Integer.valueOf(sex)));
        show(screens.get(0), "start");
        // Empty entries, such as the one an unset property gives, are skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // Each tap acts on the newest screen still open.
            Activity screen = screens.get(screens.size() - 1);
            if (tap.trim().equals("back")) {
                screen.onBackPressed();
            } else {
                tap(screen, tap.trim());
            }
            // getNextStartedActivity consumes the intent, so each step sees only what it started
            // itself.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screens.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                settle();
            } else if (next != null) {
                // Implicit intents, such as camera or picker actions, have no class to build and
                // are only printed.
                System.out.println("started: " + next.getAction());
            }
            // A screen finished by this step is dropped, so the next step and the screenshot use
            // the one below it.
            if (screens.get(screens.size() - 1).isFinishing()) {
                screens.remove(screens.size() - 1);
            }
            show(screens.get(screens.size() - 1), tap.trim());
        }
    }

    /** Writes a screenshot of the screen and its open dialogs and prints the texts shown. */
    private static void show(Activity activity, String step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the last layout; createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 50; i++) { // lets pictures arrive and their fade-in (which starts at a draw) end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            decor.draw(canvas);
        }
        System.out.println("== " + step + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(decor);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                // Only the vertical part of the dialog's gravity is used; horizontally the dialog
                // is drawn flush right.
                int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // With a 2000-pixel screen and an 800-pixel dialog, BOTTOM puts its top at 1200,
                // TOP at 0, and anything else at 600.
                int top = gravity == Gravity.BOTTOM ? decor.getHeight() - view.getHeight()
                        : gravity == Gravity.TOP ? 0 : (decor.getHeight() - view.getHeight()) / 2;
                canvas.save();
                canvas.translate(decor.getWidth() - view.getWidth(), top);
                view.draw(canvas);
                canvas.restore();
                System.out.println("-- dialog");
                printTexts(view);
            }
        }
        // The step name is the file name, so repeating a tap overwrites that step's earlier
        // screenshot.
        File file = new File("target/launcher-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // Only shown, non-empty texts are printed, in depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
