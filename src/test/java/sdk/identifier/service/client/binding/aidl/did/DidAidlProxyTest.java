/*
 * Tests the DID AIDL proxy against a local Binder that plays the remote service. The five proxy
 * calls must each send the interface token and use codes 1 to 5, in call order, and each must
 * return what its reply holds.
 */
package sdk.identifier.service.client.binding.aidl.did;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DidAidlProxyTest {

    @Test
    public void eachCallSendsTheTokenAndItsCodeAndReadsItsReply() {
        final List<Integer> codes = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy wrote a different interface token, so a
                // wrong token fails the call.
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                codes.add(code);
                reply.writeNoException();
                // Code 1 answers int 0, so isSupported must read false. The other codes answer
                // "id" plus the code; code 3, for example, gives "id3" to getGuid.
                if (code == 1) {
                    reply.writeInt(0);
                } else {
                    reply.writeString("id" + code);
                }
                return true;
            }
        };
        DidAidlInterface did = DidAidlStub.asInterface(service);

        assertFalse(did.isSupported());
        assertEquals("id2", did.getDid());
        assertEquals("id3", did.getGuid());
        assertEquals("id4", did.getVid());
        assertEquals("id5", did.getAid());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), codes);
    }
}
