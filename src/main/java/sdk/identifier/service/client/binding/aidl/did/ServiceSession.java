/*
 * Holds shared state for one bind attempt: the latch the connecting thread waits on, the
 * connection that sets the remote interface, the binding context, and the callback that gets the
 * outcome.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;

import sdk.identifier.service.client.binding.aidl.ServiceCallback;

public final class ServiceSession {
  public CountDownLatch bindLatch;
  
  public DidAidlInterface didService;
  
  public ServiceCallback callback;
  
  public ServiceConnection connection;
  
  public Context context;
  
  public ServiceSession(Context context) {
    // Count of one: the first connection releases the waiter, and the latch stays open after that.
    this.bindLatch = new CountDownLatch(1);
    this.connection = new DidServiceConnection(this);
    this.context = context;
  }
  
  // Hands the bound service to the callback on success, otherwise reports a failure.
  public final void notifyResult(boolean connected) {
    try {
      if (connected) {
        this.callback.onConnected(this.didService);
        return;
      } 
      this.callback.notifyFailure();
    } catch (Throwable throwable) {}
  }
}
