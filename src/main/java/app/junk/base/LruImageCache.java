package app.junk.base;

import app.feature.flow.netspeed.probe.NetSpeedTester;

/**
 * Declares no members; all behaviour is inherited from NetSpeedTester.
 */
public class LruImageCache extends NetSpeedTester {}
