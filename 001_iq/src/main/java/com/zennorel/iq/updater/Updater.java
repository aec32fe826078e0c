package com.zennorel.iq.updater;

import com.zennorel.iq.installjre.BrowserIncompatible;

import java.net.ServerSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Updater {
    private static final Logger log = LoggerFactory.getLogger(Updater.class);

        /**
         * Resolves paths and OS, keeps a single instance on Windows, checks Linux prerequisites,
         * updates, then launches. Any Throwable is logged, and the process always ends with exit
         * status 0.
         */
        public static void main(final String[] args) {
            System.out.println("start");
            try  {
                Main.getGlobalPath(args);
                Main.globalOS = Utils.getOS();
                Main.loadMacIcon();

                if (Main.globalOS.contentEquals("windows")){
                    // A second instance fails to bind this port, throws, and exits through the
                    // catch below.
                    int port = new PortProvider().getPort();
                    //Bind the port so only one instance runs at a time
                    ServerSocket ss = new ServerSocket(port);
                    if (ss.getLocalPort() == -1) {
                        System.exit(0);
                    }
                }
                else if(Main.globalOS.contentEquals("linux")){
                    if (Utils.getPathLinuxOS(null) == null) {
                        BrowserIncompatible.showErrorJavaDialog();
                    }
                }

                Main.update();
                Main.startIQUALIF();

                // Keeps the process alive for three seconds after launching, before the forced
                // exit.
                Thread.sleep(3000);
            } catch (final Throwable e) {
                e.printStackTrace();
                System.out.println("An exception was thrown: "+e.getLocalizedMessage());
                log.error("An exception was thrown", e);
            }

            System.exit(0);
        }
    }
