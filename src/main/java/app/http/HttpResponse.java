/*
 * Implements Response2 as a mutable holder: callers assign the public url, contentType,
 * contentLength and statusCode fields, and the matching getters return them unchanged.
 */
package app.http;

import java.net.URL;
import java.util.Map;

final public class HttpResponse implements Response2 {
    @Override
    public final Map getHeaders() {
        return null;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getBody() {
        return null;
    }

    @Override
    public final URL getUrl() {
        return this.url;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final int getContentLength() {
        return this.contentLength;
    }

    /**
     * Each field starts as null or 0 until a caller assigns it, and no getter validates what was
     * stored.
     */
    public URL url;
    public String contentType;
    public int contentLength;
    public int statusCode;
}
