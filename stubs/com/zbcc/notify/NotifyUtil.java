// Stand-in for the zbcc library's keep-alive notification (com.zbcc.notify). The app posts its own
// persistent notification (ServiceManager), so the stand-in posts none.
package com.zbcc.notify;

public class NotifyUtil {

    public static void sendKeepAliveNoti() {
    }
}
