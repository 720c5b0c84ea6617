/*
 * Lists the saved game packages that are still installed. The list is rebuilt on every resume, so
 * edits made in AppSelectActivity show on return. Tapping a game records its package and starts a
 * RunningTaskLoader whose result goes to a GameBoostCallback bound to this activity.
 */
package com.telvorix.wifi.screen.gameboost;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.wifi.R;
import com.telvorix.wifi.adapter.TaskAdapter;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.clean.feature.gameboost.GameBoostCallback;
import wifiapp.module.core.task.RunningTaskLoader;

/**
 * The user's games (the game list chosen in AppSelectActivity). Tapping one stops the other
 * running apps (GameBoostTask) and launches the game; the menu icon edits the list.
 */
public class GameBoostActivity extends BaseActivity implements TaskAdapter.OnTaskClickListener {

    public List<TaskInfo> games = new ArrayList<>();
    public TaskAdapter adapter;
    /**
     * Shows either the empty-list text or the hint, chosen after each reload.
     */
    public TextView tvContent;
    // the game being boosted
    public String gamePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.GAME_BOOST.title);
        // The menu opens the selector for the GAME_BOOST list, the same list onResume reads back.
        findViewById(R.id.id_menu_toolbar).setOnClickListener(v ->
                AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.GAME_BOOST));
        tvContent = findViewById(R.id.tv_content);
        adapter = new TaskAdapter(games, this);
        RecyclerView rcvGame = findViewById(R.id.rcv_game);
        rcvGame.setLayoutManager(new LinearLayoutManager(this));
        rcvGame.setAdapter(adapter);
    }

    /** Reads the game list again (it may have been edited). */
    @Override
    protected void onResume() {
        super.onResume();
        PackageManager pm = getPackageManager();
        // Cleared first so each resume rebuilds from the saved list instead of appending to the
        // previous one.
        games.clear();
        for (String pkg : AppSelectActivity.getSavedList(AppSelectActivity.TYPE_SCREEN.GAME_BOOST)) {
            // A package that no longer resolves is skipped, so three saved packages with one since
            // uninstalled show two games.
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                games.add(new TaskInfo(pkg, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info)));
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since it was chosen
            }
        }
        adapter.notifyDataSetChanged();
        tvContent.setText(games.isEmpty() ? R.string.game_boost_empty : R.string.game_boost_hint);
    }

    @Override
    public void onTaskClick(TaskInfo game) {
        // Kept in a field because, once the loader runs, this is the only place the tapped game is
        // held.
        gamePackage = game.getPackageName();
        new RunningTaskLoader(this, new GameBoostCallback(this)).execute();
    }
}
