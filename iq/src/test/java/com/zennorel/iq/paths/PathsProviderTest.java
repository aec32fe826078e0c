/*
 * Checks where PathsProvider puts the app files under user.home, and that StartPointPathSupplier
 * finds the folder that the updater's classes load from.
 */
package com.zennorel.iq.paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennorel.iq.updater.StartPointPathSupplier;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class PathsProviderTest {

  @Test
  void pathsLieUnderTheUserHomeAndTheVersionsFileNamesTheLocalOne() {
    final String saved = System.getProperty("user.home");
    System.setProperty("user.home", "/home/u");
    try {
      final PathsProvider paths = new PathsProvider(() -> "X");
      // With home /home/u and app X, the library path is /home/u/Application Data/X/md/a_lib with
      // a trailing platform separator, given as a String.
      assertEquals("/home/u/Application Data/X/md/a_lib" + File.separator, paths.getGlobalSystemLibraryPath());
      final Path local = paths.versionsLocalPath();
      assertEquals(Paths.get("/home/u/Application Data/X"), local.getParent());
      assertEquals(paths.getVersionsFile(), local.getFileName().toString());
    } finally {
      System.setProperty("user.home", saved);
    }
  }

  @Test
  void startingDirIsTheFolderThatHoldsTheUpdatersCode() {
    final Path dir = new StartPointPathSupplier().startingDir();
    // The class file of StartPointPathSupplier must sit under the returned folder; when it does
    // not, the folder itself is the failure message.
    assertTrue(Files.exists(dir.resolve("com/zennorel/iq/updater/StartPointPathSupplier.class")), dir.toString());
  }
}
