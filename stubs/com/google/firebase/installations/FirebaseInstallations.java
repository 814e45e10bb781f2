/*
 * Stand-in for FirebaseInstallations: firebaseApp = the app, persistedInstallation = the persisted entry,
 * networkExecutor = the executor for registration, lockGenerateFid = the lock for id generation;
 * readExistingIidOrCreateFid(entry) generates a new installation id (FID, 22 URL-safe Base64 characters),
 * triggerOnStateReached(entry) keeps the entry as the current one.
 */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();

    public final FirebaseApp firebaseApp;
    public final PersistedInstallation persistedInstallation = new PersistedInstallation();
    public final Executor networkExecutor = Runnable::run;
    private volatile PersistedInstallationEntry current;

    public FirebaseInstallations(FirebaseApp app) {
        this.firebaseApp = app;
    }

    public String readExistingIidOrCreateFid(PersistedInstallationEntry entry) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(17).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        bytes[16] = bytes[0];
        bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).substring(0, 22);
    }

    public void triggerOnStateReached(PersistedInstallationEntry entry) {
        current = entry;
    }
}
