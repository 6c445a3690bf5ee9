package com.gallenia.libs.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallenia.WeatherStandIn;
import com.gallenia.libs.cache.entry.StringEntry;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

	@Test
	public void urlWithoutPathGoesThroughTheMobileProxyAndItsErrorComesOnTheMainThread() throws Exception {
		HttpServer server = WeatherStandIn.start();
		try {
			List<String> calls = new ArrayList<>();
			HttpTask task = new HttpTask(RuntimeEnvironment.getApplication());
			// The error text is followed by whether the callback ran on the main looper, so the
			// expected "…404true" also shows that the error was delivered on the main thread.
			task.setErrorListener(message -> calls.add(message + (Looper.myLooper() == Looper.getMainLooper())));
			task.setListener(entry -> calls.add("result"));
			StringEntry entry = new StringEntry();
			entry.setUrl("http://www.weather.com.cn");
			task.startRequest(entry);
			// Polls at most 200 times, 50 ms apart (about 10 s), and idles the main looper on each
			// pass so posted callbacks run. It stops as soon as both calls are recorded.
			for (int i = 0; i < 200 && calls.size() < 2; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The order matters: the error comes first and the result listener still fires after
			// it.
			assertEquals(List.of("网络错误，错误代码：404true", "result"), calls);
		} finally {
			// Clears the proxy properties in finally, so later tests in the same JVM do not
			// inherit them after the server stops.
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void emptyParamsGiveAnEmptyQuery() {
		assertEquals("", new QueryParams().toQueryString());
		assertEquals(List.of(), new FormParams().toNameValuePairs());
	}
}
