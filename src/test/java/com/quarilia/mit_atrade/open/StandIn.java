package com.quarilia.mit_atrade.open;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import trade.TradeServer;

/** The trade server stand-in, started once in this JVM on a free port, with TradeApiClient pointed at it. */
final class StandIn {

	/** What the stand-in prints in place of SMS messages. */
	static final ByteArrayOutputStream sms = new ByteArrayOutputStream();
	private static HttpServer server;

	static synchronized void start() throws IOException {
		if (server == null) {
			server = TradeServer.start(0, Paths.get("stubs/trade/areas.txt"), new PrintStream(sms, true, "UTF-8"));
		}
		System.setProperty("trade.url", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	/** Runs the main looper until work on other threads has made the condition true. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
