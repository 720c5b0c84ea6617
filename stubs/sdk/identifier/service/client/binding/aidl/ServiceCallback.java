// Stand-in for the MSA device-id SDK's bind callback (sdk.identifier).
package sdk.identifier.service.client.binding.aidl;

import android.os.IInterface;

public interface ServiceCallback {
    void onConnected(IInterface service);

    void notifyFailure();
}
