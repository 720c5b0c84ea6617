/*
 * Initialises the ad mediation SDK, guarded by a static flag so that later calls do nothing. It
 * tags the user with the app's distribution channel and the device's Android ID, builds the SDK
 * configuration and calls initialize.
 */
package ad.gromore.nativead;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.UserInfoForSegment;

import app.sdk.ad.channel.ChannelUtil;

public class SdkInitializer {

    /**
     * Set only after initialize returns, so if initialize throws the flag stays false and a later
     * call tries again.
     */
    public static boolean sdkInitialized;

    public static void initSdk(Context context){

        if (!sdkInitialized) {
            UserInfoForSegment userInfo = new UserInfoForSegment();
            userInfo.setChannel(ChannelUtil.getChannel());
            String publisherDid = null;
            // If reading the ID fails, the error is printed and the config gets a null publisher
            // ID, and initialisation still goes ahead.
            try {
                publisherDid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .appName("\u96f7\u9706\u6e05\u7406\u52a9\u624b")
                    .openAdnTest(false)
                    .isPanglePaid(false)//pangle 代码位类型：false装机量代码位---true 付费代码位
                    .setPublisherDid(publisherDid)//穿山甲SDK需要

                    .openDebugLog(false)
                    .usePangleTextureView(true)
                    .setPangleTitleBarTheme(0)
                    .allowPangleShowNotify(true)
                    .allowPangleShowPageWhenScreenLock(true)
                    .setPangleDirectDownloadNetworkType(4, 1)
                    .needPangleClearTaskReset()
                    .setUserInfoForSegment(userInfo)
                    .build();
            TTMediationAdSdk.initialize(context,ttAdConfig);
            sdkInitialized = true;
        }
    }


}
