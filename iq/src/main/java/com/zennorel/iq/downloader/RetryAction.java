/*
 * Runs a checked action under a resilience4j retry and returns the final outcome as a vavr Try
 * instead of throwing.
 */
package com.zennorel.iq.downloader;

import io.github.resilience4j.retry.Retry;
import io.github.resilience4j.retry.RetryConfig;
import io.vavr.CheckedFunction0;
import io.vavr.control.Try;

public class RetryAction {
  private static final Retry DEFAULT_RETRY = Retry.ofDefaults("RetryAction");
  /**
   * A false result also triggers a retry; once the attempts run out, the last result comes back as
   * a successful false.
   */
  private static final Retry BOOLEAN_RETRY = Retry.of("BooleanRetryAction",
    RetryConfig.custom()
      .retryOnResult(result -> (boolean) result == false)
      .build());

  public static <T> Try<T> of(CheckedFunction0<T> action) {
    return Try.of(Retry.decorateCheckedSupplier(DEFAULT_RETRY, action));
  }

  public static Try<Boolean> ofBoolean(CheckedFunction0<Boolean> action) {
    return Try.of(Retry.decorateCheckedSupplier(BOOLEAN_RETRY, action));
  }

}
