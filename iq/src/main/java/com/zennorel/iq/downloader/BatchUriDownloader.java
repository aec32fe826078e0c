package com.zennorel.iq.downloader;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Reports failures as a boolean instead of throwing
public class BatchUriDownloader {

  private static final Logger LOG = LoggerFactory.getLogger(BatchUriDownloader.class);

  private final URI uri;
  private final Path target;

  public BatchUriDownloader(URI uri, Path target) {
    this.uri = uri;
    this.target = target;
  }

  public boolean download(ProgressCallback callback) {
    try {
      if (!target.toFile().getParentFile().mkdirs() && !target.toFile().getParentFile().isDirectory()) {
        return false;
      }

      final URLConnection conn = uri.toURL().openConnection();
      conn.connect();

      try (
          final BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
          final FileOutputStream fos = new FileOutputStream(target.toFile())) {
        final byte data[] = new byte[1024];
        int count;
        while ((count = bis.read(data, 0, data.length)) != -1) {
          fos.write(data, 0, count);
          callback.call(count);
        }
      } catch (final FileNotFoundException ex) {
        // A file that cannot be found, on the server or on disk, is a failure too
        return false;
      } catch (final Exception ex) {
        // An error occurred during the url download
        return false;
      }
    } catch (final Throwable ex) {
      // An error occurred, before the url download
      return false;
    }
    return true;
  }

}
