/*
 * Keeps one package list per TYPE_SCREEN as Gson JSON in AppSettings.prefs under the type's key,
 * and getSavedList reads it back. The screen is started with its type as an intent extra. An
 * AppLoader then builds the candidate apps off the main thread, ticks the ones already saved, and
 * appends them to taskInfos before hiding the progress bar.
 */
package com.telvorix.wifi.screen.listAppSelect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.TaskAdapter;
import com.telvorix.wifi.model.LstPkgNameTaskInfo;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.module.settings.AppSettings;

/**
 * Lets the user tick the installed apps of one list: the apps the boost skips (IGNORE), the games
 * of game boost (GAME_BOOST) or the antivirus white list (WHILE_LIST_VIRUS). The menu action of
 * the binding saves the ticked apps.
 */
public class AppSelectActivity extends BaseActivity {

    public enum TYPE_SCREEN {
        /**
         * Changing a key leaves the list saved under the old key unread, so that list shows as
         * empty.
         */
        IGNORE("list app skip", R.string.app_select_ignore),
        GAME_BOOST("list app game boost", R.string.app_select_game_boost),
        WHILE_LIST_VIRUS("list app white list virus", R.string.app_select_white_list_virus);

        // the prefs key the list is kept under, and the screen's title
        public final String key;
        public final int title;

        TYPE_SCREEN(String key, int title) {
            this.key = key;
            this.title = title;
        }
    }

    public static final String EXTRA_TYPE_SCREEN = "type screen";

    public ImageView imBack;
    public TextView tvToolbar;
    public RecyclerView rcvApp;
    public GoogleProgressBar mGoogleProgressBar;
    public TextView tvContent;
    public ImageView imActionToolbar;

    public TYPE_SCREEN typeScreen;
    // Filled once the apps are loaded; saving earlier stores an empty list.
    public List<TaskInfo> taskInfos = new ArrayList<>();
    public TaskAdapter adapter;

    public static void start(Context context, TYPE_SCREEN type) {
        // The enum goes in as a Serializable extra, and onCreate reads it back under the same
        // name. So the activity must be started this way, or with that extra set.
        context.startActivity(new Intent(context, AppSelectActivity.class).putExtra(EXTRA_TYPE_SCREEN, type));
    }

    /** The packages saved for the list, empty if none. */
    public static ArrayList<String> getSavedList(TYPE_SCREEN type) {
        // A missing key gives a null string, which Gson turns into null. So both a never-saved
        // list and one saved without lstPkgName return a new empty list.
        LstPkgNameTaskInfo saved = new Gson().fromJson(AppSettings.prefs.getString(type.key, null), LstPkgNameTaskInfo.class);
        return saved == null || saved.lstPkgName == null ? new ArrayList<>() : saved.lstPkgName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_select);
        ButterKnife.bind(this);
        // Must be set before the loader starts, since doInBackground reads it.
        typeScreen = (TYPE_SCREEN) getIntent().getSerializableExtra(EXTRA_TYPE_SCREEN);
        tvToolbar.setText(typeScreen.title);
        adapter = new TaskAdapter(taskInfos, null);
        rcvApp.setLayoutManager(new LinearLayoutManager(this));
        rcvApp.setAdapter(adapter);
        new AppLoader(this).execute();
    }

    /** Loads the installed apps (not system apps, not this one) with the saved ticks. */
    public static class AppLoader extends AsyncTask<Void, Void, List<TaskInfo>> {
        public final AppSelectActivity activity;
        public final PackageManager pm;

        public AppLoader(AppSelectActivity activity) {
            this.activity = activity;
            this.pm = activity.getPackageManager();
        }

        @Override
        protected List<TaskInfo> doInBackground(Void... voids) {
            List<String> saved = getSavedList(activity.typeScreen);
            List<TaskInfo> apps = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // Keeps apps without FLAG_SYSTEM and drops this app's own package.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(activity.getPackageName())) {
                    TaskInfo task = new TaskInfo(info.packageName, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info));
                    // Ticked when the saved list contains the package; the contains check scans
                    // the saved list once per app.
                    task.setChceked(saved.contains(info.packageName));
                    apps.add(task);
                }
            }
            // Sorted by label ignoring case, so "alpha" comes before "Beta".
            Collections.sort(apps, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
            return apps;
        }

        @Override
        protected void onPostExecute(List<TaskInfo> apps) {
            // This runs on the main thread, so the list the adapter shows only changes here. The
            // loaded rows are appended to whatever taskInfos already holds.
            activity.taskInfos.addAll(apps);
            activity.adapter.notifyDataSetChanged();
            activity.mGoogleProgressBar.setVisibility(View.GONE);
        }
    }
}
