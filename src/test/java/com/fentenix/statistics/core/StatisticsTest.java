/*
 * Robolectric tests that run a real JDK HTTP server on a fixed loopback port as the statistics
 * collector. The server records each request body in a queue and answers with a status the test
 * can change between sends. Launching AppActivity sets up statistics and triggers a send, and each
 * test reads only the bodies that carry its own session id.
 */
package com.fentenix.statistics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.dalvarex.jjws.AppActivity;
import com.dalvarex.jjws.R;
import com.fentenix.info.DeviceInfo;
import com.fentenix.util.SystemInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Statistics and device info: what the collector at collector.example:8083 (this machine) receives. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	/**
	 * Filled by the server thread and read by the test thread with a timeout.
	 */
	private final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
	/**
	 * volatile because the server thread reads the status that the test thread sets.
	 */
	private volatile int status = 200;
	private HttpServer server;
	private AppActivity activity;

	@Before
	public void startCollector() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8083), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A length of 0 means a chunked reply, closed at once with no content; the body is
			// queued only after the reply has been sent.
			exchange.sendResponseHeaders(status, 0);
			exchange.getResponseBody().close();
			bodies.add(body);
		});
		server.start();
	}

	@After
	public void stopCollector() {
		// Stopping with no delay frees the port for the next test's server.
		server.stop(0);
	}

	private void launch() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** The next body of this session (bodies of earlier tests' sessions are passed over). */
	private String nextBody() throws InterruptedException {
		// Matches by substring on the current session id; twenty seconds with no body fails the
		// test.
		while (true) {
			String body = bodies.poll(20, TimeUnit.SECONDS);
			assertNotNull("collector received nothing", body);
			if (body.contains(SystemInfo.getSessionId())) {
				return body;
			}
		}
	}

	@Test
	public void initSendsTheHeaderAndTheInitEvent() throws Exception {
		launch();
		String[] lines = nextBody().split("\n");
		JSONObject info = new JSONObject(lines[0]);
		assertEquals(activity.getString(R.string.IpayAppID), info.getJSONObject("header").getString("appId"));
		assertEquals("com.dalvarex.jjws", info.getJSONObject("appInfo").getString("packageName"));
		assertEquals("N/A", info.getJSONObject("userInfo").getString("userId"));
		JSONObject event = new JSONObject(lines[1]);
		assertEquals("init", event.getString("eventId"));
		assertEquals("_0_27_1", event.getString("groupID"));
		assertEquals(SystemInfo.getSessionId(), event.getString("sessionId"));
	}

	@Test
	public void linesStayUntilTheCollectorTakesThemAndCrashesAreKept() throws Exception {
		// The first send gets 500, so its lines stay in the file; the crashing thread's exception
		// is then kept by CrashKeeper as one more line.
		status = 500;
		launch();
		String refused = nextBody();
		String initLine = refused.split("\n")[1];
		status = 200;
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		crashing.join();
		// The resend carries the same init line unchanged, then the crash line, whose summary is
		// the exception's toString and whose detail is its stack trace.
		StatManager.send();
		String[] lines = nextBody().split("\n");
		assertEquals(initLine, lines[1]);
		JSONObject crash = new JSONObject(lines[2]);
		assertEquals("java.lang.IllegalStateException: boom", crash.getString("summary"));
		assertTrue(crash.getString("detail").contains("StatisticsTest"));
		// The 200 reply dropped the stored lines, so this send holds only the info line.
		StatManager.send();
		assertEquals(1, bodies.poll(20, TimeUnit.SECONDS).split("\n").length);
	}

	@Test
	public void deviceInfoIsReadFromTheDevice() throws Exception {
		launch();
		JSONObject device = DeviceInfo.getDeviceInfo();
		assertEquals(Build.MODEL, device.getString("model"));
		assertEquals(Build.VERSION.RELEASE, device.getString("osVersion"));
		// DeviceInfo's JSON has 19 keys, and model and osVersion match the Build fields.
		assertEquals(19, device.length());
	}
}
