/*
 * Carries the items found by an APK scan, with their combined size, to event subscribers.
 */
package app.clean.junk.model;

import java.util.List;

import app.clean.core.entity.CleanItem;

public class ApkScannedEvent {

    public List<CleanItem> items;
    public long totalSize;

    public ApkScannedEvent(long size, List<CleanItem> items) {
        this.totalSize = size;
        this.items = items;
    }
}
