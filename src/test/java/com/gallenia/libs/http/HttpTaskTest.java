package com.gallenia.libs.http;

import static org.junit.Assert.*;

import android.os.Looper;

import com.gallenia.libs.cache.entry.CacheEntry;
import com.gallenia.libs.cache.entry.StringEntry;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
	private final List<Object> results = new ArrayList<>();
	private final List<String> errors = new ArrayList<>();

	private StringEntry request(String url) throws Exception {
		StringEntry entry = new StringEntry();
		entry.setUrl(url);
		HttpTask task = new HttpTask(RuntimeEnvironment.getApplication());
		task.setListener((CacheEntry result) -> results.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off the UI thread"));
		task.setErrorListener(errors::add);
		task.startRequest(entry);
		for (int i = 0; i < 1000 && results.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return entry;
	}

	private static HttpServer server() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weather", exchange -> {
			byte[] body = ("sunny " + exchange.getRequestMethod()).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void getHandsTheBodyToTheListenerOnTheUiThread() throws Exception {
		HttpServer server = server();
		try {
			StringEntry entry = request("http://127.0.0.1:" + server.getAddress().getPort() + "/weather");
			assertEquals(List.of(entry), results);
			assertEquals("sunny GET", entry.getText());
			assertTrue(errors.isEmpty());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableHostGoesToTheErrorListener() throws Exception {
		HttpServer server = server();
		int port = server.getAddress().getPort();
		server.stop(0);
		StringEntry entry = request("http://127.0.0.1:" + port + "/weather");
		assertEquals(1, errors.size());
		assertEquals(List.of(entry), results);
		assertNull(entry.getText());
	}
}
