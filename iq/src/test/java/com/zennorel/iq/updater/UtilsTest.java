/*
 * Runs the static helpers of Utils against real files, processes and system properties. A change
 * to os.name is undone in finally, and the Windows environment is faked in a child JVM rather than
 * in this one.
 */
package com.zennorel.iq.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

    @Test
    void osNamesMapToTheThreeKnownSystemsOrUnknown() {
        final String saved = System.getProperty("os.name");
        try {
            // Each row is an os.name and its expected result; SunOS stands for any name that
            // matches none of the three known systems.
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

        // The lines have accented letters, which are written as single ISO-8859-1 bytes, so they
        // come back unchanged only if they are decoded with that charset.
        assertEquals(lines, Utils.fileRead(file));
    }

    @Test
    void executeCommandGivesTheOutputLinesThenTheErrorLines() {
        // Standard output lines come first and standard error lines after them, whatever order the
        // shell wrote them in.
        assertEquals(Arrays.asList("out1", "out2", "err1"),
                Utils.executeCommand(new String[] {"sh", "-c", "echo out1; echo err1 >&2; echo out2"}));
        // More output on either stream than a pipe holds
        assertEquals(40000, assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> Utils.executeCommand(new String[] {"sh", "-c", "seq 20000 >&2; seq 20000"})).size());
    }

    /** Started in a child JVM, whose environment is that of a 32-bit Windows. */
    public static class WindowsJavaLookup {
        public static void main(final String[] args) {
            // Prints what getPathWinOS returns; the parent expects the found java.exe as the last
            // line of output, after at least one earlier line.
            System.out.println(Utils.getPathWinOS("none"));
        }
    }

    @Test
    void windowsJavaIsFoundWithoutAProgramFilesX86Folder(@TempDir Path programFiles) throws Exception {
        final Path java = Files.createDirectories(programFiles.resolve("BellSoft/LibericaJRE-11-Full/bin")).resolve("java.exe");
        Files.createFile(java);
        final ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), WindowsJavaLookup.class.getName());
        // Removing ProgramFiles(x86) and pointing ProgramFiles at the temporary folder makes the
        // child see a 32-bit Windows layout with one Java install in it.
        builder.environment().remove("ProgramFiles(x86)");
        builder.environment().put("ProgramFiles", programFiles.toString());
        // Standard error is discarded, so only standard output is read and compared, and the child
        // cannot block on an unread error pipe.
        final Process child = builder.redirectError(ProcessBuilder.Redirect.DISCARD).start();
        final String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertTrue(out.endsWith("\n" + java), out);
    }

    @Test
    void copyOfAMissingSourceFails(@TempDir Path dir) {
        final File dest = dir.resolve("dest").toFile();
        // A missing source gives false and must not create the destination file.
        assertFalse(Utils.copyFile(dir.resolve("missing").toFile(), dest));
        assertFalse(dest.exists());
    }
}
