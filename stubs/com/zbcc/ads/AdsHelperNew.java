// Stand-in for the zbcc ads library (com.zbcc.ads): its set-up. The stand-in serves no ads, so there is
// nothing to set up.
package com.zbcc.ads;

import android.app.Application;

public class AdsHelperNew {

    public static void init(Application app) {
    }
}
