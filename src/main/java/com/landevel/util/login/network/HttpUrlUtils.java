/*
 * Performs a blocking GET with 10-second connect and read timeouts, copies the body into memory in
 * 4096-byte chunks and decodes it as UTF-8. Any exception, such as a timeout or an HTTP error
 * status that makes getInputStream throw, is logged and yields null.
 */
package com.landevel.util.login.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlUtils {

    /**
     * Blocking GET; the body as text, or null when the request fails.
     */
    public static String httpClientGetJson(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
