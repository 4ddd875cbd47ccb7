package com.eldarel.wallet.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import stubs.server.WalletServer;

/**
 * Starts the wallet server stand-in (stubs/server) once per test JVM, with a fresh state from its seed, and sets the
 * settings native-lib reads so that the app calls it: the base URL, the notification-preferences base and the Basic
 * credential. Tests that use it run with {@link NativeLibTestRunner}.
 */
public final class StandInServer {
    private static WalletServer server;

    private StandInServer() {
    }

    public static synchronized WalletServer start() {
        if (server == null) {
            try {
                Files.createDirectories(Path.of("target"));
                server = WalletServer.start(0, Files.createTempDirectory(Path.of("target"), "server-data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("getBaseUrlProduction", server.baseUrl());
            System.setProperty("getNotifPreferencesBaseProduction", server.notificationPrefBase());
            System.setProperty("a", server.basicCredential());
            System.setProperty("getAwsAccessKey", "stand-in");
            System.setProperty("getAwsSecretKey", "stand-in");
        }
        return server;
    }
}
