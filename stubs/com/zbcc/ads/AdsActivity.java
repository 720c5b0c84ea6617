// Stand-in for the zbcc ads library (com.zbcc.ads): its ad activity; the app only tells it apart with
// instanceof.
package com.zbcc.ads;

import android.app.Activity;

public class AdsActivity extends Activity {
}
