/*
 * Push receiver extending the SDK's GTIntentService for process id, transmitted message, client
 * id, online state and command-result callbacks; every override has an empty body, so each event
 * arrives here and has no effect.
 */
package com.pelberio.lemonlife.pushservice;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 长者版推送消息接收类
 */

public class ElderIntentService extends GTIntentService {

    /**
     * The public no-argument constructor lets Android instantiate the service.
     */
    public ElderIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }


}
