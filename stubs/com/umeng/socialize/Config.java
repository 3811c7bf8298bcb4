package com.umeng.socialize;

/**
 * Stand-in for the share SDK's Config: only the debug switch the app sets.
 */
public class Config {
    public static boolean DEBUG = false;
}
