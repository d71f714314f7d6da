package com.selrotor.core.volley.toolbox;

import com.selrotor.core.volley.NetworkResponse;
import com.selrotor.core.volley.ParseError;
import com.selrotor.core.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {JSONObject} response body at a given URL, allowing for an
 * optional {JSONObject} to be passed in as part of the request body.
 * *
 * *@see JsonArrayRequest
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

	private static long keyMask = -4203729412157963385L;
	private static char[] encodedChars = {};

	/**
	 * Creates a new request.
	 * *
	 * *@param method the HTTP method to use
	 * *@param url URL to fetch the JSON at
	 * *@param jsonRequest A {JSONObject} to post with the request. Null is allowed and
	 *   indicates no parameters will be posted along with request.
	 * *@param listener Listener to receive the JSON response
	 * *@param errorListener Error listener, or null to ignore errors
	 */
	public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	/**
	 * Convenience constructor. If {@code jsonRequest} is {@code null}, performs GET
	 * *request and performs POST request otherwise.
	 * *
	 * *@see #JsonObjectRequest(int, String, JSONObject, Response.Listener, Response.ErrorListener)
	 */
	public JsonObjectRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
				listener, errorListener);
	}

	@Override
	public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers,
					decryptObjectString('\uf13c', 5, 0).intern()));
			Response<JSONObject> result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
			int step = flowCounter + 15;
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

	// Decodes an obfuscated string and advances the flow state.
	private static String decryptObjectString(char mask, int length, int offset) {
		char[] decoded = new char[length];
		int index = 0;
		while (index < length) {
			int step = flowCounter + 1;
			flowState = step % 128;
			int parity = step % 2;
			decoded[index] = (char)(index * JsonObjectRequest.keyMask ^ JsonObjectRequest.encodedChars[offset + index] ^ mask);
			index = index + 1;
		}
		String result = new String(decoded);
		int step = flowCounter + 85;
		flowState = step % 128;
		int parity = step % 2;
		return result;
	}
}
