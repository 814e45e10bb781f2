/*
 * Holds two deferred jobs, selected by kind. For the splash screen it opens the main activity and
 * finishes the splash screen. For the work initializer it runs a CallbackAdapter around that
 * initializer inside the initializer guard's critical section. The cast in each branch depends on
 * the constructor having paired kind with the matching target.
 */
package app.astrology.ui;

import android.content.Intent;

import app.callback.CallbackAdapter;

import com.ixvonia.astra.view.impl.MainActivity;
import com.ixvonia.astra.view.impl.SplashScreenActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import kotlin.jvm.internal.Intrinsics;


public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashRunnable(final SplashScreenActivity splashScreenActivity) {
        this.kind = 0;
        this.target = splashScreenActivity;
    }

    public SplashRunnable(final WorkInitializer workInitializer) {
        this.kind = 1;
        this.target = workInitializer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final WorkInitializer workInitializer = (WorkInitializer)this.target;
                // The guard is asked to run a CallbackAdapter wrapped around this same
                // target.
                workInitializer.guard.runCriticalSection(new CallbackAdapter(workInitializer));
                return;
            }
            case 0: {
                final SplashScreenActivity splashScreenActivity = (SplashScreenActivity)this.target;
                Intrinsics.checkNotNullParameter(splashScreenActivity, "this$0");
                // The main activity is started before the splash screen finishes, so the splash
                // screen is removed from the back stack and Back from the main screen does not
                // return to it.
                splashScreenActivity.startActivity(new Intent(splashScreenActivity, MainActivity.class));
                splashScreenActivity.finish();
            }
        }
    }
}
