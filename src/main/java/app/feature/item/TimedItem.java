package app.feature.item;

public class TimedItem extends ItemBase {
    public int itemId;
    public long timeMillis;

    public TimedItem(int itemId, long time) {
        this.itemId = itemId;
        this.timeMillis = time;
    }
}
