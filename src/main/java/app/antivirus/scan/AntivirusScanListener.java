package app.antivirus.scan;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.antivirus.AntivirusActivity;
import com.telvorix.wifi.widget.AntivirusScanView;

import java.util.List;

import app.main.module.scan.AntivirusScanContract;

public class AntivirusScanListener implements AntivirusScanContract.ScanListener {

  public final AntivirusActivity antivirusActivity;

  public AntivirusScanListener(AntivirusActivity antivirusActivity) {
    this.antivirusActivity = antivirusActivity;
  }

  @Override public void onScanProgress(String current, String virusNum, String dangerousNum, String progressValue) {
    antivirusActivity.mAntivirusScanView.setContent(current);
    antivirusActivity.mAntivirusScanView.setProgress(Integer.parseInt(progressValue));

    if (virusNum != null && !virusNum.isEmpty()) {
      AntivirusScanView scanView = antivirusActivity.mAntivirusScanView;
      if (scanView.llVirus.getAlpha() == 0.0f) {
        YoYo.with(Techniques.FadeIn).duration(1000L).playOn(scanView.llVirus);
      }
    }
    if (dangerousNum != null && !dangerousNum.isEmpty() && Integer.parseInt(dangerousNum) != 0) {
      AntivirusScanView scanView = antivirusActivity.mAntivirusScanView;
      if (scanView.llDangerous.getAlpha() == 0.0f) {
        YoYo.with(Techniques.FadeIn).duration(1000L).playOn(scanView.llDangerous);
      }
    }
  }

  @Override public void onScanFinished(List<TaskInfo> infectedList, List<TaskInfo> warningList) {
    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(antivirusActivity.mAntivirusScanView);
    antivirusActivity.virusList.clear();
    antivirusActivity.virusList.addAll(infectedList);
    antivirusActivity.dangerousList.clear();
    antivirusActivity.dangerousList.addAll(warningList);
    antivirusActivity.showScanResult();
    antivirusActivity.tvToolbar.setVisibility(View.INVISIBLE);
    antivirusActivity.scanFinished = true;
    AntivirusScanView scanView = antivirusActivity.mAntivirusScanView;
    scanView.animationScan.cancelAnimation();
    scanView.animationProgress.cancelAnimation();
    // Start the completion animation after the fade-out has finished
    new Handler().postDelayed(() -> scanView.startScanCompleteAnim(), 1000L);
    antivirusActivity.imMenuToolbar.setVisibility(View.VISIBLE);

  }

}
