package app.feature.event.dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatch data from one class to other without class relation and data relation.
 */

public class ListenerHub {

    /**
     * Created lazily by getInstance; read it through that method rather than directly.
     */
    public static ListenerHub instance;
    /**
     * Callers register by adding here directly; list order is delivery order.
     */
    public List<ValueListener> listeners = new ArrayList<>();

    public static ListenerHub getInstance() {
        if(instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    /**
     * Every listener gets the same object; with none registered, nothing happens.
     */
    public void dispatch(Object data) {
        for(ValueListener listener : listeners) {
            listener.accept(data);
        }
    }
}
