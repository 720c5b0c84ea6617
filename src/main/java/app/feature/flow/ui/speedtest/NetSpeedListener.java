/*
 * Receives progress from NetSpeedTester and mirrors it onto the survey activity's text views and
 * speed animation. Each update method checks its views for null first, so updates that arrive
 * after the views are gone are skipped. onSuccess waits half a second through an RxJava Single,
 * writes the tester's final figures, opens the result screen and finishes the survey activity.
 */
package app.feature.flow.ui.speedtest;

import android.annotation.SuppressLint;
import android.util.Log;

import com.telvorix.wifi.screen.netdetection.NetSpeedSurveyActivity;
import com.telvorix.wifi.screen.netdetection.SurveySpeedSuccessActivty;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.common.util.CommonUtils;
import app.feature.flow.netspeed.probe.NetSpeedTester;
import app.rx.support.transform.RxTransformers;

public class NetSpeedListener implements NetSpeedTester.SpeedListener {

    public final NetSpeedSurveyActivity activity;

    public NetSpeedListener(NetSpeedSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUploadSpeed(long speed) {

        if (activity.tv_uploadSpeed != null) {
            activity.tv_uploadSpeed.setText("" + speed);
        }
    }

    @Override
    public void setPing(long speed) {
        if (activity.tv_ping != null) {
            activity.tv_ping.setText("" + speed);
        }
    }


    @Override
    public void updateDownloadSpeed(long speed) {
        // Without the animation view nothing is updated, not even the text fields.
        if (activity.lott_speed == null) {
            return;
        }
        if (activity.tv_downloadSpeed != null) {
            activity.tv_downloadSpeed.setText("" + speed);
        }
        if (activity.tv_title_speed != null) {
            activity.tv_title_speed.setText("" + speed);
        }
        // Maps speed onto animation progress with 100 as full scale, capped at 0.9. For example,
        // speed 45 gives 0.45, and speed 250 gives 2.5, which is capped to 0.9. Zero or negative
        // speeds leave the animation untouched.
        if (speed > 0L) {
            float p = speed / 100f;
            if (p >= 1f) {
                p = 0.9f;
            }
            if (p < 1) {
                // When the target is below the current progress, the animation plays backwards
                // from the current point down to the target; otherwise it plays forward up to it.
                // For example, at progress 0.6 with target 0.45, the range becomes 0.45 to 0.6 at
                // speed -0.9.
                if (activity.lott_speed.getProgress() > p) {
                    activity.lott_speed.setSpeed(-0.9f);
                    activity.lott_speed.setMinAndMaxProgress(p, activity.lott_speed.getProgress());
                } else {
                    activity.lott_speed.setSpeed(0.9f);
                    activity.lott_speed.setMinAndMaxProgress(activity.lott_speed.getProgress(), p);
                }
            } else if (p >= 1) {
                activity.lott_speed.setMinAndMaxProgress(activity.lott_speed.getProgress(), 1);
            }
            activity.lott_speed.playAnimation();
        }
    }


    // Shows the averaged results after a short delay, then opens the result screen.
    @SuppressLint("CheckResult")
    @Override
    public void onSuccess() {
        Log.i(activity.TAG, "success");
        // SuccessEmitter emits a single 0 straight away. Only its arrival matters, and the emitted
        // value is ignored.
        Single.create(SuccessEmitter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.ioToMain())
                .subscribe(integer -> {
                        // runOnUiThread keeps the view updates and the navigation on the main
                        // thread, whichever scheduler delivers the item.
                        activity.runOnUiThread(() -> {
                            if (activity.tv_downloadSpeed != null) {
                                activity.tv_downloadSpeed.setText(CommonUtils.newBuilder("").append(NetSpeedTester.getInstance().getDownloadAverage()).toString());
                            }
                            if (activity.tv_uploadSpeed != null) {
                                activity.tv_uploadSpeed.setText(CommonUtils.newBuilder("").append(NetSpeedTester.getInstance().getDownloadSpeedText()).toString());
                            }
                            if (activity.tv_ping != null) {
                                activity.tv_ping.setText(CommonUtils.newBuilder("").append(NetSpeedTester.getInstance().getAverageSpeed()).toString());
                            }
                            // The result screen is started before this activity finishes, so the
                            // survey screen leaves the back stack.
                            SurveySpeedSuccessActivty.start(activity);
                            activity.finish();
                        });

                });
    }
}
