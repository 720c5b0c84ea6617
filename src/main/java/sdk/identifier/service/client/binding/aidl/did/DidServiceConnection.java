/*
 * Receives the binding callbacks for a session: on connect it stores the resolved interface in the
 * session and counts down its latch, waking the thread waiting in connect; on disconnect it clears
 * the interface.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DidServiceConnection implements ServiceConnection {
  public ServiceSession session;
  
  public DidServiceConnection(ServiceSession session) {
    this.session = session;
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    try {
      this.session.didService = DidAidlStub.asInterface(service);
      if (this.session.bindLatch != null)
        this.session.bindLatch.countDown(); 
    } catch (Throwable throwable) {}
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name) {
    this.session.didService = null;
  }
}
