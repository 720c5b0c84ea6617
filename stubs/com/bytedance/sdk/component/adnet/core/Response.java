// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet): a request's outcome.
package com.bytedance.sdk.component.adnet.core;

import com.bytedance.sdk.component.adnet.err.VAdError;

import com.bytedance.sdk.component.adnet.cache.Cache;

/**
 * error stays null here; the library also builds failed responses.
 */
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
