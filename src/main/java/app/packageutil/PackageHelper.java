/*
 * Wraps a Context's PackageManager for package lookups and for checking whether the current binder
 * caller is an instant app. Each lookup passes its arguments straight to PackageManager and lets
 * NameNotFoundException reach the caller when the package is unknown.
 */
package app.packageutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import android.os.Build;

public class PackageHelper {
    @RecentlyNonNull
    public final Context context;

    public PackageHelper(@RecentlyNonNull final Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull final String s,final int n) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(s, n);
    }

    @RecentlyNonNull
    public CharSequence getApplicationLabel(@RecentlyNonNull final String s) throws PackageManager.NameNotFoundException {
        // The ApplicationInfo is resolved first with flags 0, because getApplicationLabel takes
        // that object rather than a package name.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(s, 0));
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull final String s,final int n) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(s, n);
    }

    /**
     * A call from this app's own uid is answered from its own context. For other callers the
     * result is false below API 26 (Android O).
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) return InstantApps.isInstantApp(this.context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        // Outside an incoming binder call getCallingUid returns this process's uid, which the
        // first check already answers, so this path serves only calls from other uids.
        final String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A uid with no known name yields null and therefore false, without asking PackageManager.
        return nameForUid != null && this.context.getPackageManager().isInstantApp(nameForUid);
    }
}
