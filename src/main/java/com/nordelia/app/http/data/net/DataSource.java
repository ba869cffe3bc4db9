package com.nordelia.app.http.data.net;

/**
 * responseClass serves as both the decoding target and the tag that cancelRequests filters on.
 */
public interface DataSource<T> {
    void sendRequest(T requestText, Class responseClass);

    void cancelRequests(Class responseClass);
}
