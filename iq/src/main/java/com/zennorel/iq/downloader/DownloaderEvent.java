/*
 * Names the events the downloader fires, each under its constant's name.
 */
package com.zennorel.iq.downloader;

import java.beans.PropertyChangeEvent;

public enum DownloaderEvent {
  BEFORE_DOWNLOAD_FILE,
  BEFORE_DOWNLOAD_ALL,
  TOTAL_SIZE,
  SUCCESSFUL_DOWNLOAD;

  public final PropertyChangeEvent empty(Object source) {
    // Two distinct new objects never compare equal, so the event is never skipped as unchanged.
    return new PropertyChangeEvent(source, name(), new Object(), new Object());
  }

}
