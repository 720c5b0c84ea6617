/*
 * An ItemBase that carries a type code and the size selected under that type.
 */
package app.feature.item;

public class SelectedSizeItem extends ItemBase {
    public int type;
    public long selectedSize;

    public SelectedSizeItem(int type, long selectedSize) {
        this.type = type;
        this.selectedSize = selectedSize;
    }
}
