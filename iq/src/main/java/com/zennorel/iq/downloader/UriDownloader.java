/*
 * Fetches a text resource from a URI and returns its lines decoded as UTF-8, retrying failed reads
 * and reporting the last failure in a Try.
 */
package com.zennorel.iq.downloader;

import io.vavr.collection.Array;
import io.vavr.control.Try;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

public class UriDownloader {

  private final URI uri;

  public UriDownloader(URI uri) {
    this.uri = uri;
  }

  public Try<Array<String>> readLines() {
    return RetryAction.of(() -> {
      // The stream is closed after every attempt, including a failed one.
      try (InputStream in = uri.toURL().openStream()) {
        return Array.ofAll(IOUtils.readLines(in, StandardCharsets.UTF_8));
      }
    });
  }

}
