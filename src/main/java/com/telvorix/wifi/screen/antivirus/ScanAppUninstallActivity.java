/*
 * Finds what a just-removed package left under Android/data and Android/obb in primary shared
 * storage, adds up its size, and offers to delete it. onCreate collects the folders that exist and
 * sums their sizes with sizeOf. click closes the screen, unless the button is clean. Clean shows
 * the spinning fan, deletes every collected tree with delete, and closes 1.5 s later.
 */
package com.telvorix.wifi.screen.antivirus;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.DelayHandler;

/**
 * Pop-up after an app is uninstalled: what it left in shared storage (Android/data/<package>,
 * Android/obb/<package>) and its size; clean deletes it while the fan turns, cancel or a tap
 * beside the card closes.
 */
public class ScanAppUninstallActivity extends BaseActivity {
    public View llDeleting;
    public View llContent;
    public ImageView imFan;
    public TextView tvContent;

    public final List<File> leftovers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_uninstall);
        ButterKnife.bind(this);
        long size = 0;
        for (String folder : new String[]{"Android/data/", "Android/obb/"}) {
            // The package name arrives under ScanAppInstallActivity's EXTRA_PACKAGE key, because
            // both screens are opened by its launch.
            File file = new File(Environment.getExternalStorageDirectory(), folder + getIntent().getStringExtra(ScanAppInstallActivity.EXTRA_PACKAGE));
            if (file.exists()) {
                leftovers.add(file);
                // For example, a 3 MB data folder and no obb folder give one leftover and a 3 MB
                // total.
                size += sizeOf(file);
            }
        }
        tvContent.setText(getString(R.string.uninstall_leftovers, AppUtils.formatSizeWithSpace(size)));
    }

    public static long sizeOf(File file) {
        // This is recursive. A file counts its own length, and a folder counts 0 for itself plus
        // its children. listFiles returns null for files and unreadable folders, so those add no
        // children.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    public static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty folder. Failed
        // deletes are ignored and the walk goes on.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    public void click(View view) {
        if (view.getId() != R.id.tv_clean) {
            finish();
            return;
        }
        llContent.setVisibility(View.GONE);
        llDeleting.setVisibility(View.VISIBLE);
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(500L);
        turn.setRepeatCount(Animation.INFINITE);
        imFan.startAnimation(turn);
        // Deletion runs here on the main thread, so the fan can't visibly turn until every tree
        // has been walked. The 1.5 s delay then leaves it spinning before the screen closes.
        for (File file : leftovers) {
            delete(file);
        }
        DelayHandler.postDelayed(this::finish, 1500L);
    }
}
