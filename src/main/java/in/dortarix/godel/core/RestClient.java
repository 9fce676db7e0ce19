/*
 * Performs a blocking HTTP GET with 15-second connect and read timeouts, returns the whole body as
 * bytes, and turns every failure into an unchecked exception. On Android it cannot run on the main
 * thread, where network calls are refused.
 */
package in.dortarix.godel.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import in.dortarix.godel.util.FileUtil;

public class RestClient {

    /** Blocking GET: the response body, or a RuntimeException on any failure or non-200 answer. */
    public static byte[] get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Only 200 counts as success; any other code, such as 204 or 404, throws with the code
            // in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("GET " + url + " answered " + connection.getResponseCode());
            }
            return FileUtil.readFully(connection.getInputStream());
        } catch (IOException e) {
            throw new RuntimeException("GET " + url + " failed", e);
        } finally {
            if (connection != null) {
                // Runs on every path, including both throws, so the connection is always released.
                connection.disconnect();
            }
        }
    }
}
