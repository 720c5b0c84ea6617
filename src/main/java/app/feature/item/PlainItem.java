package app.feature.item;

/**
 * Item contain nothing. It just present an item.
 */

public class PlainItem extends ItemBase {
}
