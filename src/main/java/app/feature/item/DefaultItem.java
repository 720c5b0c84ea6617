/*
 * Empty ItemBase subclass, distinguishable from the others only by its runtime type.
 */
package app.feature.item;

public class DefaultItem extends ItemBase {
}
