package app.clean.junk.stats;

/**
 * Byte totals are long, counts are int; all start at zero.
 */
public class ScanStats {

    public long apkBytes, cacheBytes;
    public int fileCount;
    public int folderCount;
    public long junkBytes;

    public long residueBytes;
    public long scannedBytes;
    // the least time between two low-battery popups (ms)
    public long interval;
}
