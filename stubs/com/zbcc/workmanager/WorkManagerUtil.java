// Stand-in for the zbcc library's keep-alive worker (com.zbcc.workmanager): schedules nothing.
package com.zbcc.workmanager;

public class WorkManagerUtil {

    public static void startWorker() {
    }
}
