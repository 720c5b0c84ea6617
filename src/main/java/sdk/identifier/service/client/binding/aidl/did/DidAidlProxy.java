package sdk.identifier.service.client.binding.aidl.did;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Each call writes the interface token, sends its code (isSupported 1, getDid 2, getGuid 3, getVid
 * 4, getAid 5) and reads one reply value. The codes must match the service's numbering.
 */
public final class DidAidlProxy implements DidAidlInterface {
  public IBinder remote;
  
  public DidAidlProxy(IBinder remote) {
    this.remote = remote;
  }
  
  @Override
  public final String getGuid() {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    // Stays empty if the transaction or the read fails.
    String str1 = "";
    try {
      parcel.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(3, parcel, parcel1, 0);
      // Rethrows an exception sent back by the service; the catch then leaves the empty default.
      parcel1.readException();
      str1 = parcel1.readString();
    } catch (Throwable throwable) {}
    // Recycled after the try so both parcels return to the pool even when the call fails.
    parcel1.recycle();
    parcel.recycle();
    return str1;
  }
  
  @Override
  public final String getAid() {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    String str1 = "";
    try {
      parcel.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(5, parcel, parcel1, 0);
      parcel1.readException();
      str1 = parcel1.readString();
    } catch (Throwable throwable) {}
    parcel1.recycle();
    parcel.recycle();
    return str1;
  }
  
  @Override
  public final String getVid() {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    String str1 = "";
    try {
      parcel.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(4, parcel, parcel1, 0);
      parcel1.readException();
      str1 = parcel1.readString();
    } catch (Throwable throwable) {}
    parcel1.recycle();
    parcel.recycle();
    return str1;
  }
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
  @Override
  public final String getDid() {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    String str1 = "";
    try {
      parcel.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(2, parcel, parcel1, 0);
      parcel1.readException();
      str1 = parcel1.readString();
    } catch (Throwable throwable) {}
    parcel1.recycle();
    parcel.recycle();
    return str1;
  }
  
  @Override
  public final boolean isSupported() {
    boolean bool;
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
      this.remote.transact(1, parcel, parcel1, 0);
      parcel1.readException();
      int i = parcel1.readInt();
      bool = true;
      // Only zero reads as false; any other int counts as true.
      if (i == 0)
        bool = false; 
    } catch (Throwable throwable) {
      // a failed call does not count as support
      bool = false;
    } 
    parcel1.recycle();
    parcel.recycle();
    return bool;
  }
}
