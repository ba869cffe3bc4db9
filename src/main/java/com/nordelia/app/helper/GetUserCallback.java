/*
 * Wraps a caller's IGetUserResponse in a Graph request callback. When the response arrives, a JSON
 * body without an error is mapped to a User; any other response passes null on.
 */
package com.nordelia.app.helper;

import android.net.Uri;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.nordelia.app.entity.model.User;

import org.json.JSONObject;

/**
 * Turns the Graph "/me" reply into a User; a failed or empty reply gives null.
 */
public class GetUserCallback {

    public interface IGetUserResponse {
        void onCompleted(User user);
    }

    private final IGetUserResponse getUserResponse;
    private final GraphRequest.Callback callback;

    public GetUserCallback(final IGetUserResponse getUserResponse) {
        this.getUserResponse = getUserResponse;
        callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                User user = null;
                JSONObject userObj = response.getJSONObject();
                if (response.getError() == null && userObj != null) {
                    user = jsonToUser(userObj);
                }
                // Called for every response, error or not, so receivers must handle a null user.
                GetUserCallback.this.getUserResponse.onCompleted(user);
            }
        };
    }

    public GraphRequest.Callback getCallback() {
        return callback;
    }

    /**
     * Missing fields fall back differently: an absent picture gives an empty Uri, name and id
     * become empty strings through optString's default, and email becomes null.
     */
    private static User jsonToUser(JSONObject user) {
        String pictureUrl = "";
        JSONObject picture = user.optJSONObject("picture");
        if (picture != null && picture.optJSONObject("data") != null) {
            pictureUrl = picture.optJSONObject("data").optString("url");
        }
        return new User(Uri.parse(pictureUrl), user.optString("name"), user.optString("id"), user.optString("email", null));
    }
}
