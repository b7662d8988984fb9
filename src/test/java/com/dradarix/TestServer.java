package com.dradarix;

import house.server.HouseServer;

/** Starts the replacement server once and points the app's HttpClient at it (house.server). */
public final class TestServer {
	private static HouseServer server;

	public static synchronized String start() {
		if (server == null) {
			server = HouseServer.start(0);
		}
		// set each time: a test with its own server (HttpClientTest) clears the setting when done
		System.setProperty("house.server", server.baseUrl());
		return server.baseUrl();
	}
}
