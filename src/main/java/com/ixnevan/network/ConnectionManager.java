/*
 * Process-wide flag for whether the last request reached the server; it is volatile because
 * request threads write it while other threads read it.
 */
package com.ixnevan.network;

public final class ConnectionManager {

	private static final ConnectionManager instance = new ConnectionManager();

	private volatile boolean connected;

	public static ConnectionManager getInstance() {
		return instance;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}
}
