package com.umeng.socialize;

/**
 * Stand-in for the share SDK's UMShareConfig. No platform is reached, so the setting is not kept.
 */
public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
