// Stand-in for the LiveChat chat-window library (copied under com.sellanor.inappchat): a message the chat received.
package com.sellanor.inappchat.models;

public class NewMessageModel {
    private final String text;

    public NewMessageModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
