package app.clean.junk.stats;

/**
 * The waits (ms) of the clean-RAM popup and the low-battery popup; RamCleanManager sets them.
 */
public class PopupIntervals {

    /**
     * All delays are in ms. Every field is zero until RamCleanManager sets it.
     */
    public long afterShowDelay, firstShowDelay;
    public int fileCount;
    public int folderCount;
    public long retryDelay;

    public long afterClickDelay;
    public long afterCleanDelay;
    // the least time between two low-battery popups (ms)
    public long interval;
}
