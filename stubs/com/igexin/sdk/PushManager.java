package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

/**
 * Stand-in for the push SDK's PushManager. No push server is reached: starting the push service and
 * registering the app's intent service do nothing, so no message is ever delivered.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
    }
}
