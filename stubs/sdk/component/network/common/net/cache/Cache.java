// Stand-in for the Pangle adnet network library (renamed copy, sdk.component.network.common.net): the cache entry a
// response carries.
package sdk.component.network.common.net.cache;

public interface Cache {

    class Entry {
        public byte[] data;
    }
}
