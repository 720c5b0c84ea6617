package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.circularprogressindicator.CircularProgressIndicator;

/**
 * The antivirus scan in progress: the scan animation, the percent ring, the app being looked at,
 * and the virus and dangerous rows (transparent until AntivirusScanListener fades them in).
 */
public class AntivirusScanView extends RelativeLayout {
    public LottieAnimationView animationScan;
    public LottieAnimationView animationProgress;
    public CircularProgressIndicator progressIndicator;
    public TextView tvContent;
    public View llVirus;
    public View llDangerous;

    public AntivirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_antivirus_scan, this);
        animationScan = findViewById(R.id.animation_scan);
        animationProgress = findViewById(R.id.animation_progress);
        progressIndicator = findViewById(R.id.progress_scan);
        tvContent = findViewById(R.id.tv_scan_content);
        llVirus = findViewById(R.id.ll_scan_virus);
        llDangerous = findViewById(R.id.ll_scan_dangerous);
        // Both animations start as soon as the view is built, before any progress or content
        // arrives.
        animationScan.playAnimation();
        animationProgress.playAnimation();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setProgress(int progress) {
        progressIndicator.setProgress(progress);
    }

    /** The scan is over and the view has faded out: it leaves the result free. */
    public void startScanCompleteAnim() {
        // GONE hides the view at once and gives its layout space back to the result.
        setVisibility(GONE);
    }
}
