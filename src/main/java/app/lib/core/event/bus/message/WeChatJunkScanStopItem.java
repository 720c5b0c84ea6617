package app.lib.core.event.bus.message;

import app.feature.item.ItemBase;

/**
 * Sent on ListenerHub when the user leaves the WeChat clean screen.
 */
public class WeChatJunkScanStopItem extends ItemBase {
}
