// Stand-in for the statistics collector server: listens on 127.0.0.1:8083, answers 200 to
// every request and prints each body it receives.
// Run: java stubs/collector/CollectorServer.java
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CollectorServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8083), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("== " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
			System.out.println(body);
			exchange.sendResponseHeaders(200, 2);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("OK".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("collector listening on 127.0.0.1:8083");
	}
}
