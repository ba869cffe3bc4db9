/*
 * Builds the whole multipart body in memory when Volley asks for it. getBodyContentType and
 * getBody read one boundary field, so the header announces the same boundary the body uses. Text
 * parameters come first, then file parts, each in its map's iteration order, and the body ends
 * with the closing boundary. The reply is not parsed: parseNetworkResponse passes it through with
 * its cache headers, and deliverResponse hands it to the listener.
 */
package com.nordelia.app.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley POST with a multipart/form-data body: the text fields of getParams() followed by the
 * file parts. The raw reply is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Fixed for the life of the request, so repeated getBody calls and the content type always
     * agree.
     */
    private final String boundary = "nordelia-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;
    private final Map<String, DataPart> dataParts;
    private final Map<String, String> params;

    public VolleyMultipartRequest(int method, String url, Map<String, DataPart> dataParts,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        // With no text parameters, getParams returns null and only file parts are written.
        this(method, url, dataParts, listener, errorListener, null);
    }

    public VolleyMultipartRequest(int method, String url, Map<String, DataPart> dataParts,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.dataParts = dataParts;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the constructor's map; getBody below reads it in place of Volley's default form
        // encoding.
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each text part is a boundary line, a name header, a text/plain header, a blank line,
            // the value and CRLF; a null value is sent as an empty field.
            Map<String, String> textParams = getParams();
            if (textParams != null) {
                for (Map.Entry<String, String> entry : textParams.entrySet()) {
                    write(out, TWO_HYPHENS + boundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    write(out, (entry.getValue() == null ? "" : entry.getValue()) + LINE_END);
                }
            }
            if (dataParts != null) {
                for (Map.Entry<String, DataPart> entry : dataParts.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, TWO_HYPHENS + boundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    // The bytes follow the blank line unchanged, and the CRLF after them ends the
                    // part before the next boundary.
                    write(out, "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    out.write(part.getContent());
                    write(out, LINE_END);
                }
            }
            // The closing delimiter is the boundary with two trailing hyphens, which marks the end
            // of the last part.
            write(out, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            LogUtil.logException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // All header and text content is encoded as UTF-8, including non-ASCII names and file
        // names.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file of the form: its name, bytes and MIME type.
     */
    public static class DataPart {
        private final String fileName;
        /**
         * Stores the caller's array itself, so changes made to it before the body is built end up
         * in the upload.
         */
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
