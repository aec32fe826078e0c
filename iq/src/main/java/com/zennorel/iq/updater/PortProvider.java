package com.zennorel.iq.updater;

/**
 * The fixed local port that the updater binds on Windows, so that a second instance cannot run.
 */
public class PortProvider {

    private static final int PORT = 49513;

    public int getPort() {
        return PORT;
    }
}
