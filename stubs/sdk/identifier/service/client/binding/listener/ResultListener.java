// Stand-in for the MSA device-id SDK's result listener (sdk.identifier).
package sdk.identifier.service.client.binding.listener;

import sdk.identifier.service.client.binding.aidl.IdProvider;

public interface ResultListener {
    void onResult(boolean supported, IdProvider provider);
}
