/*
 * ItemBase subclass that holds the one Config.FUNCTION value given to its constructor.
 */
package app.feature.item;

import com.telvorix.wifi.utils.Config;

public class FunctionItem extends ItemBase {
    public Config.FUNCTION function;

    public FunctionItem(Config.FUNCTION function) {
        this.function = function;
    }
}
