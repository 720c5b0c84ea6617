/*
 * Declares the identifier queries and support check that the proxy and client implement.
 */
package sdk.identifier.service.client.binding.aidl.did;

import android.os.IInterface;

public interface DidAidlInterface extends IInterface {
  String getAid();
  
  String getDid();
  
  String getGuid();
  
  String getVid();
  
  boolean isSupported();
}
