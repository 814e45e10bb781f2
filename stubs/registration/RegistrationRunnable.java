/*
 * Stand-in for FirebaseInstallations' registration step (registration.RegistrationRunnable, the lambda that runs
 * doNetworkCallIfNecessary). No installations server here: an unregistered entry (or any entry when forced) is
 * marked registered, stored, and made current.
 */
package registration;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class RegistrationRunnable implements Runnable {
    private final FirebaseInstallations installations;
    private final boolean forceRefresh;

    public RegistrationRunnable(FirebaseInstallations installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        PersistedInstallationEntry entry;
        synchronized (FirebaseInstallations.lockGenerateFid) {
            entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
            if (entry.isNotGenerated()) {
                return;
            }
            if (forceRefresh || entry.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                entry = installations.persistedInstallation.insertOrUpdatePersistedInstallationEntry(entry.toBuilder()
                        .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTERED).build());
            }
        }
        installations.triggerOnStateReached(entry);
    }
}
