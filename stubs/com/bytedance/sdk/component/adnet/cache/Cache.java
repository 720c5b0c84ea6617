// Stand-in for the Pangle adnet network library (com.bytedance.sdk.component.adnet): the cache entry a
// response carries.
package com.bytedance.sdk.component.adnet.cache;

public interface Cache {

    class Entry {
        public byte[] data;
    }
}
