// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): a message the chat received.
package com.livechatinc.inappchat.models;

public class NewMessageModel {
    private final String text;

    public NewMessageModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
