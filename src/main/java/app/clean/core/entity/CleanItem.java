package app.clean.core.entity;

import android.graphics.drawable.Drawable;

/**
 * One junk entry of a scan: an app cache (type 1, by packageName), an old APK (type 0), a
 * Downloads file (type 2) or a document (type 3), the last three by path. checked = ticked for
 * cleaning.
 */
public class CleanItem {
    public String packageName;
    public String name;
    public Drawable icon;
    public long size;
    /**
     * The type decides whether packageName or path names the entry; the class comment lists the
     * codes.
     */
    public int type;
    public String path;
    /**
     * Whether the entry is ticked for cleaning.
     */
    public boolean checked;

    public CleanItem(String packageName, String name, Drawable icon, long size, int type, String path, boolean checked) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.size = size;
        this.type = type;
        this.path = path;
        this.checked = checked;
    }
}
