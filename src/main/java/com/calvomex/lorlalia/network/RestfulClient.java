/*
 * Fetches a URL with one HTTP GET and returns the response body as text, or throws
 * LorlaliaException on any I/O failure or a status outside 200 to 299. The two timeouts given to
 * the constructor apply to every request. Each call opens its own connection and disconnects it
 * before returning, so an instance keeps no state besides the timeouts.
 */
package com.calvomex.lorlalia.network;

import com.calvomex.lorlalia.LorlaliaException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET for the older JSON APIs (car model, mall): the response body as text.
 */
public class RestfulClient {
    /**
     * Both values are in milliseconds and are passed unchanged to each connection.
     */
    private final int connectTimeoutMs;
    private final int readTimeoutMs;

    public RestfulClient(int connectTimeoutMs, int readTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    /** GETs the url; LorlaliaException when the request fails or the status is not 2xx. */
    public StringBuffer httpRequestJson(String url) throws LorlaliaException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setRequestProperty("Accept", "application/json");
            // getResponseCode sends the request and waits for the status, so both timeouts can
            // fire here; a 404, for example, ends as "HTTP 404 for <url>" without reading the
            // body.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new LorlaliaException("HTTP " + status + " for " + url);
            }
            StringBuffer body = new StringBuffer();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                // readLine drops line terminators, so a body of several lines comes back joined
                // with no newlines between them.
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return body;
        } catch (IOException e) {
            // A malformed URL, a timeout or a read error all arrive here, and only their message
            // is carried into the LorlaliaException.
            throw new LorlaliaException("request failed for " + url + ": " + e.getMessage());
        } finally {
            // conn stays null only when building the URL or opening the connection threw first.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
