package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot SDK's chat message.
 */
public class ZhiChiMessageBase {

    private String id;
    private String senderType;
    private ZhiChiReplyAnswer answer;
    private boolean voideIsPlaying;

    public ZhiChiReplyAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(ZhiChiReplyAnswer answer) {
        this.answer = answer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setVoideIsPlaying(boolean voideIsPlaying) {
        this.voideIsPlaying = voideIsPlaying;
    }
}
