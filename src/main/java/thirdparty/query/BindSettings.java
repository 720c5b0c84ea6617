package thirdparty.query;

import android.content.Context;
import android.view.View;

import org.apache.http.HttpHost;

/**
 * Per-bind settings of a feed row's view (AQuery-like): the view being bound, its auth handle,
 * progress view, transformer, cache policy and proxy. NativeCPUView.bindContent sets them and
 * resets them after each bind.
 */
public class BindSettings {
    public Context context;
    public View mView;
    public Object authHandle;
    public Object progress;
    public Object transformer;
    public int policy;
    public HttpHost proxy;

    /**
     * Only the context is set here; the rest stay null or 0 until a bind sets them.
     */
    public BindSettings(Context context) {
        this.context = context;
    }
}
