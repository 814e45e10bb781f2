/* Stand-in for Firebase installations' PersistedInstallation: the entry, kept in memory. */
package com.google.firebase.installations.local;

public final class PersistedInstallation {
    /**
     * This starts as NOT_GENERATED. When the library finds no stored file, it reports
     * ATTEMPT_MIGRATION.
     */
    private PersistedInstallationEntry entry = new AutoValue_PersistedInstallationEntry(null, RegistrationStatus.NOT_GENERATED);

    public synchronized PersistedInstallationEntry readPersistedInstallationEntryValue() {
        return entry;
    }

    public synchronized PersistedInstallationEntry insertOrUpdatePersistedInstallationEntry(PersistedInstallationEntry newEntry) {
        entry = newEntry;
        return newEntry;
    }

    public enum RegistrationStatus {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
