/*
 * ItemBase subclass with no fields, told apart only by its type.
 */
package app.feature.item;

public class CommonItem extends ItemBase {
}
