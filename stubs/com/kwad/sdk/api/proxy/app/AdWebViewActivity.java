// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api.proxy.app): its ad web page activity; the app only
// tells it apart with instanceof.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class AdWebViewActivity extends Activity {
}
