package thirdparty.query;

import android.content.Context;
import android.view.View;

import org.apache.http.HttpHost;

/**
 * Per-bind settings of a feed row's view (AQuery-like): the view being bound, its progress view,
 * cache policy and proxy. NativeCPUView.bindContent sets them and resets them after each bind.
 */
public class ExposureTracker {
    public Context context;
    public View mView;
    public Object uriReplacedMacroSet;
    public Object nrurlReplacedMacroSet;
    public Object clickArea;
    public int mLoadWithHttpProxy;
    public HttpHost getClickArea;

    public ExposureTracker(Context context) {
        this.context = context;
    }
}
