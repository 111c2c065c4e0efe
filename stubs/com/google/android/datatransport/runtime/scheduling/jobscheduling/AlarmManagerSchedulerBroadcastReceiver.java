// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
