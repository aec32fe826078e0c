package com.zennorel.iq.updater;

import com.zennorel.iq.installjre.BrowserIncompatible;

import java.net.ServerSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Updater {

    private static final Logger log = LoggerFactory.getLogger(Updater.class);

    /**
     * Resolves paths and OS, keeps a single instance on Windows, looks for an installed Java (else
     * shows the install dialog and exits), updates, then launches. Any Throwable is logged, and the process always ends with exit
     * status 0.
     */
    public static void main(String[] args) {
        System.out.println("start");
        try {
            // GET OS
            Main.getGlobalPath(args);
            Main.globalOS = Utils.getOS();
            Main.loadMacIcon();

            if (Main.globalOS.contentEquals("windows")) {
                // Create your server socket with a port number.
                // A port already in use makes this constructor throw, so a second instance lands
                // in the catch and exits.
                ServerSocket ss = new ServerSocket(new PortProvider().getPort());

                // Holding the port keeps a second instance from running; exit if the socket is not bound.
                if (ss.getLocalPort() == -1) {
                    System.exit(0);
                }
            }

            // Look for an installed Java runtime on this OS.
            String detectedJava = null;
            if (Main.globalOS.contentEquals("linux")) {
                detectedJava = Utils.getPathLinuxOS(null);
            } else if (Main.globalOS.contentEquals("mac")) {
                detectedJava = Utils.getPathMacOS(null);
            } else if (Main.globalOS.contentEquals("windows")) {
                detectedJava = Utils.getPathWinOS(null);
            }

            // An OS other than linux, mac or windows also leaves this null and gets the dialog.
            if (detectedJava == null) {
                log.warn("No preferred Java install detected on this {} machine; showing Liberica install dialog and exiting.", Main.globalOS);
                BrowserIncompatible.showErrorJavaDialog();
                System.exit(0);
            }

            Main.update();
            Main.startIQUALIF();
            // Keeps this JVM alive three seconds after startIQUALIF returns, before the final
            // exit.
            Thread.sleep(3000);
        } catch (Throwable e) {
            e.printStackTrace();
            System.out.println("An exception was thrown: " + e.getLocalizedMessage());
            log.error("An exception was thrown", e);
        }
        System.exit(0);
    }

}
