// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): licence, group, visitor and custom parameters of a chat, as the chat page URL.
package com.livechatinc.inappchat;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ChatWindowConfiguration {
    static final String CHAT_URL = "https://secure.livechatinc.com/licence/%s/v2/open_chat.cgi";

    final String licenceNumber;
    final String groupId;
    final String visitorName;
    final String visitorEmail;
    final Map<String, String> customParams;

    private ChatWindowConfiguration(Builder b) {
        licenceNumber = b.licenceNumber;
        groupId = b.groupId;
        visitorName = b.visitorName;
        visitorEmail = b.visitorEmail;
        customParams = b.customParams;
    }

    String getChatUrl() {
        Uri.Builder u = Uri.parse(String.format(CHAT_URL, Uri.encode(licenceNumber))).buildUpon();
        if (groupId != null) u.appendQueryParameter("group", groupId);
        if (visitorName != null) u.appendQueryParameter("name", visitorName);
        if (visitorEmail != null) u.appendQueryParameter("email", visitorEmail);
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> e : customParams.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(String.valueOf(e.getValue())));
        }
        if (params.length() > 0) u.appendQueryParameter("params", params.toString());
        return u.build().toString();
    }

    public static class Builder {
        private String licenceNumber;
        private String groupId;
        private String visitorName;
        private String visitorEmail;
        private Map<String, String> customParams = new HashMap<>();

        public Builder setLicenceNumber(String licenceNumber) {
            this.licenceNumber = licenceNumber;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setVisitorName(String visitorName) {
            this.visitorName = visitorName;
            return this;
        }

        public Builder setVisitorEmail(String visitorEmail) {
            this.visitorEmail = visitorEmail;
            return this;
        }

        public Builder setCustomParams(Map<String, String> customParams) {
            this.customParams = customParams != null ? customParams : new HashMap<>();
            return this;
        }

        public ChatWindowConfiguration build() {
            if (licenceNumber == null) throw new IllegalStateException("licence number is required");
            return new ChatWindowConfiguration(this);
        }
    }
}
