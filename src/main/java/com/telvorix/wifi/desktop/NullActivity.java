package com.telvorix.wifi.desktop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows nothing: brings the app to the front (as its launcher icon does) and closes. The widget's
 * tap and the pin request's callback land here.
 */
public class NullActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the package has no launcher activity; in that case the activity only closes.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        // Finishes right away so that nothing of it stays in the back stack.
        finish();
    }
}
