/*
 * Ordered name/value pairs, collected through Builder and written out as a URL-encoded form body,
 * which is what Connect posts.
 */
package com.sylaro.lib.jkhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, in the order they were added.
 */
public class Parameter {
	/**
	 * This is the builder's own map, taken as is and not copied, so parameters added to the
	 * Builder after build() also appear here.
	 */
	private final Map<String, String> params;

	private Parameter(Map<String, String> params) {
		this.params = params;
	}

	/** The parameters as a URL-encoded form body, e.g. "data=a%2Bb&sign=c". */
	public String toFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// An '&' goes before every pair except the first. Names and values are encoded as
				// UTF-8, with a space becoming '+'. A null name or value throws.
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this branch does not run in practice.
			throw new IllegalStateException(e);
		}
		return body.toString();
	}

	public static class Builder {
		private final Map<String, String> params = new LinkedHashMap<String, String>();

		public Builder addParameter(String name, String value) {
			// Adding a name a second time replaces its value but keeps the name's first position.
			params.put(name, value);
			return this;
		}

		public Parameter build() {
			return new Parameter(params);
		}
	}
}
