/*
 * Asks the Facebook Graph API for the signed-in user's picture, name, id, email and permissions
 * with a GET on /me, using the current access token.
 */
package com.nordelia.app.entity.model;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {
    private static final String ME_ENDPOINT = "/me";

    public static void makeUserRequest(GraphRequest.Callback callback) {
         Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,name,id,email,permissions");

        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), ME_ENDPOINT, parameters, HttpMethod.GET, callback);
        // Runs asynchronously; the result reaches the caller only through the supplied callback.
        request.executeAsync();
    }
}
