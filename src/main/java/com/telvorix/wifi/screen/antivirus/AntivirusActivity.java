/*
 * Runs the antivirus flow. onCreate starts an AntivirusScanContract.Scanner with an
 * AntivirusScanListener, and the results live in virusList and dangerousList. showScanResult turns
 * those lists into counts and row visibility. click routes the buttons: the menu opens the
 * white-list selection, the check buttons push a list fragment over fl_list, skip clears the
 * dangerous list, and resolve starts an uninstall prompt for every virus and then closes on the
 * result screen.
 */
package com.telvorix.wifi.screen.antivirus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.antivirus.fragment.ListAppDangerousFragment;
import com.telvorix.wifi.screen.antivirus.fragment.ListAppVirusFragment;
import com.telvorix.wifi.screen.listAppSelect.AppSelectActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.AntivirusScanView;

import java.util.ArrayList;
import java.util.List;

import app.antivirus.scan.AntivirusScanListener;
import app.main.module.scan.AntivirusScanContract;

/**
 * Antivirus: scans the installed apps, then shows how many are viruses and how many dangerous.
 * Check lists them, skip drops the dangerous ones from the result, resolve asks the system to
 * uninstall the viruses and ends on the result screen. The menu opens the antivirus white list.
 */
public class AntivirusActivity extends BaseActivity {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public AntivirusScanView mAntivirusScanView;
    public TextView tvVirusNumber;
    public TextView tvDangerousNumber;
    public View llBackground;
    public TextView tvTotalIssues;
    public View llVirus;
    public View llDangerous;
    public ImageView imMenuToolbar;

    /**
     * Apps counted as viruses. Resolve-all starts one uninstall prompt per entry and then clears
     * the list.
     */
    public List<TaskInfo> virusList = new ArrayList<>();
    /**
     * ListAppDangerousFragment's adapter shows this same list, so skipDangerous clearing it
     * empties that view too.
     */
    public List<TaskInfo> dangerousList = new ArrayList<>();
    public boolean scanFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        ButterKnife.bind(this);
        tvToolbar.setText(Config.FUNCTION.ANTIVIRUS.title);
        new AntivirusScanContract.Scanner(this, new AntivirusScanListener(this)).execute();
    }

    public void showScanResult() {
        tvVirusNumber.setText(String.valueOf(virusList.size()));
        tvDangerousNumber.setText(String.valueOf(dangerousList.size()));
        // The total is the sum of both lists. For example, 2 viruses and 3 dangerous apps show 5,
        // and after skip the total drops to 2.
        tvTotalIssues.setText(String.valueOf(virusList.size() + dangerousList.size()));
        // A category with no apps hides its row, so its check button can't be reached.
        llVirus.setVisibility(virusList.isEmpty() ? View.GONE : View.VISIBLE);
        llDangerous.setVisibility(dangerousList.isEmpty() ? View.GONE : View.VISIBLE);
        llBackground.setVisibility(View.VISIBLE);
    }

    public void skipDangerous() {
        dangerousList.clear();
        showScanResult();
    }

    public void showList(Fragment fragment) {
        // Using add instead of replace keeps the result layout in place underneath. The back stack
        // entry lets back pop the list and return to the result.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_list, fragment).addToBackStack(null).commit();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.id_menu_toolbar:
                AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS);
                break;
            case R.id.tv_check_virus:
                showList(new ListAppVirusFragment());
                break;
            case R.id.tv_check_dangerous:
                showList(new ListAppDangerousFragment());
                break;
            case R.id.tv_skip_dangerous:
                skipDangerous();
                break;
            case R.id.tv_resolve_all:
                // The result screen is started before the uninstall prompts, so it sits under them
                // and is what remains once they are answered.
                openResultScreen(Config.FUNCTION.ANTIVIRUS);
                for (TaskInfo info : virusList) {
                    // Each ACTION_DELETE intent opens the system's uninstall prompt for one
                    // package. The user confirms each prompt separately, and this loop does not
                    // wait for the answers.
                    startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.getPackageName())));
                }
                // This empties virusList, then skipDangerous clears dangerousList and redraws, so
                // both counts read 0 and both rows are hidden before finish.
                virusList.clear();
                skipDangerous();
                finish();
                break;
        }
    }
}
