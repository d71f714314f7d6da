/*
 * Wraps Android's DownloadManager for the web app. enqueue() builds and submits a request, then
 * subscribes its id, which adds it to the shared _downloadIds set, registers DownloadEventReceiver
 * and starts a polling thread. The poller and the onClicked/onComplete handlers read chosen cursor
 * columns through query() and send them as DOWNLOAD events to the current WebViewApp, but only for
 * ids still in the set. Removing an id with unsubscribeDownloadId() ends its poller at the next
 * loop check and unregisters the receiver once the set is empty.
 */
package com.unity3d.services.core.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFile {

	/**
	 * query() reads columns in this set with getInt and those in stringColumns with getString; a
	 * requested column in neither set is left out of the result.
	 */
	private static Set<String> intColumns = new HashSet<String>(Arrays.asList(
			DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
			DownloadManager.COLUMN_ID, DownloadManager.COLUMN_REASON,
			DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

	private static Set<String> stringColumns = new HashSet<String>(Arrays.asList(
			DownloadManager.COLUMN_DESCRIPTION,
			DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP,
			DownloadManager.COLUMN_LOCAL_FILENAME,
			DownloadManager.COLUMN_LOCAL_URI,
			DownloadManager.COLUMN_MEDIAPROVIDER_URI,
			DownloadManager.COLUMN_MEDIA_TYPE,
			DownloadManager.COLUMN_TITLE,
			DownloadManager.COLUMN_URI));

	
	// download ids of interest to the webapp
	private static Set<Long> _downloadIds = new ConcurrentSkipListSet<Long>();
	private static DownloadManager _downloadManager;

	private static DownloadManager getDownloadManagerInstance() {
		// Created on first use from the application context and then reused.
		if (_downloadManager == null) {
			_downloadManager = (DownloadManager) ClientProperties.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
		}
		return _downloadManager;
	}
	
	private static boolean hasDownloads() { return !_downloadIds.isEmpty(); }
	
	// notification was clicked
	public static void onClicked(long id) {
		// Notifications for downloads the web app has not subscribed to, or has unsubscribed from,
		// are ignored.
		if (hasDownloadId(id)) {
			JSONArray cols = new JSONArray();
			cols.put(DownloadManager.COLUMN_STATUS);
			cols.put(DownloadManager.COLUMN_REASON);
			JSONObject data = query(id, cols);
			sendToWebview(DownloadEvent.CLICKED, id, data);
		}
	}
	
	public static void onComplete(long id) {
		if (hasDownloadId(id)) {
			JSONArray cols = new JSONArray();
			cols.put(DownloadManager.COLUMN_STATUS);
			cols.put(DownloadManager.COLUMN_REASON);		
			JSONObject data = query(id, cols);
			sendToWebview(DownloadEvent.COMPLETE, id, data);
		}		
	}
	
	private static void sendToWebview(DownloadEvent event, long id, JSONObject data) {
		WebViewApp webViewApp = WebViewApp.getCurrentApp();
		// Events are dropped without retry when no web app exists or it has not finished loading.
		if (webViewApp != null && webViewApp.isWebAppLoaded()) {
			webViewApp.sendEvent(WebViewEventCategory.DOWNLOAD, event, id, data);
		}		
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static String getUriForDownloadedFile(long id) {
		Uri fileUri = getDownloadManagerInstance().getUriForDownloadedFile(id);
		// Null when DownloadManager has no file for the id.
		return fileUri != null ? fileUri.toString() : null;
	}

	// generic query method
	public static JSONObject query(long downloadId, JSONArray query) {
		int queryLength = query.length();

		// An empty column list is rejected before any cursor is opened.
		if (queryLength < 1) {
			throw new IllegalArgumentException("number of columns to query must be non-zero");
		}

		DownloadManager dm = getDownloadManagerInstance();

		DownloadManager.Query downloadQuery = new DownloadManager.Query();
		downloadQuery.setFilterById(downloadId);

		Cursor cursor = dm.query(downloadQuery);
		JSONObject result = new JSONObject();
		// When no row matches the id, the method returns an empty JSONObject.
		if (cursor.moveToFirst() && cursor.getCount() != 0) { // does query have results?
			for (int i = 0; i < queryLength; i++) {
				String column = query.optString(i);
				// A name that is not a cursor column throws IllegalArgumentException out of this
				// method; the poller's catch turns that into an empty update.
				int columnIndex = cursor.getColumnIndexOrThrow(column);
				try {
					if (stringColumns.contains(column)) {
						result.put(column, cursor.getString(columnIndex));
					}
					else if (intColumns.contains(column)) {
						result.put(column, cursor.getInt(columnIndex));
					}
				}
				catch (JSONException e) {
					DeviceLog.exception("Error adding " + column + " to query result", e);
				}

			}
			cursor.close();
		}
		return result;
	}
	
	// main entrypoint for starting download, also subscribes to its status updates
	public static long enqueue(String uri, String title, String description, Integer visibility, 
			String mimeType, String directory, String fileName, DownloadDestination destination, 
			Integer updateIntervalMillis, Integer maxUpdateCount, JSONArray headers) {
		Uri requestUri = Uri.parse(uri);
		
		DownloadManager.Request request = new DownloadManager.Request(requestUri);
		request.setTitle(title);
		request.setDescription(description);
		
		// Notification visibility and media scanning are set only on API 11 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			request.setNotificationVisibility(visibility);
			request.allowScanningByMediaScanner();
		}
		
		if (mimeType != null) { request.setMimeType(mimeType); }

		
		// A null destination returns -1 before anything is enqueued or subscribed.
		if (destination == null) { return -1; }
		switch (destination) {
		case PUBLIC_DIR:
			request.setDestinationInExternalPublicDir(directory, fileName);
			break;
		case FILES_DIR:
			request.setDestinationInExternalFilesDir(ClientProperties.getApplicationContext(), directory, fileName);
			break;
		case CUSTOM_URI:
			String customUri = directory + fileName;
			Uri destinationUri = Uri.parse(customUri);
			request.setDestinationUri(destinationUri);
			break;
		default:
		}
		
		// do headers
		if (headers != null)
		{
			try
			{
				for (int i = 0; i < headers.length(); i++)
				{
					// Each header must be a two-element array of name then value; any bad entry is
					// logged and returns -1 before the request is enqueued.
					JSONArray header = (JSONArray)headers.get(i);
					request.addRequestHeader(header.getString(0), header.getString(1));
				}
			}
			catch(Exception e)
			{
				DeviceLog.exception("Error adding headers to download request", e);
				return -1;
			}
		}
		
		DownloadManager dm = getDownloadManagerInstance();
		long downloadId = dm.enqueue(request);
		
		// Polling starts right away with the caller's interval and cap.
		subscribeDownloadId(downloadId, updateIntervalMillis, maxUpdateCount);
		
		return downloadId;
	}

	private static boolean hasDownloadId(long id) { return _downloadIds.contains(id); }
	
	public static void unsubscribeDownloadId(long id) {
		_downloadIds.remove(id);
		// The receiver is unregistered only when the last id is removed.
		if (!hasDownloads()) {
			DownloadEventReceiver.unregister();
		}
	}

	public static void subscribeDownloadId(long id, int updateIntervalMillis, int maxUpdateCount)
	{
		// A repeated id stays a single set entry, but each call still starts its own polling
		// thread.
		_downloadIds.add(id);

		DownloadEventReceiver.register();
		DownloadStatusChecker downloadStatusChecker = new DownloadStatusChecker(id, updateIntervalMillis, maxUpdateCount);
		Thread thread = new Thread(downloadStatusChecker);
		thread.start();
	}

	// polls the download status and sends updates to the webapp
	private static class DownloadStatusChecker implements Runnable
	{
		private final long downloadId;
		private final int maxUpdateCount;
		private final int updateIntervalMillis;

		public DownloadStatusChecker(long downloadId, int updateIntervalMillis, int maxUpdateCount )
		{
			this.downloadId = downloadId;
			this.maxUpdateCount = maxUpdateCount;
			this.updateIntervalMillis = updateIntervalMillis;
		}

		@Override
		public void run() {
			int updateCount = 0;

			// Stops once the id is unsubscribed or after maxUpdateCount successful updates, e.g.
			// 1000 ms and 5 give five updates over about five seconds; failed passes do not count.
			while(hasDownloadId(downloadId) && updateCount < maxUpdateCount) {
				try {
					// Sleeping first means the first update arrives one interval after
					// subscribing.
					Thread.sleep(updateIntervalMillis);
					JSONArray cols = new JSONArray();
					cols.put(DownloadManager.COLUMN_STATUS);
					cols.put(DownloadManager.COLUMN_REASON);
					cols.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
					cols.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
					JSONObject data = query(downloadId, cols);
					sendToWebview(DownloadEvent.UPDATE, downloadId, data);
					updateCount++;
				} 
				catch(Exception e) {
					// Any failure, including an interrupted sleep or a missing cursor column,
					// sends an UPDATE with an empty object and loops again without counting.
					JSONObject data = new JSONObject();
					sendToWebview(DownloadEvent.UPDATE, downloadId, data);
				}
			}
		}
	}
}
