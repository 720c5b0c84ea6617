/*
 * Carries the items found by a downloads scan, with their combined size, to event subscribers.
 */
package app.clean.junk.model;

import java.util.List;

import app.clean.core.entity.CleanItem;

public class DownloadsScannedEvent {

    public List<CleanItem> items;
    public long totalSize;

    public DownloadsScannedEvent(long size, List<CleanItem> items) {
        this.totalSize = size;
        this.items = items;
    }
}
