/*
 * Binds to the identifier service, waits briefly for it to connect, then reads all four
 * identifiers and the support flag once and reports them to the listener. connect drives a
 * ServiceSession whose connection sets the remote interface and releases a latch; the session then
 * calls back onConnected or notifyFailure on this object. Values are cached in fields, so the
 * getters only return what the last callback stored; each string starts empty and support starts
 * false.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.TimeUnit;

import sdk.identifier.service.client.binding.aidl.IdProvider;
import sdk.identifier.service.client.binding.aidl.ServiceCallback;
import sdk.identifier.service.client.binding.listener.ResultListener;

public final class DidServiceClient implements IdProvider, ServiceCallback {
  public ResultListener listener;
  
  public ServiceSession session;
  
  public String guid = "";
  
  public String aid = "";
  
  public String vid = "";
  
  public String did = "";
  
  /**
   * Never changed in this class, so isLimited reports false here.
   */
  public boolean limited = false;
  
  public boolean supported = false;
  
  public DidServiceClient(Context context, ResultListener listener) {
    this.listener = listener;
    this.session = new ServiceSession(context);
  }
  
  @Override
  public final void notifyFailure() {
    if (this.listener != null)
      this.listener.onResult(false, this); 
  }
  
  @Override
  public final void onConnected(IInterface service) {
    // Each query sits in its own try, so one failing call leaves that field at its previous value
    // and the rest still run; null results become empty strings.
    DidAidlInterface didAidlInterface = (DidAidlInterface)service;
    try {
      this.did = didAidlInterface.getDid();
      if (this.did == null)
        this.did = ""; 
    } catch (Throwable throwable) {}
    try {
      this.guid = didAidlInterface.getGuid();
      if (this.guid == null)
        this.guid = ""; 
    } catch (Throwable throwable) {}
    try {
      this.aid = didAidlInterface.getAid();
      if (this.aid == null)
        this.aid = ""; 
    } catch (Throwable throwable) {}
    try {
      this.vid = didAidlInterface.getVid();
      if (this.vid == null)
        this.vid = ""; 
    } catch (Throwable throwable) {}
    try {
      this.supported = didAidlInterface.isSupported();
    } catch (Throwable throwable) {}
    // Unbinds before notifying, so the listener sees results already copied into the fields.
    shutDown();
    if (this.listener != null)
      this.listener.onResult(this.supported, this); 
  }
  
  @Override
  public final void shutDown() {
    // Unbinding needs the session, its connection and its context all non-null; otherwise nothing
    // happens.
    if (this.session != null && this.session.connection != null && this.session.context != null)
      this.session.context.unbindService(this.session.connection); 
  }
  
  @Override
  public final boolean isSupported() {
    return this.supported;
  }
  
  @Override
  public final String getGuid() {
    return this.guid;
  }
  
  @Override
  public final IBinder asBinder() {
    return null;
  }
  
  // Binds the DID service and waits up to two seconds for it to connect before reporting the result.
  @Override
  public final void connect(ResultListener listener) {
    ServiceSession session = this.session;
    try {
      session.callback = this;
      Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
      ComponentName componentName = new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
      intent.setComponent(componentName);
      // BIND_AUTO_CREATE starts the service if it is not running.
      if (session.context.bindService(intent, session.connection, Context.BIND_AUTO_CREATE)) {
        // The await result is ignored; whether the connection arrived is judged only by didService
        // being set.
        session.bindLatch.await(2000L, TimeUnit.MILLISECONDS);
        if (session.didService != null) {
          session.notifyResult(true);
          return;
        } 
        // not connected in time: the binding is released before failure is reported
        shutDown();
      } 
      session.notifyResult(false);
    } catch (Throwable throwable) {
      session.notifyResult(false);
    } 
  }
  
  @Override
  public final boolean isLimited() {
    return this.limited;
  }
}
