/*
 * Makes one blocking GET per call. It opens the connection, checks for status 200 and reads the
 * whole body line by line, and the finally block always disconnects; every failure ends as null.
 */
package com.dalladex.beforeafterframes;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a text resource (the JSON lists of the content server) over HTTP.
 */
public class HttpHandler {

    public HttpHandler() {
    }

    /**
     * GETs the url and returns its body, or null when the request fails or the server does not
     * answer 200. Blocks; callers run it off the UI thread.
     */
    public String makeServiceCall(String reqUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // Connecting and reading are each limited to 15 seconds; a timeout takes the exception
            // path and returns null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // The body is decoded as UTF-8 whatever charset the server names.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets '\n' back; a non-empty result
                // always ends with a newline, even when the body did not.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
