/*
 * ItemBase subclass with no data of its own beyond its type.
 */
package app.feature.item;

public class DeliverTask extends ItemBase {
}
