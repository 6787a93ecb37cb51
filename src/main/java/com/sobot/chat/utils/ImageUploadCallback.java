/*
 * Upload listener that turns the picture request's outcomes into Handler messages carrying tim as
 * obj: 402 for success, 403 with a percentage in arg1 for progress, and 401 for failure. A reply
 * whose code is not 1 is routed through onFailure, and nothing is posted when tim is null.
 */
package com.sobot.chat.utils;

import android.os.Handler;
import android.os.Message;

import com.sobot.chat.api.RequestCallback;
import com.sobot.chat.api.model.ZhiChiMessage;

final class ImageUploadCallback implements RequestCallback<ZhiChiMessage> {

    final String tim;

    final Handler handler;

    ImageUploadCallback(String tim, Handler handler) {
        this.tim = tim;
        this.handler = handler;

    }

    @Override
    public void onSuccess(ZhiChiMessage data) {
        // The code must be numeric; only 1 counts as success, other codes are reported as failure.
        int code = Integer.parseInt(data.getCode());
        if (1 == code) {
            if (tim != null) {
                // obtainMessage takes a pooled Message that is already targeted at this handler.
                Message handlerMessage = handler.obtainMessage();
                handlerMessage.what = 402;
                handlerMessage.obj = tim;
                handler.sendMessage(handlerMessage);
            }
        } else {
            // The exception is null here, and the reply code becomes the failure description.
            onFailure(null, data.getCode());
        }
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        LogUtils.i("\u53d1\u9001\u56fe\u7247 \u8fdb\u5ea6:" + current + "/" + total);
        if (tim != null) {
            Message handlerMessage = handler.obtainMessage();
            handlerMessage.what = 403;
            handlerMessage.obj = tim;
            // The percentage uses long math before narrowing, so 512 of 2048 bytes gives 25 and
            // large byte counts do not overflow int.
            handlerMessage.arg1 = Integer.parseInt(String.valueOf(current * 100L / total));
            handler.sendMessage(handlerMessage);
        }
    }

    @Override
    public void onFailure(Exception e, String des) {
        
        LogUtils.i("\u53d1\u9001\u56fe\u7247error:"+des.toString()+"exception:"+e);
        
        if (tim != null) {
            Message handlerMessage = handler.obtainMessage();
            handlerMessage.what = 401;
            handlerMessage.obj = tim;
            handler.sendMessage(handlerMessage);
        }
    }
}
