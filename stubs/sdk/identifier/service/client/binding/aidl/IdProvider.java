// Stand-in for the MSA device-id SDK's provider interface (sdk.identifier): one vendor's id client.
package sdk.identifier.service.client.binding.aidl;

import android.os.IInterface;

import sdk.identifier.service.client.binding.listener.ResultListener;

public interface IdProvider extends IInterface {
    boolean isSupported();

    String getGuid();

    boolean isLimited();

    void connect(ResultListener listener);

    void shutDown();
}
