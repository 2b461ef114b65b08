package com.cyvibex.sewamobil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a URL from the rental backend and parses the reply as a JSONObject.
 */
public class JSONfunctions {

	public static JSONObject getJSONfromURL(String url) {
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
			// The body is gathered as bytes and decoded once, so a UTF-8 character split across
			// two 4096-byte reads stays whole.
			return new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			// A failed request or reply gives an empty object, so the callers' getJSONArray
			// throws and they keep an empty list.
			return new JSONObject();
		}
	}
}
