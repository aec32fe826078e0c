package com.zennorel.iq.downloader;

/**
 * Downloader call this method every write over the network
 */
interface ProgressCallback {

  void call(long count);

}
