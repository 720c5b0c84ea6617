/*
 * Holds one app's package name, label and icon, all fixed at construction, plus a checked flag
 * that selection screens can change.
 */
package com.telvorix.wifi.model;

import android.graphics.drawable.Drawable;

/**
 * An app as the boost, speed-up, charger, game and selection screens list it.
 */
public class TaskInfo {

    private final String packageName;
    private final String title;
    private final Drawable icon;
    /**
     * Checked state for selection lists. It starts false and is the only field that changes after
     * construction.
     */
    private boolean chceked;

    public TaskInfo(String packageName, String title, Drawable icon) {
        this.packageName = packageName;
        this.title = title;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChceked() {
        return chceked;
    }

    public void setChceked(boolean chceked) {
        this.chceked = chceked;
    }
}
