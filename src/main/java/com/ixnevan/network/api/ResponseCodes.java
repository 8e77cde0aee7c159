/*
 * Code value that marks a successful reply, compared with a response's code field.
 */
package com.ixnevan.network.api;

public final class ResponseCodes {

	public static final String SUCCESS = "0";
}
