package com.ixnevan.us;

/**
 * A plain stand-in for the signed-in session, which this code does not hold: it starts empty.
 */
public final class Session {

	public String queryString = "";
}
