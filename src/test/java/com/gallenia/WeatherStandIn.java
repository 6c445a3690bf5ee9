package com.gallenia;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

/**
 * Starts the weather stand-in server (stubs/server/WeatherServer.java, kept out of the app build)
 * in this JVM on 127.0.0.1 and points the JVM's http proxy at it, as the README's start does.
 */
public final class WeatherStandIn {

	private static Class<?> server;

	public static HttpServer start() throws Exception {
		if (server == null) {
			File out = Files.createTempDirectory("weatherserver").toFile();
			if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(),
					"stubs/server/WeatherServer.java") != 0) {
				throw new IllegalStateException("stubs/server/WeatherServer.java does not compile");
			}
			server = new URLClassLoader(new URL[] { out.toURI().toURL() }, ClassLoader.getSystemClassLoader())
					.loadClass("WeatherServer");
		}
		HttpServer http = (HttpServer) server.getMethod("start", int.class, String.class).invoke(null, 0,
				"stubs/server/weather.txt");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		return http;
	}
}
