/*
 * Receives task scanner progress and results for the phone boost screen. Each scan text update is
 * shown in the rocket scan view after a bold scanning label. When tasks arrive, the callback
 * clears the loading flag and sorts the list by title, ignoring case. It then replaces the
 * activity's task list, marks every task checked and refreshes the adapter. Finally it fades out
 * and hides the scan view that matches the scan type.
 */
package app.screen.feature.page.boost;

import android.os.Handler;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.widget.CpuScanView;
import com.telvorix.wifi.widget.PowerScanView;
import com.telvorix.wifi.widget.RocketScanView;

import java.util.Collections;
import java.util.List;

import app.base.common.util.CommonUtils;
import app.screen.feature.scan.TaskScanner;

public class TaskListCallback implements TaskScanner.TaskResultListener {
    public final PhoneBoostActivity activity;

    public TaskListCallback(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanText(String s) {
        // The content is HTML-style text: "<b>" + the scanning label + "</b>" followed by the
        // scanned text.
        activity.mRocketScanView.setContent(CommonUtils.newBuilder("<b>")
            .append(activity.getString(R.string.scaning))
            .append("</b>")
            .append(s).toString());
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> result) {
        // loading is cleared even when result is null; a null result leaves the task list and scan
        // views unchanged.
        activity.loading = false;
        if (result != null) {
            // The passed list is sorted in place by title without regard to case, so "apple",
            // "Bank", "camera" keep that order.
            Collections.sort(result, (o1, o2)
                -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));

            // Clear then addAll replaces only the contents of the activity's list, keeping the
            // same list object.
            activity.taskList.clear();
            activity.taskList.addAll(result);

            // Every loaded task starts checked, so all are selected by default.
            for (TaskInfo task : activity.taskList) {
                task.setChceked(true);
            }

            activity.taskAdapter.notifyDataSetChanged();

            // 按扫描类型淡出对应的扫描视图，1 秒后隐藏
            switch (activity.scanType.ordinal()) {
                case 1:
                    CpuScanView cpuScanView = activity.mCpuScanView;
                    // The fade lasts 1000 ms and the hide is posted with the same delay, so the
                    // view is hidden as the fade ends.
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(cpuScanView);
                    // Only the CPU view also cancels its scan animation here.
                    cpuScanView.llAnimationScan.cancelAnimation();
                    // A no-argument Handler uses the calling thread's looper, so this callback
                    // must run on a looper thread such as the main thread.
                    new Handler().postDelayed(cpuScanView::hide, 1000L);
                    break;
                case 2:
                    RocketScanView rocketScanView = activity.mRocketScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(rocketScanView);
                    new Handler().postDelayed(rocketScanView::hide, 1000L);
                    break;
                case 4:
                    PowerScanView powerScanView = activity.mPowerScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(powerScanView);
                    new Handler().postDelayed(powerScanView::hide, 1000L);
                    break;
            }
        }
    }
}
