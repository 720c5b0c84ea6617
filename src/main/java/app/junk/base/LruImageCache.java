package app.junk.base;

import cacheMap.cacheList.scan.AntivirusScanViewListener;

/**
 * Declares no members; all behaviour is inherited from AntivirusScanViewListener.
 */
public class LruImageCache extends AntivirusScanViewListener {}
