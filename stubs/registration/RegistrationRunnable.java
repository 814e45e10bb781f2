/*
 * Stand-in for FirebaseInstallations' registration step (registration.RegistrationRunnable). No installations
 * server here: an unregistered entry (or any entry when forced) is marked registered, stored, and made current.
 */
package registration;

import persisted.InstallationEntry;
import persisted.InstallationStore;

public final class RegistrationRunnable implements Runnable {
    private final com.google.firebase.installations.a_2 installations;
    private final boolean forceRefresh;

    public RegistrationRunnable(com.google.firebase.installations.a_2 installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        InstallationEntry entry;
        synchronized (com.google.firebase.installations.a_2.m) {
            entry = installations.c.read();
            if (entry.needsGeneratedId()) {
                return;
            }
            if (forceRefresh || entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.UNREGISTERED) {
                entry = installations.c.write(entry.toBuilder()
                        .setRegistrationStatus(InstallationStore.RegistrationStatus.REGISTERED).build());
            }
        }
        installations.i(entry);
    }
}
