// Stand-in for the GDT (Tencent) ad SDK (com.qq.e.ads): one of its ad activities; the app only tells it
// apart with instanceof.
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
