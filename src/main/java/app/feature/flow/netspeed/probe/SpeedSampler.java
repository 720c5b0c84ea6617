/*
 * The handler works as a loop on the main looper. Each message it handles copies the newest
 * downloadSpeeds entry into allSpeeds and queues the next message a second later.
 */
package app.feature.flow.netspeed.probe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Once started (message 0), samples the latest download speed into the tester's allSpeeds every
 * second until cancelled.
 */
public class SpeedSampler {

    public static final long PERIOD = 1000L;

    public Handler handler;

    public SpeedSampler(NetSpeedTester tester) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A tick with a null list or an empty downloadSpeeds adds nothing but still
                // reschedules.
                if (tester.allSpeeds != null && tester.downloadSpeeds != null && !tester.downloadSpeeds.isEmpty()) {
                    tester.allSpeeds.add(tester.downloadSpeeds.get(tester.downloadSpeeds.size() - 1));
                }
                // msg.what is never checked, so every message sent starts its own chain. Two start
                // messages give two samples a second. Only cancel ends the chains.
                sendEmptyMessageDelayed(0, PERIOD);
            }
        };
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
