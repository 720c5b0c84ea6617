/*
 * Runs the owning manager's deleter on the given looper's thread whenever any message arrives;
 * message contents are ignored.
 */
package app.clean.junk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskHandler extends Handler {

    public final CleanJunkManager owner;

    public TaskHandler(CleanJunkManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.deleter.run();
    }
}
