/*
 * Static methods callable from the web view bridge that pass download requests and queries on to
 * DownloadFile, returning each result or an error code through the WebViewCallback.
 */
package com.unity3d.services.core.api;

import com.unity3d.services.core.download.DownloadDestination;
import com.unity3d.services.core.download.DownloadError;
import com.unity3d.services.core.download.DownloadFile;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.webview.bridge.WebViewCallback;
import com.unity3d.services.core.webview.bridge.WebViewExposed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Download {

	@WebViewExposed
	public static void query(Integer downloadId, JSONArray query, WebViewCallback callback) {
		callback.invoke(DownloadFile.query(downloadId, query));
	}

	@WebViewExposed
	public static void getUriForDownloadedFile(Integer downloadId, WebViewCallback callback) {
		callback.invoke(DownloadFile.getUriForDownloadedFile(downloadId));
	}

	@WebViewExposed
	public static void enqueue(JSONObject request, WebViewCallback callback) {
		// getString and getInt throw JSONException when a required key is missing or cannot be
		// read as the expected type, which becomes a JSON_ERROR callback; mimeType, directory,
		// filename and headers are optional and come back null from opt when absent.
		try {
			String uri = request.getString("url");
			String title = request.getString("title");
			String description = request.getString("description");
			Integer visibility = request.getInt("visibility");
			String mimeType = (String)request.opt("mimeType");
			String directory = (String)request.opt("directory");
			String filename = (String)request.opt("filename");
			String destination = request.getString("destination");
			Integer updateIntervalMillis = request.getInt("updateIntervalMillis");
			Integer maxUpdateCount = request.getInt("maxUpdateCount");
			JSONArray headers = (JSONArray)request.opt("headers");

			// A destination string that names no DownloadDestination constant becomes null, so
			// DownloadFile.enqueue returns -1 and the callback receives -1 instead of a real id.
			long downloadId = DownloadFile.enqueue(uri, title, description, visibility, mimeType, directory, filename, getDownloadDestinationFromString(destination), updateIntervalMillis, maxUpdateCount, headers);
			callback.invoke(downloadId);
		}
		catch (JSONException e) {
			callback.error(DownloadError.JSON_ERROR);
		}
	}

	@WebViewExposed
	public static void subscribeDownloadId(Integer downloadId, Integer updateIntervalMillis, Integer maxUpdateCount, WebViewCallback callback) {
		// The callback gets no arguments; progress then reaches the web app as DOWNLOAD events
		// from the polling thread.
		DownloadFile.subscribeDownloadId(downloadId, updateIntervalMillis, maxUpdateCount);
		callback.invoke();
	}

	@WebViewExposed
	public static void unsubscribeDownloadId(Integer downloadId, WebViewCallback callback) {
		DownloadFile.unsubscribeDownloadId(downloadId);
		callback.invoke();
	}

	private static DownloadDestination getDownloadDestinationFromString(String destination) {
		try {
			// valueOf needs the exact constant name, such as PUBLIC_DIR; anything else is logged
			// and mapped to null.
			return DownloadDestination.valueOf(destination);
		}
		catch (IllegalArgumentException ex) {
			DeviceLog.exception("Illegal argument: " + destination, ex);
			return null;
		}
	}
}
