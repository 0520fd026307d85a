/*
 * Read-only view of an HTTP response's status, headers, body, URL and content type and length.
 */
package app.http;

import java.net.URL;
import java.util.Map;

public interface Response2 {
    Map getHeaders();
    int getStatusCode();
    String getBody();
    URL getUrl();
    String getContentType();
    int getContentLength();
}
