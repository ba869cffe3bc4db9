/*
 * Request-source abstraction with two abstract operations: request, send, requestData and
 * postRequest all forward to sendRequest, and cancelRequest forwards to cancelRequests, so an
 * implementer writes only those two.
 */
package com.nordelia.app.http.data.net;

public interface DataSource<T> {
    void sendRequest(T requestText, Class responseClass);

    void cancelRequests(Class responseClass);

    default void request(T requestText, Class responseClass) {
        sendRequest(requestText, responseClass);
    }

    default void send(T requestText, Class responseClass) {
        sendRequest(requestText, responseClass);
    }

    default void requestData(T requestText, Class responseClass) {
        sendRequest(requestText, responseClass);
    }

    default void postRequest(T requestText, Class responseClass) {
        sendRequest(requestText, responseClass);
    }

    default void cancelRequest(Class responseClass) {
        cancelRequests(responseClass);
    }
}
