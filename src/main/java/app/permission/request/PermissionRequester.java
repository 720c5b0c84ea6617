package app.permission.request;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;

/**
 * Asks the system for runtime permissions and answers whether all of them are granted (at once,
 * without a prompt, when they already are).
 */
public class PermissionRequester {

    public static final AtomicInteger requestCount = new AtomicInteger();
    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Single<Boolean> request(String... permissions) {
        // Nothing is asked until subscription, and each subscription asks again.
        return Single.create(emitter -> {
            // Registered on the activity's registry (no fragment transaction), answered through
            // the activity's permission result.
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // Each request gets a new key from the counter, so two requests at once don't replace
            // each other's registration.
            launcher[0] = activity.getActivityResultRegistry().register("permission request " + requestCount.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        // Unregistered on the first result so the registry doesn't keep the
                        // callback.
                        launcher[0].unregister();
                        // Granted only when no permission came back false, so an empty result
                        // counts as granted.
                        emitter.onSuccess(!result.containsValue(false));
                    });
            launcher[0].launch(permissions);
        });
    }
}
