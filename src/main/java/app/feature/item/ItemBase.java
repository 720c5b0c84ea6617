/*
 * Empty common supertype that every item class in this package extends.
 */
package app.feature.item;

public class ItemBase {
}
