/*
 * Checks how Downloader fails against a LocalServer, and which lines ComponentVersionParser
 * accepts. PathsProvider derives the app folder from user.home, so each download test points
 * user.home at a temporary folder and restores the saved value in finally for later tests in the
 * same JVM.
 */
package com.zennorel.iq.downloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennorel.iq.paths.PathsProvider;

import io.vavr.control.Option;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DownloaderTest {

  @Test
  void missingVersionsFileOnTheServerFailsAndWritesNothing(@TempDir Path home) throws Exception {
    final String savedHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try (LocalServer server = new LocalServer()) {

      // Nothing is put on the server, so the versions file gets a 404; download() returns false
      // and no app folder is made under the temporary home.
      assertFalse(new Downloader(server.uri(), new PathsProvider(() -> "App")).download());
      assertFalse(Files.exists(home.resolve("Application Data")));
    } finally {
      System.setProperty("user.home", savedHome);
    }
  }

  @Test
  void aListedFileThatTheServerLacksFailsAndWritesNoVersions(@TempDir Path home) throws Exception {
    final String savedHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try (LocalServer server = new LocalServer()) {
      final PathsProvider paths = new PathsProvider(() -> "App");
      // The second listed file has no entry on the server, so download() must report false and
      // write no local versions file, even though a.txt was served.
      server.files.put("/md-vrs2", "file:a.txt;1\nfile:gone.txt;1\n");
      server.files.put("/a.txt", "a");

      assertFalse(new Downloader(server.uri(), paths).download());
      assertFalse(Files.exists(paths.versionsLocalPath()));
    } finally {
      System.setProperty("user.home", savedHome);
    }
  }

  @Test
  void parserAcceptsOnlyFileLinesWithAPathAndAVersion() {
    final ComponentVersionParser parser = new ComponentVersionParser();
    // A valid line is file:, a non-empty path, a semicolon and a version; a missing prefix, a
    // third field, a missing version or an empty path each give an empty Option.
    assertEquals(Option.of(new ComponentVersion("md/a_lib/x.jar", "3")), parser.parse("file:md/a_lib/x.jar;3"));
    assertTrue(parser.parse("md/a_lib/x.jar;3").isEmpty());
    assertTrue(parser.parse("file:x.jar;3;4").isEmpty());
    assertTrue(parser.parse("file:x.jar").isEmpty());
    assertTrue(parser.parse("file:;3").isEmpty());
  }

}
