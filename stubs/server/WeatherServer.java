// Stand-in server (stubs/): not the real weather or stock image service. It answers, from the
// entries in stubs/server/weather.txt, the requests the app and the library demo make:
//   /data/<area code>.html  weather JSON {"weatherinfo":{city, temp1, weather1, wind1, img1, index_d}}
//   /img/b<n>.gif           a small plain weather icon, n = 0..31
//   /webservices/ChinaStockSmallImageWS.asmx/getSmallImage?theStockCode=<code>&theImageType=1
//                           a small plain image for a known stock code
// Anything else is 404. Start: java stubs/server/WeatherServer.java <port> [data file]
// and start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Not compiled into the app (excluded in pom.xml); tests compile and start it in-process.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WeatherServer {

	private static final Pattern DATA = Pattern.compile("/data/(\\d+)\\.html");
	private static final Pattern IMG = Pattern.compile("/img/b(\\d+)\\.gif");
	private static final Pattern STOCK = Pattern.compile("(?:^|&)theStockCode=([^&]*)");

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/weather.txt");
		System.out.println("Weather stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on 127.0.0.1 (port 0: any free port) with the entries of the data file. */
	public static HttpServer start(int port, String dataFile) throws IOException {
		Map<String, String> weather = new HashMap<String, String>();
		Set<String> stocks = new HashSet<String>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f.length == 8 && f[0].equals("weather")) {
				weather.put(f[1], "{\"weatherinfo\":{\"city\":\"" + f[2] + "\",\"temp1\":\""
						+ f[3] + "\",\"weather1\":\"" + f[4] + "\",\"wind1\":\"" + f[5] + "\",\"img1\":\"" + f[6]
						+ "\",\"index_d\":\"" + f[7] + "\"}}");
			} else if (f.length == 2 && f[0].equals("stock")) {
				stocks.add(f[1]);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// Through a proxy the request line holds the full URL; the path is the same either way.
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			Matcher m;
			if ((m = DATA.matcher(path)).matches() && weather.containsKey(m.group(1))) {
				reply(exchange, 200, "application/json; charset=utf-8", weather.get(m.group(1)).getBytes(StandardCharsets.UTF_8));
			} else if ((m = IMG.matcher(path)).matches() && Integer.parseInt(m.group(1)) < 32) {
				int n = Integer.parseInt(m.group(1));
				reply(exchange, 200, "image/gif", image("gif", Color.getHSBColor(n / 32f, 0.6f, 0.9f)));
			} else if (path.equals("/webservices/ChinaStockSmallImageWS.asmx/getSmallImage") && query != null
					&& (m = STOCK.matcher(query)).find() && stocks.contains(m.group(1))) {
				reply(exchange, 200, "image/png", image("png", Color.GRAY));
			} else {
				reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static byte[] image(String format, Color color) throws IOException {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
