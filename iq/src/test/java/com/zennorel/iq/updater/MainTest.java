/*
 * Runs the updater's update and launch end to end. The update test serves a versions file and the
 * files it lists from a LocalServer, then checks what lands in the app folder under a temporary
 * user.home. The launch test builds a small jar whose main class records how it was started. It
 * runs Main.startIQUALIF in a child JVM, because that call ends the JVM that makes it. Each test
 * points user.home at the temporary folder before it runs and restores it afterwards.
 */
package com.zennorel.iq.updater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennorel.iq.downloader.LocalServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @TempDir
    Path home;
    private String savedHome;

    @BeforeEach
    void pointHome() {
        savedHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", savedHome);
    }

    @Test
    void updateFetchesWhatIsNewInsideTheAppFolderAndWritesTheVersions() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Three lines are listed; the third points one level above the app folder.
            server.files.put("/md-vrs2", "file:IQUALIF.jar;1\nfile:md/a_lib/lib.txt;1\nfile:../escape.txt;1\n");
            server.files.put("/IQUALIF.jar", "jar-1");
            server.files.put("/md/a_lib/lib.txt", "lib-1");
            server.files.put("/escape.txt", "out");
            // Passing the server URI as the first argument replaces the default URI that
            // Downloader would give.
            Main.getGlobalPath(new String[] {server.uri().toString()});

            Main.update();

            final Path app = home.resolve("Application Data").resolve("IQUALIF");
            assertEquals("jar-1", Files.readString(app.resolve("IQUALIF.jar")));
            assertEquals("lib-1", Files.readString(app.resolve("md/a_lib/lib.txt")));
            // The local versions file keeps all three lines as they were served, even though the
            // file above the app folder was neither requested nor written.
            assertEquals(Arrays.asList("file:IQUALIF.jar;1", "file:md/a_lib/lib.txt;1", "file:../escape.txt;1"),
                    Files.readAllLines(app.resolve("md-vrs2")));
            assertFalse(Files.exists(app.resolveSibling("escape.txt")));
            assertFalse(server.requested.contains("/escape.txt"));

            // In the second round only lib.txt changes version; IQUALIF.jar has the same path and
            // version, so ComponentVersion equality marks it as installed and it is not fetched
            // again.
            server.files.put("/md-vrs2", "file:IQUALIF.jar;1\nfile:md/a_lib/lib.txt;2\n");
            server.files.put("/md/a_lib/lib.txt", "lib-2");
            server.requested.clear();

            Main.update();

            // The requests are compared as sets, because their order is not checked: only the
            // versions file and the changed lib.txt may appear.
            assertEquals(new HashSet<>(Arrays.asList("/md-vrs2", "/md/a_lib/lib.txt")), new HashSet<>(server.requested));
            assertEquals("lib-2", Files.readString(app.resolve("md/a_lib/lib.txt")));
        }
    }

    /** Started in a child JVM: the launch ends the JVM that runs it. */
    public static class Launcher {
        public static void main(final String[] args) throws Exception {
            Main.getGlobalPath(new String[0]);
            Main.startIQUALIF();
        }
    }

    /**
     * The launched application: records each start beside its jar; its ping succeeds only with
     * -Djava.net.preferIPv6Addresses=false.
     */
    public static class RecordingApp {
        public static void main(final String[] args) throws Exception {
            final boolean ping = Arrays.asList(args).contains("ping");
            final File jar = new File(RecordingApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Each run appends one line: ping or start, then the JVM's input arguments, then
            // sun.java.command, which holds the jar or main class followed by its arguments.
            final String line = (ping ? "ping " : "start ") + ManagementFactory.getRuntimeMXBean().getInputArguments()
                    + " " + System.getProperty("sun.java.command") + "\n";
            Files.write(new File(jar.getParentFile(), "records.txt").toPath(), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            // A ping exits with 1 unless preferIPv6Addresses is false, so only a ping started with
            // that setting succeeds.
            System.exit(ping && !"false".equals(System.getProperty("java.net.preferIPv6Addresses")) ? 1 : 0);
        }
    }

    @Test
    void launchStartsTheJarInANewJvmWithTheIpvSettingWhosePingSucceeds() throws Exception {
        final Path app = Files.createDirectories(home.resolve("Application Data").resolve("IQUALIF"));
        final Path jar = app.resolve("IQUALIF.jar");
        final String entry = RecordingApp.class.getName().replace('.', '/') + ".class";
        // The jar holds only RecordingApp's class file, copied from the test classpath, and a
        // manifest that names it as the main class.
        final Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, RecordingApp.class.getName());
        try (OutputStream out = Files.newOutputStream(jar); JarOutputStream jarOut = new JarOutputStream(out, manifest);
             InputStream in = RecordingApp.class.getClassLoader().getResourceAsStream(entry)) {
            jarOut.putNextEntry(new JarEntry(entry));
            in.transferTo(jarOut);
        }

        // The child JVM gets the temporary home and the test classpath and runs Launcher; it must
        // exit with 0, and the records are polled afterwards rather than read at once.
        final Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName()).inheritIO().start();
        assertEquals(0, child.waitFor());

        final Path records = app.resolve("records.txt");
        List<String> lines = Collections.emptyList();
        // Polls up to 300 times at 100 ms, about thirty seconds, until three lines are recorded,
        // since the launched JVMs may write after the child has already exited.
        for (int i = 0; i < 300 && lines.size() < 3; i++) {
            Thread.sleep(100);
            lines = Files.exists(records) ? Files.readAllLines(records) : lines;
        }
        assertEquals(3, lines.size(), lines.toString());
        // The expected order is a first ping with no preferIP setting, which fails, then a second
        // ping with preferIPv6Addresses=false, which succeeds. Last comes the start, carrying that
        // same setting, the app name, UTF-8 encoding and the jar path.
        assertTrue(lines.get(0).startsWith("ping") && !lines.get(0).contains("-Djava.net.prefer"), lines.get(0));
        assertTrue(lines.get(1).startsWith("ping") && lines.get(1).contains("-Djava.net.preferIPv6Addresses=false"), lines.get(1));
        final String start = lines.get(2);
        assertTrue(start.startsWith("start"), start);
        for (final String expected : Arrays.asList("-Dapp.name=IQUALIF", "-Dfile.encoding=utf-8",
                "-Djava.net.preferIPv6Addresses=false", jar.toString())) {
            assertTrue(start.contains(expected), expected + " not in " + start);
        }
    }
}
