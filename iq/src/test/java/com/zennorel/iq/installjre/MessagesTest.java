/*
 * Checks the texts of UpdateMessage and ErrorMessages, which follow the default Locale, and the
 * download link, which follows os.name. Both settings are JVM-wide, so the values saved when each
 * test instance is built are put back after each test.
 */
package com.zennorel.iq.installjre;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennorel.iq.updater.UpdateMessage;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MessagesTest {

  private final Locale savedLocale = Locale.getDefault();
  private final String savedOs = System.getProperty("os.name");

  @AfterEach
  void restore() {
    Locale.setDefault(savedLocale);
    System.setProperty("os.name", savedOs);
  }

  @Test
  void aListedLanguageGetsItsTextAndAnUnlistedOneFallsBack() {
    Locale.setDefault(Locale.GERMAN);
    assertEquals("aktualisieren ...", UpdateMessage.getUpdateMessage());
    final Map<?, ?> german = ErrorMessages.errorMessage();
    assertEquals("Fehler beim starten", german.get("title"));
    assertEquals("Herunterladen", german.get("buttonDown"));
    assertEquals("https://www.support-portal.example/de/yp4", ErrorMessages.contactLink());

    // Swedish has no texts of its own here, so each message asked for falls back to the English
    // one.
    Locale.setDefault(new Locale("sv"));
    assertEquals("updating", UpdateMessage.getUpdateMessage());
    assertEquals("Startup error", ErrorMessages.errorMessage().get("title"));
    assertTrue(ErrorMessages.guiException().startsWith("An exception has occurred."));
    assertTrue(ErrorMessages.appCannotOpen().startsWith("An exception has occurred."));
    assertTrue(ErrorMessages.licenseException().startsWith("Error on start"));
  }

  @Test
  void ukrainianSupportLinkIsTheEnglishPage() {
    Locale.setDefault(new Locale("uk"));
    // A Ukrainian locale maps to the English support page.
    assertEquals("https://www.support-portal.example/en/yp4", ErrorMessages.contactLink());
  }

  @Test
  void libericaLinkFollowsTheOs() {
    System.setProperty("os.name", "Windows 10");
    // Windows gets an i586 .msi and mac an amd64 .pkg; Linux gets an amd64 package that may be
    // .deb or .rpm, so that case is checked with a regex.
    assertTrue(ErrorMessages.bellsoftLink().endsWith("-windows-i586-full.msi"));
    System.setProperty("os.name", "Mac OS X");
    assertTrue(ErrorMessages.bellsoftLink().endsWith("-macos-amd64-full.pkg"));
    System.setProperty("os.name", "Linux");
    assertTrue(ErrorMessages.bellsoftLink().matches(".*-linux-amd64-full\\.(deb|rpm)"));
  }
}
