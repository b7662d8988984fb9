/*
 * Holds a reply's text and parses it again on each call. Malformed JSON becomes an unchecked
 * SystemException, so callers need no JSONException handling.
 */
package com.dradarix.internet;

import com.dradarix.config.SystemException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a successful reply.
 */
public class Response {
	private final String body;

	Response(String body) {
		this.body = body;
	}

	public JSONObject toJsonObject() {
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			throw new SystemException("invalid JSON reply", e);
		}
	}

	/**
	 * Identical to toJsonObject.
	 */
	public JSONObject asJSONObject() {
		return toJsonObject();
	}
}
