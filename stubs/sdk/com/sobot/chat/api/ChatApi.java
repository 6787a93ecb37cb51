package com.sobot.chat.api;

import com.sobot.chat.api.model.ZhiChiMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Sobot chat server API. sendPicture reads the file on a worker thread as an upload would,
 * reporting progress per chunk, then success (code "1"), or code "0" when there is no conversation (empty cid),
 * or failure when the file can't be read.
 */
public class ChatApi {

    public void sendPicture(String cid, String uid, final String filePath, String appKey,
                            final RequestCallback<ZhiChiMessage> callback) {
        new Thread(() -> {
            File file = new File(filePath);
            long total = file.length();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    current += n;
                    callback.onProgress(total, current, current >= total);
                }
            } catch (IOException e) {
                callback.onFailure(e, "图片读取失败");
                return;
            }
            callback.onSuccess(new ZhiChiMessage(cid == null || cid.isEmpty() ? "0" : "1"));
        }).start();
    }
}
