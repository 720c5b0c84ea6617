/*
 * Prepares the ad SDK for the current process. It starts the device-identifier helper and logs the
 * advertising ID once a supplier reports back. On Android P and later it gives non-main processes
 * their own WebView data directory, and it finally switches on the ad SDK's permission settings. A
 * failure in identifier setup is caught and printed, so the later steps still run.
 */
package app.sdk.ad.ui;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.telvorix.wifi.CleanMasterApp;

import org.litepal.LitePalApplication;

import app.core.main.log.AdLogger;

public class BaiduSdkInitializer {

    public static void init() {
        // Throwable rather than Exception is caught, so errors raised by the helper are handled as
        // well as exceptions.
        try {
            int ret = MdidSdkHelper.InitSdk(LitePalApplication.getContext(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        AdLogger.info("Baidu", "oaid=" + idSupplier.getOAID());
                    }
                }
            });
            AdLogger.info("Baidu", "mdidsdk初始化" + ret);
            AdLogger.debug("Baidu", "Baidu SDK version: " + AdSettings.getSDKVersion());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Application.getProcessName only exists from API 28, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CleanMasterApp app = CleanMasterApp.instance;
            String processName = Application.getProcessName();
            // non-main processes need their own WebView data directory
            if (!TextUtils.isEmpty(processName) && !LitePalApplication.getContext().getPackageName().equals(processName)) {
                // The suffix must be set before any WebView is created in this process; the main
                // process, whose name equals the package name, keeps the default directory.
                WebView.setDataDirectorySuffix(processName);
            }
        }

        MobadsPermissionSettings.setPermissionAppList(true); // 允许应用列表
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true); // 允许获取位置
        MobadsPermissionSettings.setPermissionStorage(true); // 访问外部存储权限
    }
}
