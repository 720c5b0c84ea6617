package app.feature.core.event.dispatch.item;

import app.feature.item.ItemBase;

/**
 * Hub item about a notification; the home tab ignores it.
 */
public class NotifyItem extends ItemBase {
}
