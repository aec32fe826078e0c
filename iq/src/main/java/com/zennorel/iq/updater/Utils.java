/*
 * Static helpers for an updater: relaunching the application jar in a new JVM as this one exits,
 * choosing a java executable for the detected OS, probing network settings with trial launches,
 * running external commands, building the Swing update progress dialog, and reading text files
 * with a detected encoding. For a restart, startIQUALIF registers a shutdown hook, and the hook
 * calls getOS, one of the getPath*OS methods, getMaxHeapArgument and chooseIpvSettings before
 * exec. getJavaHome relies on executeCommand, and fileRead relies on getEncodind. The class keeps
 * no mutable state of its own, but showDialog and setDialogLoadingStatic both change the Swing
 * look and feel for the whole process.
 */
package com.zennorel.iq.updater;

import com.zennorel.iq.updater.javaservice.LinuxJavaService;
import com.zennorel.iq.updater.javaservice.MacJavaService;
import com.zennorel.iq.updater.javaservice.WindowsJavaService;

import io.vavr.collection.Array;
import io.vavr.collection.List;
import io.vavr.collection.Seq;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.mozilla.universalchardet.UniversalDetector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Utils {

    /**
     * Class-wide logger shared by the static helpers for trace, debug and error output; most
     * helpers log a failure here and then fall back to a default result.
     */
    private static final Logger log = LoggerFactory.getLogger(Utils.class);

    /**
     * Restart the java JAR in a new JVM once this one exits
     *
     * @param path           JAR file
     * @param appName        application name, passed as -Dapp.name
     * @param runBeforeStart optional task run before this JVM exits
     * @throws IOException if the restart could not be set up
     */
    public static void startIQUALIF(final String path, final String appName, final Runnable runBeforeStart) throws IOException {
        log.debug("start");
        // This is the running JVM's own launcher. The getPath*OS helpers return it when they find
        // no preferred install, and it is the executable itself when the OS is not recognised.
        final String javaPathArg = System.getProperty("java.home") + File.separator + "bin" +
                File.separator + "java";
        // These two flags are used only in the mac branch, where they follow the executable.
        final String cmdJavaCmdMac1 = "-Xdock:name=" + Main.globalAppName;
        final String cmdJavaCmdMac2 = "-Dprism.order=sw";
        final String encodingArg = "-Dfile.encoding=utf-8";
        final String restrictedHeaders = "-Dsun.net.http.allowRestrictedHeaders=true";
        // Evaluated now, before exit. It holds "-Xmx1024m" only when this JVM's max heap is under
        // 980 MiB; otherwise it is empty and no -Xmx is added.
        final Optional<String> maxHeapArg = Utils.getMaxHeapArgument();
        final String jarArg = "-jar";
        final String applicationPathArg = path;


        try {
            // The relaunch lives in a shutdown hook, so the new process is started only as this
            // JVM exits. Registering it before System.exit below is what makes the restart happen.
            // Everything inside, including up to three network probes, runs during shutdown.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    try {
                        final String OS = Utils.getOS();
                        log.trace("OS = " + OS);
                        final Seq<String> osBasedCommand;
                        if (OS.contentEquals("mac")) {
                            osBasedCommand = Array.of(Utils.getPathMacOS(javaPathArg), cmdJavaCmdMac1, cmdJavaCmdMac2);
                        } else if (OS.contentEquals("windows")) {
                            osBasedCommand = Array.of(Utils.getPathWinOS(javaPathArg));
                        } else if (OS.contentEquals("linux")) {
                            osBasedCommand = Array.of(Utils.getPathLinuxOS(javaPathArg));
                        } else {
                            osBasedCommand = Array.of(javaPathArg);
                        }
                        // The same builder produces both the probe commands and the final command,
                        // so they differ only in the ipv arguments and the trailing "ping".
                        // Example on Windows with a small heap and empty ipv args: [java path,
                        // -Xmx1024m, -Dfile.encoding=utf-8, -Dapp.name=X,
                        // -Dsun.net.http.allowRestrictedHeaders=true, -jar, path].
                        final Function<Seq<String>, Seq<String>> commandToRunBuilder = ipvArg ->
                                maxHeapArg.map(osBasedCommand::append)
                                        .orElse(osBasedCommand)
                                        .append(encodingArg)
                                        .append("-Dapp.name=" + appName)
                                        .append(restrictedHeaders)
                                        .appendAll(ipvArg)
                                        .append(jarArg)
                                        .append(applicationPathArg);
                        // This yields an empty sequence when every probe fails, leaving the child
                        // on default networking.
                        final Seq<String> chosenIpvArg = Utils.chooseIpvSettings(commandToRunBuilder);
                        final Seq<String> commandToRun = commandToRunBuilder.apply(chosenIpvArg);
                        log.trace("commandToRun.mkString(\"[\", \" \", \"]\") = " + commandToRun.mkString("[", " ", "]"));
                        log.debug("final command : {}", commandToRun.mkString("[", " ", "]"));
                        // exec does not wait for the child; the hook returns and this JVM finishes
                        // exiting.
                        Runtime.getRuntime().exec(commandToRun.toJavaList().toArray(new String[commandToRun.size()]));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        log.error("An exception was thrown" + e);
                    }
                }
            });
            // The task runs on the caller's thread, before System.exit starts the hooks, so it
            // always finishes before the relaunch command is built.
            if (runBeforeStart != null) {
                runBeforeStart.run();
            }
            // Exiting with status 0 starts the hook above; System.exit does not return normally.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("An exception was thrown", e);
            throw new IOException("Error while trying to restart the application", e);
        }
    }

    /**
     * Starts the app with the same command as the final app but with a ping
     * argument, to check whether it can reach the license server with the
     * default settings; if it fails, different ipv settings are tried.
     */
    private static Seq<String> chooseIpvSettings(final Function<Seq<String>, Seq<String>> commandToRunBuilder) throws IOException,
            InterruptedException {
        final String SUCCESS_MARKER = "< License Checker Service is REACHABLE >";
        final long PROBE_TIMEOUT_MS = 15000;
        // The candidates are tried in order: default settings, then preferIPv6Addresses=false,
        // then the IPv4-only stack. The first probe that exits with code 0 decides.
        final Seq<Seq<String>> probeIpvArgs = List.of(List.empty(),
                List.of("-Djava.net.preferIPv6Addresses=false"),
                List.of("-Djava.net.preferIPv4Stack=true"));
        Seq<String> chosenIpvArg = List.empty();
        for (final Seq<String> ipvArg : probeIpvArgs) {
            // "ping" comes after the jar path, so it reaches the application as a program
            // argument, and exit code 0 is read as success.
            final Seq<String> commandToRun = commandToRunBuilder.apply(ipvArg).append("ping");
            final String[] cmdArray = commandToRun.toJavaList().toArray(new String[commandToRun.size()]);
            log.info("[ping-probe] Launching: {}", String.join(" ", cmdArray));
            try {
                final ProcessBuilder pb = new ProcessBuilder(cmdArray);
                // inheritIO sends the probe's output to this process's console instead of a pipe,
                // so no stream has to be drained here.
                pb.redirectErrorStream(true)
                        .inheritIO();
                final Process probe = pb.start();
                // Each probe waits at most 15000 ms, so three slow probes can delay the restart by
                // about 45 s.
                final boolean finished = probe.waitFor(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                if (!finished) {
                    // The killed process may not have ended yet. In that case exitValue throws
                    // IllegalThreadStateException, and the catch below treats that as a failed
                    // probe.
                    probe.destroyForcibly();
                }
                final int exitStatusCode = probe.exitValue();
                log.info("[ping-probe] Exit code: {}", exitStatusCode);
                if (exitStatusCode == 0) {
                    chosenIpvArg = ipvArg;
                    break;
                }
            } catch (Throwable e) {
                // Any launch or exit-code failure moves on to the next setting instead of aborting
                // the restart.
                log.error("An exception during app launch was thrown", e);
                continue;
            }
        }
        // Example: the default probe exits 1 and the second exits 0, so this returns
        // [-Djava.net.preferIPv6Addresses=false] and the third probe is never launched.
        return chosenIpvArg;
    }

// all the method below are use to try to get the path of JVM installed on the computer

    /**
     * Get the preferred java path on Windows
     *
     * @param defaultPath if no java are found, used in failsafe or normal
     */
    public static String getPathWinOS(final String defaultPath) {
        log.debug("start");
        String result = null;
        try {
            // The outer loop runs over preferences, so this list's order decides, not the order of
            // the found paths. Entries match as substrings. Example: found paths
            // [...\jre1.8.0_291, ...\LibericaJRE-11-Full] give the Liberica path because it ranks
            // earlier, and the final "1.8" matches any path containing that text.
            final java.util.List<String> preferredVersions = Arrays.asList("LibericaJDK-16-Full", "LibericaJRE-11-Full",
                    "LibericaJRE-8-Full", "jdk1.8.0_291", "jre1.8.0_291", "jdk1.8.0_261", "jre1.8.0_261",
                    "jdk-10.0.2", "jre-10.0.1", "jdk-10.", "jre-10.", "jdk1.8", "jre1.8", "1.8");
            final java.util.List<Path> javaPaths = new WindowsJavaService().getJavaPaths();
            javaPaths.forEach(System.out::println);

            for (final String preferredVersion : preferredVersions) {
                for (final Path javaPath : javaPaths) {
                    if (javaPath.toString().contains(preferredVersion)) {
                        // On Windows the found path is returned unchanged, with no bin/java
                        // appended, so it goes into the command as the executable itself.
                        return javaPath.toString();
                    }
                }
            }
            result = defaultPath;

        } catch (Throwable e) {
            e.printStackTrace();
            log.error("An exception was thrown" + e);
            result = defaultPath;
        }
        return result;
    }


    /**
     * Mac counterpart of getPathWinOS: the same preference-first substring match, but the matched
     * bundle path gets "/Contents/Home/bin/java" appended. Example: a path containing
     * "liberica-jre-11-full.jre" is returned only if no liberica-jre-17 path was found, with that
     * suffix added. With no match, or on any failure, defaultPath is returned.
     */
    public static String getPathMacOS(final String defaultPath) {
        log.debug("start");
        String result = null;
        try {
            final java.util.List<String> preferredVersions = Arrays.asList("liberica-jre-17-full.jre", "liberica-jre-11-full.jre",
                    "liberica-jre-8-full.jre", "jdk1.8", "jdk-8", "1.8");
            final java.util.List<Path> javaPaths = new MacJavaService().getJavaPaths();
            javaPaths.forEach(System.out::println);

            for (final String preferredVersion : preferredVersions) {
                for (final Path javaPath : javaPaths) {
                    // Each candidate is logged once per preference tried, so with no match a path
                    // is logged six times.
                    log.info(javaPath.toString());
                    if (javaPath.toString().contains(preferredVersion)) {
                        return javaPath.toString() + "/Contents/Home/bin/java";
                    }
                }
            }

            result = defaultPath;
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("An exception was thrown" + e);
            result = defaultPath;
        }
        return result;
    }

    /**
     * Linux counterpart: bellsoft java8 ranks before java11 and java16, and "/bin/java" is
     * appended to the match. Example: only "/usr/lib/jvm/bellsoft-java11-amd64" found gives
     * "/usr/lib/jvm/bellsoft-java11-amd64/bin/java". With no match, or on any failure, defaultPath
     * is returned.
     */
    public static String getPathLinuxOS(final String defaultPath) {
        log.debug("start");
        String result = null;
        try {
            final java.util.List<String> preferredVersions = Arrays.asList("bellsoft-java8", "bellsoft-java11", "bellsoft-java16",
                    "jdk1.8", "jdk-8", "1.8");
            final java.util.List<Path> javaPaths = new LinuxJavaService().getJavaPaths();
            javaPaths.forEach(System.out::println);

            for (final String preferredVersion : preferredVersions) {
                for (final Path javaPath : javaPaths) {
                    log.info(javaPath.toString());
                    if (javaPath.toString().contains(preferredVersion)) {
                        return javaPath.toString() + "/bin/java";
                    }
                }
            }
            result = defaultPath;
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("An exception was thrown" + e);
            result = defaultPath;
        }
        return result;
    }


    /**
     * find if this java have the max space allowed, it will always be a static
     * number of max heap space, return the argument
     */
    private static Optional<String> getMaxHeapArgument() {
        // maxMemory return the max heap space that can be used , in bytes.
        if (Runtime.getRuntime().maxMemory() / 1024 / 1024 < 980) {
            // The integer divisions truncate to whole MiB. Example: a 512 MiB limit gives 512 <
            // 980, so "-Xmx1024m" is returned. Exactly 1,027,604,480 bytes gives 980, so the
            // result is empty and the child keeps its default heap.
            return Optional.of("-Xmx1024m");
        }
        return Optional.empty();
    }

    /**
     * find the java executable of the current java home
     *
     * @return the path of the java executable
     */
    public static String getJavaHome() {
        log.debug("start");
        String result = "";
        try {
            // This default, the running JVM's launcher, is replaced only in the mac plus Java 6
            // case below.
            result = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final String OS = Utils.getOS();
            final String javaVersion = System.getProperty("java.version");
            log.debug("java version +" + javaVersion);
            final String cmdJavaHome1 = "/usr/libexec/java_home";
            final String cmdJavaHome2 = "-V";
            if (OS.contentEquals("mac")) {
                log.debug("mac");
                // The check is a plain substring test on java.version.
                if (javaVersion.contains("1.6")) {
                    // java 6, try to find java 7+
                    log.debug("java 6, trying to find java 7+");
                    final String[] commandArgs = {cmdJavaHome1, cmdJavaHome2};
                    // executeCommand returns standard output lines followed by error output lines,
                    // so both outputs are scanned. If the command fails the list is empty and the
                    // default stays.
                    final java.util.List<String> home_t = Utils.executeCommand(commandArgs);
                    // The first output line containing any of 1.9, 1.8 or 1.7 wins. Lines are
                    // checked in output order, so an earlier 1.7 line beats a later 1.8 line.
                    for (final String home : home_t) {
                        if (home.contains("1.9")) {
                            log.debug("java 9 detected");
                            // The path is taken from the first "/" onward: substring drops that
                            // slash and File.separator adds it back. Example: a line ending in
                            // "/Library/Java/X/Home" gives "/Library/Java/X/Home/bin/java". With
                            // no "/", indexOf gives -1 and the whole line is used.
                            result = File.separator + home.substring(home.indexOf("/") + 1) + File.separator + "bin" + File.separator + "java";
                            log.debug("home : " + result);
                            break;
                        } else if (home.contains("1.8")) {
                            log.debug("java 8 detected");
                            result = File.separator + home.substring(home.indexOf("/") + 1) + File.separator + "bin" + File.separator + "java";
                            log.debug("home : " + result);
                            break;
                        } else if (home.contains("1.7")) {
                            log.debug("java 7 detected");
                            result = File.separator + home.substring(home.indexOf("/") + 1) + File.separator + "bin" + File.separator + "java";
                            log.debug("home : " + result);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A failure leaves result at whatever value it already held, normally the default
            // launcher path.
            e.printStackTrace();
            log.error("An exception was thrown", e);
        }
        return result;
    }

    /**
     * execute a system command line
     *
     * @param cmd_t [] command with argument (path example : c:/program
     *              files/domino/ndownload.exe, arguments)
     * @return lines of the standard output followed by the error output,
     * empty if the command could not be run
     */
    public static java.util.List<String> executeCommand(final String[] cmd_t) {
        log.debug("start");
        // Lines are stored with all standard output first and all error output after, whatever
        // order the command printed them in.
        final java.util.List<String> result_t = new ArrayList<>();
        try {
            log.debug("warning, do not use to restart application or system.exit(0) won t work");
            log.debug("executing command : " + Arrays.toString(cmd_t).replace(",", ""));
            // The array form uses no shell: each element is passed as one argument, so a path with
            // spaces needs no quoting.
            final Process p = Runtime.getRuntime().exec(cmd_t);// Specify command to be execute
            try (final InputStreamReader inputStreamReader = new InputStreamReader(p.getInputStream());
                 final BufferedReader reader = new BufferedReader(inputStreamReader);
                 final InputStreamReader errorStreamReader = new InputStreamReader(p.getErrorStream());
                 final BufferedReader stdError = new BufferedReader(errorStreamReader);) {
                // The error output is read on its own thread while the standard output is read
                // here, so that neither pipe fills up and blocks the command.
                final CompletableFuture<java.util.List<String>> errorLines = CompletableFuture.supplyAsync(
                        () -> stdError.lines().collect(Collectors.toList()), task -> new Thread(task).start());
                String line = "";
                while ((line = reader.readLine()) != null) { // This will store any lines of output which should be there after the process executes
                    log.debug("result : " + line);
                    result_t.add(line);
                }
                // get() blocks until the error stream ends. If the reader thread failed, the
                // ExecutionException is caught below and the list holds only the standard output
                // lines.
                for (final String errorLine : errorLines.get()) { // This will store any lines of error output
                    log.debug("error result : " + errorLine);
                    result_t.add(errorLine);
                }
            }
            // The streams are already closed here. The exit code is ignored, so a failing command
            // still returns its output.
            p.waitFor();// This line will wait for the process to complete
        } catch (Throwable e) {
            // On interruption or failure, whatever lines were collected so far are returned.
            e.printStackTrace();
            log.error("An exception was thrown", e);
        }
        return result_t;
    }

    /**
     * show a dialog error with the specific message (message have to be short)
     *
     * @param message the message to show
     * @param title   the title suffix of the dialog
     */
    public static void showDialog(final String message, final String title) {
        log.trace("start");
        try {
            // This sets the look and feel for the whole process, so Swing components created later
            // use it too.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // DEFAULT_OPTION shows a single OK button. The call blocks until the dialog is closed,
            // and the answer is discarded.
            JOptionPane.showConfirmDialog(null, message, Main.globalAppName + " - " + title, JOptionPane.DEFAULT_OPTION);
        } catch (Throwable e) {
            // Failures are only printed, and the caller carries on.
            e.printStackTrace();
        }
    }

    /**
     * Builds the update dialog but does not show it, and returns its parts keyed by name plus
     * index, e.g. index "2" puts the progress bar under "pb2". The dialog is modal, so whoever
     * shows it is blocked until it is disposed; progress updates to "pb"+index must come from
     * another thread. Unreadable image resources raise IOException.
     */
    public static Map<String, Object> setDialogLoadingStatic(final String index) throws IOException {
        log.debug("start");
        // create a window with swing
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                | UnsupportedLookAndFeelException e) {
            e.printStackTrace();
            // If the system look and feel cannot be set, the dialog is built with the current one.
            log.error("An exception was thrown", e);
        }
        final JDialog updaterDialog = new MyDialog();
        updaterDialog.setLayout(new BorderLayout());
        // All three images are loaded from the classpath root through Main's class loader, and
        // read errors propagate to the caller.
        final Image logoImage = new ImageIcon(ImageIO.read(Main.class.getResource("/icon.png"))).getImage();
        updaterDialog.setIconImage(logoImage);
        updaterDialog.setTitle(Main.globalAppName + " - Update");
        updaterDialog.setSize(480, 200);
        // Modal and always on top, the dialog stays in front of other windows until it is
        // disposed.
        updaterDialog.setModal(true);
        updaterDialog.setAlwaysOnTop(true);
        updaterDialog.setLocationRelativeTo(null);
        final JPanel panelTop = new JPanel();
        final JPanel panelBottom = new JPanel();
        panelBottom.setLayout(new BoxLayout(panelBottom, BoxLayout.Y_AXIS));
        panelBottom.setPreferredSize(new Dimension(480, 55));
        final JPanel panelCenter = new JPanel(new GridBagLayout());
        panelCenter.setPreferredSize(new Dimension(480, 50));
        final JLabel logoLabel = new JLabel(Main.globalAppName);
        final ImageIcon imageIconLogo = new ImageIcon(ImageIO.read(Main.class.getResource("/logo.png")));
        logoLabel.setIcon(imageIconLogo);
        logoLabel.setFont(new Font(Font.DIALOG, Font.BOLD, 20));
        final JLabel textLabel = new JLabel(UpdateMessage.getUpdateMessage());
        textLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
        final JLabel filePathLabel = new JLabel();
        final JLabel timeLabel = new JLabel();
        // The details stay hidden until Ctrl+S shows them, as the action below keeps them.
        filePathLabel.setVisible(false);
        timeLabel.setVisible(false);
        final JButton buttonCancel = new JButton();
        final ImageIcon iconCancelButton = new ImageIcon(ImageIO.read(Main.class.getResource("/splashscreencancel.png")));
        buttonCancel.setIcon(iconCancelButton);
        buttonCancel.setPreferredSize(new Dimension(20, 20));
        buttonCancel.setOpaque(false);
        buttonCancel.setContentAreaFilled(false);
        buttonCancel.setBorderPainted(false);
        buttonCancel.setFocusPainted(false);
        buttonCancel.setBorder(new LineBorder(Color.LIGHT_GRAY));
        buttonCancel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(final MouseEvent e) {
                // Hovering shows the cancel button's border and fill, and leaving hides them
                // again, so the icon looks flat at rest.
                buttonCancel.setOpaque(false);
                buttonCancel.setBorderPainted(true);
                buttonCancel.setContentAreaFilled(true);
            }

            @Override
            public void mouseExited(final MouseEvent e) {
                buttonCancel.setOpaque(true);
                buttonCancel.setBorderPainted(false);
                buttonCancel.setContentAreaFilled(false);
                buttonCancel.setFocusPainted(false);
            }

            @Override
            public void mouseClicked(final MouseEvent e) {
                log.debug("cancel button pressed");
                // Cancelling disposes the dialog and ends the JVM with status 0. If startIQUALIF
                // registered its hook earlier, this exit also triggers that relaunch.
                updaterDialog.dispose();
                System.exit(0);
            }
        });
        // The range is 0 to 100, so callers set the value as a percentage.
        final JProgressBar progressBar = new JProgressBar(0, 100);
        if (Utils.getOS().equals("mac")) {
            progressBar.setUI(new UpdaterProgressBarUI());
        }
        progressBar.setValue(0);
        progressBar.setPreferredSize(new Dimension(250, 14));
        final Action showHideAction = new AbstractAction("") {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // The toggle is keyed on isStringPainted, so both labels and the sizes follow that
                // one flag, and it does nothing while the bar is indeterminate. Example: the first
                // Ctrl+S paints the string, shows the labels and grows the dialog to 510x250; the
                // second returns it to 480x200.
                if (!progressBar.isIndeterminate()) {
                    progressBar.setStringPainted(!progressBar.isStringPainted());
                    timeLabel.setVisible(progressBar.isStringPainted());
                    filePathLabel.setVisible(progressBar.isStringPainted());
                    if (!progressBar.isStringPainted()) {
                        updaterDialog.setSize(480, 200);
                        panelBottom.setPreferredSize(new Dimension(480, 55));
                    } else {
                        updaterDialog.setSize(510, 250);
                        panelBottom.setPreferredSize(new Dimension(510, 100));
                    }
                }
            }
        };
        final JButton showHideButton = new JButton(showHideAction);
        // A 0x0 size keeps the button invisible but in the window, so its key binding still works.
        showHideButton.setPreferredSize(new Dimension(0, 0));
        showHideAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
        showHideButton.getActionMap().put("showHideAction", showHideAction);
        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+S work whichever component in the dialog has focus.
        showHideButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke) showHideAction.getValue(Action.ACCELERATOR_KEY), "showHideAction");
        panelTop.add(logoLabel);
        panelCenter.add(textLabel);
        final JPanel progressiveBarPanel = new JPanel(new GridBagLayout());
        progressiveBarPanel.setPreferredSize(new Dimension(480, 55));
        progressiveBarPanel.add(progressBar);
        progressiveBarPanel.add(showHideButton);
        progressiveBarPanel.add(buttonCancel);
        progressiveBarPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        filePathLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        timeLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The 170-pixel left inset moves the time label to the right of the centre line.
        timeLabel.setBorder(new EmptyBorder(0, 170, 10, 0));
        panelBottom.add(filePathLabel);
        panelBottom.add(progressiveBarPanel);
        panelBottom.add(timeLabel);
        updaterDialog.add(panelTop, BorderLayout.NORTH);
        updaterDialog.add(panelCenter, BorderLayout.CENTER);
        updaterDialog.add(panelBottom, BorderLayout.SOUTH);
        // Keys carry the index suffix, so maps returned by separate calls can be merged without
        // collisions.
        final Map<String, Object> updateWindowComponentsMap = new HashMap<>();
        updateWindowComponentsMap.put("dialog" + index, updaterDialog);
        updateWindowComponentsMap.put("panelTop" + index, panelTop);
        updateWindowComponentsMap.put("panelBottom" + index, panelBottom);
        updateWindowComponentsMap.put("panelCenter" + index, panelCenter);
        updateWindowComponentsMap.put("logo" + index, logoLabel);
        updateWindowComponentsMap.put("text" + index, textLabel);
        updateWindowComponentsMap.put("file" + index, filePathLabel);
        updateWindowComponentsMap.put("time" + index, timeLabel);
        updateWindowComponentsMap.put("button" + index, buttonCancel);
        updateWindowComponentsMap.put("pb" + index, progressBar);
        return updateWindowComponentsMap;
    }

    /**
     * get the type of operating system on the client computer
     *
     * @return type of operating system
     */
    public static String getOS() {
        log.trace("start");
        // This stays the result for anything not matched, including SunOS, which is only logged.
        String result = "unknown OS";
        try {
            final String os = System.getProperty("os.name").toLowerCase();
            // Windows is tested first. Examples: "Windows 10" gives "windows", "Mac OS X" gives
            // "mac", and "Linux" gives "linux" through "nux". Callers compare the result against
            // these exact strings.
            if (os.contains("win")) {
                log.trace("This is Windows");
                result = "windows";
            } else if (os.contains("mac")) {
                log.trace("This is Mac");
                result = "mac";
            } else if (os.contains("nix") || os.contains("nux") || os.contains("aix")) {
                log.trace("This is Unix or Linux");
                result = "linux";
            } else if (os.contains("sunos")) {
                log.trace("This is Solaris");
            } else {
                log.trace("Your OS is not support!!");
            }

        } catch (Exception e) {
            // A missing os.name property throws here, and "unknown OS" is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copy a file from source to destination.
     *
     * @param src  the source
     * @param dest the destination
     * @return true if succeed no error or no exception
     */
    public static boolean copyFile(final File src, final File dest) {
        log.debug("Library.copyFile: start");

        boolean result = false;
        // FileOutputStream creates or truncates dest, and both streams are closed by the
        // try-with-resources.
        try (final InputStream in = new FileInputStream(src); final OutputStream out = new FileOutputStream(dest)) {
            final byte[] buffer = new byte[1024];

            int length;
            // copy the file content in bytes
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            log.debug("Library.copyFile: file copied from " + src + " to " + dest);
            // The result is true only after every byte was written; after a failure dest may hold
            // a partial copy.
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("An exception was thrown", e);
        }
        return result;
    }

    /**
     * read a file and return its lines
     *
     * @param file file to read
     * @return lines of the file
     */
    public static java.util.List<String> fileRead(final File file) {
        log.debug("start");
        final java.util.List<String> result_t = new ArrayList<>();
        String encoding = "";
        try {
            // Encoding detection is a separate pass that opens the file on its own; the file is
            // then reopened below to read it.
            encoding = getEncodind(file);

            // An empty encoding string returns the empty list without reading the file.
            if (encoding.contentEquals("")) {
                log.debug("Library.fileInsert: no encoding detected");
                return result_t;
            }
            try (FileInputStream fileInputStream = new FileInputStream(file);
                 InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, encoding);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);) {
                String strLine = "";
                // readLine splits on line terminators and drops them from each stored line.
                while ((strLine = bufferedReader.readLine()) != null) {
                    result_t.add(strLine);
                }
            }
        } catch (Throwable e) {
            // On a failure, the lines read before it are still returned.
            e.printStackTrace();
            log.error("An exception was thrown" + e);
        }
        log.debug("Library.fileInsert: chemin du fichier " + file.getAbsolutePath());
        return result_t;
    }

    /**
     * find the encoding for a file.
     *
     * @param file the file you want to find the encoding
     * @return the detected encoding, UTF-8 when none is detected or on error
     */
    public static String getEncodind(final File file) {
        log.debug("start");
        // This initial UTF-8 is what is returned when the file cannot be opened or read.
        String encoding = "UTF-8";
        try (FileInputStream fis = new FileInputStream(file)) {
            final String DEFAULT_ENCODING = "UTF-8";

            final byte[] buf = new byte[4096];
            final UniversalDetector detector = new UniversalDetector(null);
            int nread;
            // Data is fed in 4096-byte chunks until end of file or until the detector reports
            // done. The read happens before isDone is checked, so once the detector is done one
            // more chunk is read but not fed.
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
            // dataEnd must come before getDetectedCharset so the detector settles on its final
            // guess.
            detector.dataEnd();
            encoding = detector.getDetectedCharset();
            // A null charset means the detector reached no verdict, and UTF-8 is used instead.
            if (encoding != null) {
                log.debug("detected encoding : " + encoding);
            } else {
                log.debug("no encoding detected");
                encoding = DEFAULT_ENCODING;
            }
            // reset clears the detector's state; the detector is local, so this affects nothing
            // outside this call.
            detector.reset();
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("An exception was thrown" + e);
        }
        return encoding;
    }
}
