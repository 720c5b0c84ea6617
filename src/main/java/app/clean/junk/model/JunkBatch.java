package app.clean.junk.model;

import java.util.List;

import app.clean.core.entity.CleanItem;

public class JunkBatch {

    public List<CleanItem> items;
    public long totalSize;

    /**
     * totalSize is taken as given, not summed from items.
     */
    public JunkBatch(long size, List<CleanItem> items) {
        this.totalSize = size;
        this.items = items;
    }
}
