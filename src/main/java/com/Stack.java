/*
 * Turns the id supplier's values and Settings.Secure lookups into strings that are never null. A
 * null from either source becomes "", so callers can use the value without a check.
 */
package com;

import android.content.ContentResolver;
import android.provider.Settings;

import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Reads device ids; a missing one is "".
 */
public class Stack {
	public static String getOAID(IdSupplier supplier) {
		return orEmpty(supplier.getOAID());
	}

	public static String getVAID(IdSupplier supplier) {
		return orEmpty(supplier.getVAID());
	}

	public static String getAAID(IdSupplier supplier) {
		return orEmpty(supplier.getAAID());
	}

	public static String secureGetString(ContentResolver resolver, String name) {
		return orEmpty(Settings.Secure.getString(resolver, name));
	}

	/**
	 * A non-null value, even an empty one, is returned unchanged.
	 */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
