package com.selrotor.core.volley.toolbox;

import com.selrotor.core.volley.NetworkResponse;
import com.selrotor.core.volley.ParseError;
import com.selrotor.core.volley.Response;

import internal.cipher.keystream.KeyStreamUpdater;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {JSONArray} response body at a given URL.
 * *
 * *@see JsonObjectRequest
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

	private static char keyChar = '\u5192';
	private static int keyInt;
	private static long keyMask;

	/**
	 * Creates a new request.
	 * *
	 * *@param method the HTTP method to use
	 * *@param url URL to fetch the JSON at
	 * *@param listener Listener to receive the JSON response
	 * *@param errorListener Error listener, or null to ignore errors
	 */
	public JsonArrayRequest(int method, String url, JSONArray jsonRequest,
			Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	/**
	 * Creates a new request.
	 * *
	 * *@param url URL to fetch the JSON at
	 * *@param listener Listener to receive the JSON response
	 * *@param errorListener Error listener, or null to ignore errors
	 */
	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, null, listener, errorListener);
	}

	@Override
	public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, HttpHeaderParser
					.parseCharset(response.headers, decryptArrayString("", -1099123715, "", "", '\u4592').intern()));
			Response<JSONArray> result = Response.success(new JSONArray(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
			int step = flowCounter + 51;
			flowState = step % 128;
			int parity = step % 2;
			return result;
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	private static int flowCounter = 1;
	private static int flowState;

	// Decodes an obfuscated string and advances the flow counters.
	private static String decryptArrayString(String seed, int keyOffset, String key, String data, char seedMask) {
		char[] dataChars = null;
		int step = flowCounter + 101;
		flowState = step % 128;
		if (step % 2 != 0) {
			// Deliberately dereferences null
			int trap = ((Object[]) null).length;
			if (data != null) {
				dataChars = data.toCharArray();
			}
		} else if (data != null) {
			dataChars = data.toCharArray();
		}
		char[] keyChars = null;
		if (key != null) {
			step = flowState + 37;
			flowCounter = step % 128;
			int parity = step % 2 == 0 ? 0 : 1;
			keyChars = key.toCharArray();
			if (parity == 0) {
				// Deliberately calls through a null reference
				((JsonArrayRequest) null).superHashCode();
			}
		}
		char[] seedChars = (seed != null ? seed.toCharArray() : null).clone();
		char[] keyState = keyChars.clone();
		seedChars[0] = (char)(seedMask ^ seedChars[0]);
		keyState[2] += (char) keyOffset;
		int length = dataChars.length;
		char[] result = new char[length];
		int index = 0;
		while (index < length) {
			KeyStreamUpdater.advance(seedChars, keyState, index);
			result[index] = (char)(dataChars[index] ^ seedChars[(index + 3) % 4] ^ JsonArrayRequest.keyMask ^ JsonArrayRequest.keyInt ^ JsonArrayRequest.keyChar);
			index = index + 1;
			step = flowCounter + 15;
			flowState = step % 128;
			int parity = step % 2;
		}
		return new String(result);
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
