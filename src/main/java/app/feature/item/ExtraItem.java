/*
 * An ItemBase with no state of its own; only its type tells it apart.
 */
package app.feature.item;

public class ExtraItem extends ItemBase {
}
