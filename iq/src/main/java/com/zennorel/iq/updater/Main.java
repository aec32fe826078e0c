package com.zennorel.iq.updater;

import com.zennorel.iq.downloader.Downloader;
import com.zennorel.iq.downloader.DownloaderEvent;
import com.zennorel.iq.paths.PathsProvider;
import com.zennorel.iq.shared.Shared;
import com.zennorel.iq.softwaretypes.SoftwareTypes;

import io.vavr.Tuple2;

import java.awt.Taskbar;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Where the updater's parts meet: the paths, the update with its progress dialog, and the launch.
 */
public class Main {

    private static final Logger log = LoggerFactory.getLogger(Main.class);

    public static String globalOS;
    public static String globalAppName;

    private static PathsProvider pathsProvider;
    private static URI serverUri;

    /**
     * Sets the software type and the paths that the update and the launch use.
     *
     * @param args an optional first argument gives the update server's base URI
     */
    public static void getGlobalPath(final String[] args) {
        Shared.setSoftwareTypes(SoftwareTypes.IQUALIF);
        globalAppName = Shared.getSoftwareTypes().getStrValue();
        pathsProvider = new PathsProvider(() -> globalAppName);
        serverUri = args.length > 0 ? URI.create(args[0]) : new Downloader(pathsProvider).getMainUri();
    }

    /**
     * On mac, sets the dock icon; elsewhere it does nothing.
     */
    public static void loadMacIcon() throws IOException {
        if ("mac".equals(globalOS) && Taskbar.isTaskbarSupported()) {
            Taskbar.getTaskbar().setIconImage(ImageIO.read(Main.class.getResource("/icon.png")));
        }
    }

    /**
     * Downloads what is new into the app folder while the progress dialog shows; a failed download
     * is logged and leaves what is installed.
     */
    public static void update() throws IOException {
        final String index = "1";
        final Map<String, Object> components = Utils.setDialogLoadingStatic(index);
        final JDialog dialog = (JDialog) components.get("dialog" + index);
        final JProgressBar progressBar = (JProgressBar) components.get("pb" + index);
        final JLabel fileLabel = (JLabel) components.get("file" + index);
        final JLabel timeLabel = (JLabel) components.get("time" + index);

        final Downloader downloader = new Downloader(serverUri, pathsProvider);
        final long start = System.currentTimeMillis();
        downloader.subscribe(DownloaderEvent.TOTAL_SIZE, e -> progressBar.setMaximum((Integer) e.getNewValue()));
        downloader.subscribe(DownloaderEvent.SUCCESSFUL_DOWNLOAD, e -> {
            progressBar.setValue(progressBar.getValue() + ((Long) e.getNewValue()).intValue());
            final long done = progressBar.getValue();
            final long secondsLeft = (System.currentTimeMillis() - start) * (progressBar.getMaximum() - done) / done / 1000;
            timeLabel.setText(secondsLeft + " s");
        });
        downloader.subscribe(DownloaderEvent.BEFORE_DOWNLOAD_FILE,
                e -> fileLabel.setText(((Tuple2<String, Path>) e.getNewValue())._2.getFileName().toString()));

        // The dialog is modal, so the download runs on its own thread, started once the dialog is
        // open so that its end always closes it.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(final WindowEvent e) {
                new Thread(() -> {
                    try {
                        if (!downloader.download()) {
                            log.warn("The update from {} did not complete", serverUri);
                        }
                    } catch (Throwable ex) {
                        log.error("The update from " + serverUri + " failed", ex);
                    } finally {
                        dialog.dispose();
                    }
                }).start();
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Starts the application jar of the app folder in a new JVM once this one exits.
     */
    public static void startIQUALIF() throws IOException {
        Utils.startIQUALIF(pathsProvider.getGlobalAppPath().resolve(globalAppName + ".jar").toString(), globalAppName, null);
    }
}
