package com.umeng.socialize.common;

/**
 * Stand-in for the share SDK's QueuedWork: only the thread-pool switch the app sets.
 */
public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
