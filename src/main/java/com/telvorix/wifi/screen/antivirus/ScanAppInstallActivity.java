/*
 * Checks one newly installed package, named by EXTRA_PACKAGE, against the antivirus permission
 * lists and shows the verdict after a 2-second scan animation. It reads the package with its
 * requested permissions and checks VIRUS_PERMISSIONS first. It checks DANGEROUS_PERMISSIONS only
 * if no virus permission matched, and then picks the virus, dangerous or safe text. launch also
 * serves the uninstall-leftovers screen, which reads the same extra.
 */
package com.telvorix.wifi.screen.antivirus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

import app.main.module.scan.AntivirusScanContract;
import app.util.DelayHandler;

/**
 * Pop-up after an app is installed: scans it by the antivirus rule while the scan animation plays,
 * then shows the verdict and the risky permission; "use now" opens the app, ok closes.
 */
public class ScanAppInstallActivity extends BaseActivity {
    public static final String EXTRA_PACKAGE = "package name";

    public LottieAnimationView avScanView;
    public ImageView imIconApp;
    public ImageView imIconApp2;
    public View llContent;
    public View llScan;
    public TextView tvAppName;
    public TextView tvPkgName;
    public TextView tvContent;
    public TextView tvVirusName;
    public TextView tvUseNow;

    public String packageName;

    /**
     * For the package receiver: opens this scan (packageName was just installed) or the leftovers
     * screen (it was just removed).
     */
    public static void launch(Context context, Class<? extends BaseActivity> screen, String packageName) {
        // NEW_TASK is needed because the caller is a receiver's context. The package name travels
        // under EXTRA_PACKAGE for either screen.
        context.startActivity(new Intent(context, screen)
                .putExtra(EXTRA_PACKAGE, packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_install);
        ButterKnife.bind(this);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        PackageManager pm = getPackageManager();
        PackageInfo info;
        try {
            // GET_PERMISSIONS fills in the requested permissions that findPermission checks. If
            // the package is already gone, the call throws and the screen closes without showing
            // anything.
            info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            finish();
            return;
        }
        imIconApp.setImageDrawable(pm.getApplicationIcon(info.applicationInfo));
        imIconApp2.setImageDrawable(pm.getApplicationIcon(info.applicationInfo));
        tvAppName.setText(pm.getApplicationLabel(info.applicationInfo));
        tvPkgName.setText(packageName);
        String virus = AntivirusScanContract.findPermission(info, AntivirusScanContract.VIRUS_PERMISSIONS);
        // Worked case: an app with no virus permission but one dangerous permission gives virus
        // null, risk set to that permission, and the dangerous text. An app with a virus
        // permission shows that permission even if it also has dangerous ones.
        String risk = virus != null ? virus : AntivirusScanContract.findPermission(info, AntivirusScanContract.DANGEROUS_PERMISSIONS);
        tvContent.setText(virus != null ? R.string.install_virus : risk != null ? R.string.install_dangerous : R.string.install_safe);
        // For a safe app, risk is null and the field shows no text.
        tvVirusName.setText(risk);
        avScanView.playAnimation();
        // The verdict is ready at once; the 2000 ms delay only lets the animation play before the
        // scan view is swapped for the content.
        DelayHandler.postDelayed(() -> {
            llScan.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }, 2000L);
    }

    public void click(View view) {
        // The launch intent is null for a package with no launcher activity. In that case "use
        // now" just closes, the same as ok.
        Intent open = getPackageManager().getLaunchIntentForPackage(packageName);
        if (view.getId() == R.id.use_now && open != null) {
            startActivity(open);
        }
        finish();
    }
}
