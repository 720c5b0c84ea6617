package app.feature.flow.netspeed.probe;

import android.os.Bundle;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures the speed of the running download: about once a second it posts the KB/s received
 * since the last time to the tester's uiHandler (what 101010, "type_NetSpeed" = the type, "netspeed_key").
 */
public class SpeedMeter {

    public static final long PERIOD = 1000L;

    public final NetSpeedTester tester;
    public TimerTask task;

    public SpeedMeter(NetSpeedTester tester) {
        this.tester = tester;
    }

    public void start(int type) {
        // A restart cancels the earlier task, so only the newest task keeps posting speeds.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            long lastBytes = tester.receivedBytes;
            long lastTime = System.nanoTime();

            @Override
            public void run() {
                long bytes = tester.receivedBytes;
                long time = System.nanoTime();
                Bundle bundle = new Bundle();
                bundle.putInt("type_NetSpeed", type);
                // Bytes over nanoseconds, scaled to seconds and then to KB. For example, 2,048,000
                // bytes in 1,000,000,000 ns gives 2,000 KB/s. The multiplication comes first so
                // integer division keeps precision.
                bundle.putLong("netspeed_key", (bytes - lastBytes) * 1000000000L / (time - lastTime) / 1024);
                lastBytes = bytes;
                lastTime = time;
                tester.uiHandler.sendMessage(Message.obtain(tester.uiHandler, 101010, bundle));
            }
        };
        // A daemon timer thread doesn't keep the process alive. The first speed is posted one
        // period after start.
        new Timer(true).schedule(task, PERIOD, PERIOD);
    }
}
