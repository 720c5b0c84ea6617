package app.main.module.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The antivirus scan. An app is judged by the permissions it asks for: one that can read or send
 * SMS counts as a virus, one that asks for another dangerous permission (contacts, microphone,
 * camera, precise location, call log, calls) as dangerous. System apps, this app and the apps on
 * the antivirus white list are skipped.
 */
public class AntivirusScanContract {

    public static final String[] VIRUS_PERMISSIONS = {Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
    public static final String[] DANGEROUS_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CALL_PHONE};

    public interface ScanListener {
        void onScanProgress(String current, String virusNum, String dangerousNum, String progressValue);

        void onScanFinished(List<TaskInfo> infectedList, List<TaskInfo> warningList);
    }

    /** The first of the permissions that the app asks for, or null. */
    public static String findPermission(PackageInfo info, String[] permissions) {
        // An app asking for no permissions has a null array and never matches.
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                // The app's own permission order decides which match is returned, not the order of
                // the array.
                if (Arrays.asList(permissions).contains(permission)) {
                    return permission;
                }
            }
        }
        return null;
    }

    /**
     * Looks at each installed app in the background; on the main thread the listener hears each
     * app's package, the virus count ("" while none), the dangerous count and the percent done,
     * then the two lists once.
     */
    public static class Scanner extends AsyncTask<Void, String, Void> {
        public final Context context;
        public final ScanListener listener;
        public final List<TaskInfo> virusList = new ArrayList<>();
        public final List<TaskInfo> dangerousList = new ArrayList<>();

        public Scanner(Context context, ScanListener listener) {
            this.context = context.getApplicationContext();
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PackageManager pm = context.getPackageManager();
            // Read once at the start; changes to the white list during the scan don't apply.
            List<String> whiteList = AppSelectActivity.getSavedList(AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS);
            // GET_PERMISSIONS fills requestedPermissions, which findPermission reads.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo info = packages.get(i);
                ApplicationInfo app = info.applicationInfo;
                // Skips apps without application info, system apps, this app and white-listed
                // packages. Skipped apps still count toward progress.
                if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && !info.packageName.equals(context.getPackageName()) && !whiteList.contains(info.packageName)) {
                    TaskInfo task = new TaskInfo(info.packageName, pm.getApplicationLabel(app).toString(), pm.getApplicationIcon(app));
                    // The virus check wins: an app asking for SMS and the camera goes only to the
                    // virus list.
                    if (findPermission(info, VIRUS_PERMISSIONS) != null) {
                        virusList.add(task);
                    } else if (findPermission(info, DANGEROUS_PERMISSIONS) != null) {
                        dangerousList.add(task);
                    }
                }
                // Published for every package, skipped or not. Percent done for the 3rd of 8
                // packages is 300 / 8 = 37.
                publishProgress(info.packageName, virusList.isEmpty() ? "" : String.valueOf(virusList.size()),
                        String.valueOf(dangerousList.size()), String.valueOf((i + 1) * 100 / packages.size()));
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Values come in the order publishProgress passed them: package, virus count,
            // dangerous count, percent.
            listener.onScanProgress(values[0], values[1], values[2], values[3]);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Both lists are handed over as the scan filled them.
            listener.onScanFinished(virusList, dangerousList);
        }
    }
}
