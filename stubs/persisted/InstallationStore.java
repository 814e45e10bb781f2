/* Stand-in for Firebase installations' PersistedInstallation (persisted.InstallationStore): the entry, kept in memory. */
package persisted;

public final class InstallationStore {
    private InstallationEntry entry = new InstallationEntryValue(null, RegistrationStatus.NOT_GENERATED);

    public synchronized InstallationEntry read() {
        return entry;
    }

    public synchronized InstallationEntry write(InstallationEntry newEntry) {
        entry = newEntry;
        return newEntry;
    }

    public enum RegistrationStatus {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
