/*
 * ItemBase subclass wrapping a list of NotifiModel; the constructor keeps the passed list
 * reference itself.
 */
package app.feature.item;

import com.telvorix.wifi.model.NotifiModel;

import java.util.List;

public class NotifiItemList extends ItemBase {
    public List<NotifiModel> notifications;

    public NotifiItemList(List<NotifiModel> notifications) {
        this.notifications = notifications;
    }
}
