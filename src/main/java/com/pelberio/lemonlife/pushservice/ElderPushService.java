/*
 * Android service that returns null from onBind, so no client can bind to it; it adds no other
 * behaviour.
 */
package com.pelberio.lemonlife.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务，交给PushManager.initialize注册
 */
public class ElderPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
