package app.lib.core.event.bus.message;

import app.feature.item.ItemBase;

/**
 * Sent on ListenerHub when the WeChat clean screen opens.
 */
public class WeChatPageShowItem extends ItemBase {
}
