// Stand-in for the Pangle adnet network library (renamed copy, sdk.component.network.common.net): a request's outcome.
package sdk.component.network.common.net.core;

import com.bytedance.sdk.component.adnet.err.VAdError;

import sdk.component.network.common.net.cache.Cache;

public class Response<T> {
    public final T result;
    public final Cache.Entry cacheEntry;
    public final VAdError error;

    public Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public interface Callback<T> {
        void onResponse(Response<T> response);

        void onErrorResponse(Response<T> response);
    }
}
