package com.zennorel.iq.downloader;

import com.zennorel.iq.paths.PathsProvider;

import io.vavr.Tuple2;
import io.vavr.Value;
import io.vavr.collection.Array;
import io.vavr.collection.Iterator;
import io.vavr.collection.Seq;
import io.vavr.collection.Traversable;
import io.vavr.control.Try;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Downloader {

  private static final Logger LOG = LoggerFactory.getLogger(Downloader.class);

  private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  private final URI mainUri;
  private final PathsProvider pathsProvider;
  private final ComponentVersionParser versionParser;

  public Downloader(URI mainUri, PathsProvider pathsProvider) {
    this.versionParser = new ComponentVersionParser();

    this.mainUri = mainUri;
    this.pathsProvider = pathsProvider;
  }

  public Downloader(PathsProvider pathsProvider) {
    this(URI.create("https://update.example/dl/app/"), pathsProvider);
  }

  public URI getMainUri() {
    return mainUri;
  }

  public void subscribe(DownloaderEvent event, PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(event.name(), listener);
  }

  /**
   * Download all the missing selected components of an application
   * @return true when every component was downloaded and the local versions file was written
   */
  public boolean download() {
    // Get the versions.txt file from the server
    final UriDownloader versionDownloader = new UriDownloader(mainUri.resolve(pathsProvider.getVersionsFile()));
    // Read all lines of versions.txt
    final Try<Array<String>> rawServerVersions = versionDownloader.readLines();
    if (rawServerVersions.isFailure()) {
      // The versions.txt file must be always present and readable
      return false;
    }

    // Parse the versions from the Iterable<String> and skip the invalid lines
    final Seq<ComponentVersion> serverVersions = rawServerVersions.get().flatMap(versionParser::parse);

    // Read the local versions file, trying each charset in turn
    final Array<ComponentVersion> existingLocalVersions = Iterator.of(StandardCharsets.UTF_8, StandardCharsets.ISO_8859_1)
            .map(charset -> Try.of(() -> Files.readAllLines(pathsProvider.versionsLocalPath(), charset)))
            .flatMap(Value::toOption)
            .headOption()
            .map(Array::ofAll)
            .getOrElse(Array::<String>empty)
            .flatMap(versionParser::parse);

    // Collect only the new versions (those not found in the local file)
    final Seq<ComponentVersion> newVersions = serverVersions.reject(existingLocalVersions::contains);

    // Get all download tuples, keeping only the files that resolve inside the app folder
    final Path appPath = pathsProvider.getGlobalAppPath().toAbsolutePath().normalize();
    final Seq<Tuple2<String, Path>> downloads = newVersions
        .filter(version -> isInsideFolder(appPath, version.getFilePath()))
        .map(version -> {
      final String spath = Paths.get(version.getFilePath()).toString();
      return new Tuple2<>(mainUri + version.getFilePath(), pathsProvider.getGlobalAppPath().resolve(spath));
    });

    // Calculate the total size to receive, and return false if it cannot compute it
    if (Try.sequence(downloads
        .map(Tuple2::_1)
        .map(url -> contentLengthOf(url)))
      .map(Traversable::sum)
      .map(Number::intValue)
      .onSuccess(totalSize -> changeSupport.firePropertyChange(DownloaderEvent.TOTAL_SIZE.name(), Integer.valueOf(0), totalSize))
      .isFailure()) {
      return false;
    }

    // Notify that we will start to donwload all files
    changeSupport.firePropertyChange(DownloaderEvent.BEFORE_DOWNLOAD_ALL.empty(this));

    // Start to download all files
    if (downloads.iterator().map(download -> {
      // Notify that we will start download file `download`
      changeSupport.firePropertyChange(DownloaderEvent.BEFORE_DOWNLOAD_FILE.name(), new Object(), download);

      return RetryAction.ofBoolean(() -> new BatchUriDownloader(URI.create(download._1), Paths.get(download._2 + "_update"))
        .download(count -> changeSupport.firePropertyChange(DownloaderEvent.SUCCESSFUL_DOWNLOAD.name(), 0L, count)));
    })
      .exists(result -> result.isFailure() || (!result.get()))) {
      return false;
    }

    // Copy each downloaded file over its target and delete the temporary file; a failed copy fails
    // the update, so the local versions file is not written and the next run tries again
    if (downloads.map(Tuple2::_2).map(download -> {
      final File app = new File(download + "_update");
      try {
        FileUtils.copyFile(app, download.toFile());
        FileUtils.deleteQuietly(app);
        return true;
      } catch (IOException e) {
        return false;
      }
    }).contains(false)) {
      return false;
    }

    try {
      // Save the server versions, not the local ones
      FileUtils.writeLines(pathsProvider.versionsLocalPath().toFile(), rawServerVersions.get().toJavaList());
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  private static boolean isInsideFolder(Path base, String filePath) {
    try {
      return base.resolve(Paths.get(filePath).toString()).normalize().startsWith(base);
    } catch (InvalidPathException e) {
      return false;
    }
  }

  private Try<Long> contentLengthOf(String url) {
    return RetryAction.of(() -> {
      final URLConnection conn = new URL(url).openConnection();
      try {
        return conn.getContentLengthLong();
      } finally {
        if (conn instanceof HttpURLConnection) {
          ((HttpURLConnection) conn).disconnect();
        }
      }
    });
  }

}
