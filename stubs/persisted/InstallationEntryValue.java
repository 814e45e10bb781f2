/* Stand-in for Firebase installations' AutoValue_PersistedInstallationEntry (persisted.InstallationEntryValue) and its Builder. */
package persisted;

public final class InstallationEntryValue extends InstallationEntry {
    private final String installationId;
    private final InstallationStore.RegistrationStatus status;

    InstallationEntryValue(String installationId, InstallationStore.RegistrationStatus status) {
        this.installationId = installationId;
        this.status = status;
    }

    @Override
    public String getFirebaseInstallationId() {
        return installationId;
    }

    @Override
    public InstallationStore.RegistrationStatus getRegistrationStatus() {
        return status;
    }

    @Override
    public InstallationEntry.Builder toBuilder() {
        Builder builder = new Builder();
        builder.installationId = installationId;
        builder.status = status;
        return builder;
    }

    public static final class Builder extends InstallationEntry.Builder {
        public String installationId;
        private InstallationStore.RegistrationStatus status;

        @Override
        public Builder setRegistrationStatus(InstallationStore.RegistrationStatus registrationStatus) {
            status = registrationStatus;
            return this;
        }

        @Override
        public InstallationEntry build() {
            if (status == null) {
                throw new IllegalStateException("Missing required properties: registrationStatus");
            }
            return new InstallationEntryValue(installationId, status);
        }
    }
}
