/*
 * Empty ItemBase subclass whose only distinguishing feature is its type.
 */
package app.feature.item;

public class IconHelper extends ItemBase {
}
