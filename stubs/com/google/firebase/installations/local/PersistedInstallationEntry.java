/* Stand-in for Firebase installations' PersistedInstallationEntry. */
package com.google.firebase.installations.local;

public abstract class PersistedInstallationEntry {
    public abstract String getFirebaseInstallationId();

    public abstract PersistedInstallation.RegistrationStatus getRegistrationStatus();

    /** True while no installation id has been generated for this installation. */
    public boolean isNotGenerated() {
        return getRegistrationStatus() == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                || getRegistrationStatus() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public abstract Builder toBuilder();

    /**
     * This builder sets only the status. The library's builder also sets the id and the tokens.
     */
    public abstract static class Builder {
        public abstract Builder setRegistrationStatus(PersistedInstallation.RegistrationStatus status);

        public abstract PersistedInstallationEntry build();
    }
}
