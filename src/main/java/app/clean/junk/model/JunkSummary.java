package app.clean.junk.model;

import java.util.List;

import app.clean.core.entity.CleanItem;

public class JunkSummary {

    public List<CleanItem> items;
    public long totalSize;

    /**
     * totalSize is stored as passed, not derived from items.
     */
    public JunkSummary(long size, List<CleanItem> items) {
        this.totalSize = size;
        this.items = items;
    }
}
