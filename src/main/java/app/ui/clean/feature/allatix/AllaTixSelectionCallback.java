/*
 * Keeps the AllaTixActivity as the junk adapter's selection callback. It declares no methods of
 * its own beyond holding that reference.
 */
package app.ui.clean.feature.allatix;

import com.telvorix.wifi.screen.allatix.AllaTixActivity;

import app.allatix.adapter.JunkExpandableAdapter;

public class AllaTixSelectionCallback implements JunkExpandableAdapter.JunkSelectionCallback {

    public final AllaTixActivity activity;

    public AllaTixSelectionCallback(AllaTixActivity allaTixActivity) {
        this.activity = allaTixActivity;
    }
}
