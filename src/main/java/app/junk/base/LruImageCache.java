package app.junk.base;

import app.feature.flow.netspeed.probe.AntivirusScanViewListener;

/**
 * Declares no members; all behaviour is inherited from AntivirusScanViewListener.
 */
public class LruImageCache extends AntivirusScanViewListener {}
