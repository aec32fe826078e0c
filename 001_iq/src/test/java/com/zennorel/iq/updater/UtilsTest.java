package com.zennorel.iq.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

    @Test
    void osNamesMapToTheThreeKnownSystemsOrUnknown() {
        final String saved = System.getProperty("os.name");
        try {
            final String[][] cases = {{"Windows 11", "windows"}, {"Mac OS X", "mac"}, {"Linux", "linux"}, {"SunOS", "unknown OS"}};
            for (final String[] c : cases) {
                System.setProperty("os.name", c[0]);
                assertEquals(c[1], Utils.getOS(), c[0]);
            }
        } finally {
            System.setProperty("os.name", saved);
        }
    }

    @Test
    void fileReadDecodesAnIsoLatin1File(@TempDir Path dir) throws Exception {
        final List<String> lines = Arrays.asList(
                "Le réseau électrique a été coupé à côté de l'église pendant la fête.",
                "Déjà vu : la société française préfère le café crème, très léger et sucré.",
                "Où êtes-vous allés cet été ? À Genève, près du lac, où l'hôtel était fermé.");
        final File file = dir.resolve("latin1.txt").toFile();
        Files.write(file.toPath(), lines, StandardCharsets.ISO_8859_1);

        assertEquals(lines, Utils.fileRead(file));
    }

    @Test
    void executeCommandGivesTheOutputLinesThenTheErrorLines() {
        assertEquals(Arrays.asList("out1", "out2", "err1"),
                Utils.executeCommand(new String[] {"sh", "-c", "echo out1; echo err1 >&2; echo out2"}));
    }

    @Test
    void copyOfAMissingSourceFails(@TempDir Path dir) {
        final File dest = dir.resolve("dest").toFile();
        assertFalse(Utils.copyFile(dir.resolve("missing").toFile(), dest));
        assertFalse(dest.exists());
    }
}
