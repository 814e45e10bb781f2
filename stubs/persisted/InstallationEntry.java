/* Stand-in for Firebase installations' PersistedInstallationEntry (persisted.InstallationEntry). */
package persisted;

public abstract class InstallationEntry {
    public abstract String getFirebaseInstallationId();

    public abstract InstallationStore.RegistrationStatus getRegistrationStatus();

    /** True while no installation id has been generated for this installation. */
    public boolean needsGeneratedId() {
        return getRegistrationStatus() == InstallationStore.RegistrationStatus.NOT_GENERATED
                || getRegistrationStatus() == InstallationStore.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setRegistrationStatus(InstallationStore.RegistrationStatus status);

        public abstract InstallationEntry build();
    }
}
