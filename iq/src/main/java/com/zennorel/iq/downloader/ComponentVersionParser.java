/*
 * Turns lines of the form file:<path><separator><version> into ComponentVersion values, giving an
 * empty Option instead of failing for null, empty, unprefixed or malformed lines; the separator
 * defaults to a semicolon.
 */
package com.zennorel.iq.downloader;

import io.vavr.control.Option;
import io.vavr.control.Try;

import org.apache.commons.lang3.StringUtils;

public class ComponentVersionParser {

  public static final String FILE_PREFIX = "file:";
  public final String pathVersionSeparator;

  public ComponentVersionParser() {
    this(";");
  }

  public ComponentVersionParser(String pathVersionSeparator) {
    this.pathVersionSeparator = pathVersionSeparator;
  }

  public Option<ComponentVersion> parse(String line) {
    return Option.of(line)
      .filter(StringUtils::isNotEmpty)
      .filter(s -> s.startsWith(FILE_PREFIX))
      .map(s -> s.substring(FILE_PREFIX.length()))
      .flatMap(this::parseVersion);
  }

  private Option<ComponentVersion> parseVersion(String line) {
    // StringUtils.split drops empty tokens, so file:lib/a.jar;1.2 gives path lib/a.jar and version
    // 1.2, while file:a;b;c has three parts and is rejected.
    return Option.of(StringUtils.split(line, pathVersionSeparator))
      .filter(x -> x.length == 2)
      .filter(x -> !x[0].isEmpty() && !x[1].isEmpty())
      .flatMap(x -> {
        final String path = x[0];

        return Try.of(() -> x[1]).toOption().map(v -> new ComponentVersion(path, v));
      });
  }

}
