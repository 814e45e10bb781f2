/*
 * Stand-in for FirebaseInstallations (minified com.google.firebase.installations.a_2): a = the app, c = the
 * persisted entry, i = the executor for registration, m = the lock for id generation; f(entry) generates a new
 * installation id (FID, 22 URL-safe Base64 characters), i(entry) keeps the entry as the current one.
 */
package com.google.firebase.installations;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.Executor;

import persisted.InstallationEntry;
import persisted.InstallationStore;

public final class a_2 {
    public static final Object m = new Object();

    public final com.google.firebase.a_2 a;
    public final InstallationStore c = new InstallationStore();
    public final Executor i = Runnable::run;
    private volatile InstallationEntry current;

    public a_2(com.google.firebase.a_2 app) {
        this.a = app;
    }

    public String f(InstallationEntry entry) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(17).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        bytes[16] = bytes[0];
        bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).substring(0, 22);
    }

    public void i(InstallationEntry entry) {
        current = entry;
    }
}
