/*
 * Resolves a binder into the identifier interface: a null binder yields null, a same-process
 * object that already implements the interface is returned directly, and anything else is wrapped
 * in a proxy.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DidAidlStub extends Binder implements DidAidlInterface {
  public static DidAidlInterface asInterface(IBinder binder) {
    if (binder == null)
      return null; 
    IInterface iInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
    return (iInterface != null && iInterface instanceof DidAidlInterface) ? (DidAidlInterface)iInterface : new DidAidlProxy(binder);
  }
}
