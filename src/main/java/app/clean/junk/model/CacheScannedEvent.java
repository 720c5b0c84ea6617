/*
 * Carries the items found by a cache scan, with their combined size, to event subscribers.
 */
package app.clean.junk.model;

import java.util.List;

import app.clean.core.entity.CleanItem;

public class CacheScannedEvent {

    public List<CleanItem> items;
    public long totalSize;

    public CacheScannedEvent(long size, List<CleanItem> items) {
        this.totalSize = size;
        this.items = items;
    }
}
