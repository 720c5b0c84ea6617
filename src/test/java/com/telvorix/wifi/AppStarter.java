package com.telvorix.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.telvorix.wifi.dialog.DialogAskPermission;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays Android's and the user's part in a Robolectric run: starts the activities the app asks
 * for (the one below pauses, the new one comes up, the one below stops; a finished one goes and
 * the one below comes back), agrees to the privacy dialog and grants the permissions asked for.
 */
public class AppStarter {

    /**
     * The last controller is the top activity.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Every intent started, in order, for later checks.
     */
    public final List<Intent> started = new ArrayList<>();
    public final List<Integer> permissionCodes = new ArrayList<>();
    // the system's permission prompt, as Activity.requestPermissions starts it; its result is the answer
    private static final String PERMISSIONS_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * The extras of that intent and of its answer, as the platform reads them.
     */
    private static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Gives Glide one thread for its source and disk-cache work, before the app first loads an
     * image: Robolectric's native graphics aborts or hangs when two threads decode at once.
     */
    public static void oneGlideThread() {
        GlideExecutor worker = GlideExecutor.newSourceExecutor(1, "glide-worker", GlideExecutor.UncaughtThrowableStrategy.DEFAULT);
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setSourceExecutor(worker).setDiskCacheExecutor(worker));
    }

    /** The launcher intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Null when the manifest has no launcher activity.
        return pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public Activity start(Intent intent) throws Exception {
        started.add(intent);
        // The intent must name an explicit component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (below != null) {
            below.stop();
            // A lower activity that finished while the new one started (a splash page, say) is
            // destroyed and dropped.
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
        return controller.get();
    }

    /** One step of the user's and the system's answers; false when nothing was left to do. */
    public boolean step() throws Exception {
        // Idling first lets posted dialogs and starts settle before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The privacy dialog is answered before anything else.
        if (dialog instanceof DialogAskPermission && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_agree).performClick();
            return true;
        }
        Activity top = top();
        // This takes the intent off the queue: an implicit one that is not a permission request is
        // dropped.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next);
            return true;
        }
        if (next != null && PERMISSIONS_REQUEST.equals(next.getAction()) && top != null) {
            // requestPermissions goes through startActivityForResult, so the request code is read
            // from the top's shadow.
            permissionCodes.add(shadowOf(top).getNextStartedActivityForResult().requestCode);
            String[] names = next.getStringArrayExtra(PERMISSIONS_NAMES);
            // Granted before the answer is delivered, so permission checks in the callback already
            // pass.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            Intent answer = new Intent().putExtra(PERMISSIONS_NAMES, names).putExtra(PERMISSIONS_RESULTS, results);
            // RESULT_OK with the names and all-granted results is what the activity turns into
            // onRequestPermissionsResult.
            shadowOf(top).receiveResult(next, Activity.RESULT_OK, answer);
            return true;
        }
        if (top != null && top.isFinishing()) {
            // Platform order: the top pauses, the one below restarts and resumes, then the top
            // stops and is destroyed.
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            gone.stop().destroy();
            return true;
        }
        return false;
    }

    /** Runs steps, letting the clock run a second at a time, until the top is of the given type. */
    public Activity runUntil(Class<? extends Activity> type, int maxSeconds) throws Exception {
        // The clock moves only when a step found nothing to do. After maxSeconds + 1 idle seconds,
        // whatever is on top is returned, so callers check its type.
        for (int second = 0; second <= maxSeconds; ) {
            if (type.isInstance(top()) && !top().isFinishing()) {
                return top();
            }
            if (!step()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                second++;
            }
        }
        return top();
    }

    /** The texts on screen in a view tree (not those of pages scrolled out of sight). */
    public static void collectTexts(View view, List<String> out) {
        // isShown also checks the ancestors. getGlobalVisibleRect is false for views clipped out,
        // such as the off-screen pages of a pager.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
