/* Stand-in for Firebase installations' AutoValue_PersistedInstallationEntry and its Builder. */
package com.google.firebase.installations.local;

/**
 * This entry keeps only the installation id and the registration status. The library's entry also
 * holds auth and refresh tokens, their expiry and creation times, and an error.
 */
public final class AutoValue_PersistedInstallationEntry extends PersistedInstallationEntry {
    private final String firebaseInstallationId;
    private final PersistedInstallation.RegistrationStatus registrationStatus;

    AutoValue_PersistedInstallationEntry(String firebaseInstallationId, PersistedInstallation.RegistrationStatus registrationStatus) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
    }

    @Override
    public String getFirebaseInstallationId() {
        return firebaseInstallationId;
    }

    @Override
    public PersistedInstallation.RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    @Override
    public PersistedInstallationEntry.Builder toBuilder() {
        Builder builder = new Builder();
        builder.firebaseInstallationId = firebaseInstallationId;
        builder.registrationStatus = registrationStatus;
        return builder;
    }

    public static final class Builder extends PersistedInstallationEntry.Builder {
        public String firebaseInstallationId;
        private PersistedInstallation.RegistrationStatus registrationStatus;

        @Override
        public Builder setRegistrationStatus(PersistedInstallation.RegistrationStatus registrationStatus) {
            this.registrationStatus = registrationStatus;
            return this;
        }

        @Override
        public PersistedInstallationEntry build() {
            if (registrationStatus == null) {
                throw new IllegalStateException("Missing required properties: registrationStatus");
            }
            return new AutoValue_PersistedInstallationEntry(firebaseInstallationId, registrationStatus);
        }
    }
}
