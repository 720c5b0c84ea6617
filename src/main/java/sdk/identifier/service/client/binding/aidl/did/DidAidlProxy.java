/*
 * Client-side binder proxy that turns each identifier query into one synchronous transaction on
 * the remote binder. Any failure is swallowed, so the string getters fall back to an empty string
 * and the support check falls back to false.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Each call writes the interface token, sends its code (isSupported 1, getDid 2, getGuid 3, getVid
 * 4, getAid 5) and reads one reply value. The codes must match the service's numbering.
 */
public final class DidAidlProxy implements DidAidlInterface {
  /**
   * Binder passed in by the stub; every transaction goes through it, and asBinder returns it.
   */
  public IBinder remote;
  
  /**
   * The binder is stored unchecked; a null one makes each call fail into its catch and return the
   * default.
   */
  public DidAidlProxy(IBinder remote) {
    this.remote = remote;
  }
  
  @Override
  public final String getGuid() {
    // Both parcels come from the pool and are recycled after the try block, whether the call
    // succeeded or threw.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    // This empty default is what callers get when the transaction or the read throws.
    String result = "";
    try {
      data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(3, data, reply, 0);
      // Throws any exception the service wrote into the reply, which lands in the empty catch
      // before the string is read.
      reply.readException();
      result = reply.readString();
    } catch (Throwable throwable) {}
    reply.recycle();
    data.recycle();
    return result;
  }
  
  @Override
  public final String getAid() {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    String result = "";
    try {
      data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      result = reply.readString();
    } catch (Throwable throwable) {}
    reply.recycle();
    data.recycle();
    return result;
  }
  
  @Override
  public final String getVid() {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    String result = "";
    try {
      data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      result = reply.readString();
    } catch (Throwable throwable) {}
    reply.recycle();
    data.recycle();
    return result;
  }
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
  @Override
  public final String getDid() {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    String result = "";
    try {
      data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      result = reply.readString();
    } catch (Throwable throwable) {}
    reply.recycle();
    data.recycle();
    return result;
  }
  
  @Override
  public final boolean isSupported() {
    boolean supported;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero int counts as supported; for example, 1 or -1 gives true and 0 gives false.
      int value = reply.readInt();
      supported = true;
      if (value == 0)
        supported = false; 
    } catch (Throwable throwable) {
      // a failed call does not count as support
      supported = false;
    } 
    reply.recycle();
    data.recycle();
    return supported;
  }
}
