/*
 * Serves the strings in files over HTTP so that Downloader tests need no network; a test fills
 * files before a download and reads requested after it. Both collections are concurrent because
 * the server's handler threads write them while the test thread reads.
 */
package com.zennorel.iq.downloader;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A static file server on 127.0.0.1 for the tests; it records the paths asked for. */
public class LocalServer implements AutoCloseable {

  public final Map<String, String> files = new ConcurrentHashMap<>();
  public final List<String> requested = new CopyOnWriteArrayList<>();
  private final HttpServer server;

  public LocalServer() throws IOException {
    // Port 0 lets the system pick a free port, which uri() reads back from the bound address.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      final String path = exchange.getRequestURI().getPath();
      requested.add(path);
      final String body = files.get(path);
      final byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      // A path not in files gets 404 with length -1, meaning no body; a known one gets 200 with
      // its exact UTF-8 byte count.
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
  }

  public URI uri() {
    return URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
