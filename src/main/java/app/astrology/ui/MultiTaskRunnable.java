/*
 * Holds three unrelated deferred jobs, selected by the kind that the constructor sets. Kind 2
 * places an image carousel at a start position deep inside its virtual scroll range. Kind 1
 * creates and persists an installation ID when none exists, then queues registration on the
 * network executor. Kind 0 resets the prediction page's speech button to the volume icon. Each
 * branch casts target back to the type its constructor took, so kind and target must stay paired.
 */
package app.astrology.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DailyResultBinding;

import org.imaginativeworld.whynotimagecarousel.model.CarouselGravity;

import com.ixvonia.astra.R;


import java.util.Objects;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.CrossProcessLock;
import com.google.firebase.installations.FirebaseInstallations;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.local.AutoValue_PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation;

import registration.RegistrationRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(final ImageCarousel imageCarousel) {
        this.kind = 2;
        this.target = imageCarousel;
    }

    public MultiTaskRunnable(final PredictionFragment predictionFragment) {
        this.kind = 0;
        this.target = predictionFragment;
    }

    public MultiTaskRunnable(final FirebaseInstallations installations) {
        this.kind = 1;
        this.target = installations;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                final ImageCarousel imageCarousel = (ImageCarousel)this.target;
                Intrinsics.checkNotNullParameter(imageCarousel, "this$0");
                final int size = imageCarousel.dataSize;
                // With zero items there is no position to compute, and the modulo below would
                // divide by zero, so the job ends and startPositionSet is left untouched.
                if (size == 0) {
                    return;
                }
                // Start near the middle of the virtual range on a multiple of the item count
                final int startPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % size;
                // For startPosition with 5 items: Integer.MAX_VALUE / 2 is 1073741823, which
                // leaves remainder 3 when divided by 5, so the start is 1073741820, a multiple of
                // 5 near the middle of the int range.
                final RecyclerView recyclerView = imageCarousel.recyclerView;
                if (recyclerView != null) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // With any other layout manager nothing is scrolled and startPositionSet is
                    // not set.
                    if (layoutManager instanceof CarouselLinearLayoutManager) {
                        final CarouselLinearLayoutManager carouselLayoutManager = (CarouselLinearLayoutManager)layoutManager;
                        final View firstView = carouselLayoutManager.findViewByPosition(0);
                        // findViewByPosition only returns views that are currently laid out, and
                        // the width of the first view is needed for centring, so the job logs and
                        // returns without marking the start position as set.
                        if (firstView == null) {
                            Log.e("ImageCarousel", "The first view is not found! Maybe the app is in the background.");
                            return;
                        }
                        if (imageCarousel.getCarouselGravity() == CarouselGravity.CENTER) {
                            final RecyclerView carouselView = imageCarousel.recyclerView;
                            if (carouselView != null) {
                                // Centring offset example: a recycler 1080 px wide and an item 600
                                // px wide give 540 - 300 = 240, so the item starts 240 px from the
                                // left edge. Integer division drops any odd half pixel.
                                final int offset = carouselView.getWidth() / 2 - firstView.getWidth() / 2;
                                carouselLayoutManager.scrollToPositionWithOffset(startPosition, offset);
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        }
                        else {
                            carouselLayoutManager.scrollToPositionWithOffset(startPosition, 0);
                        }
                        // The flag is set only after a scroll has actually been issued.
                        imageCarousel.startPositionSet = true;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            case 1: {
                final FirebaseInstallations installations = (FirebaseInstallations)this.target;
                Objects.requireNonNull(installations);
                PersistedInstallationEntry entry;
                // The static monitor keeps other threads in this process out, and the file lock
                // keeps other processes out. Both are held for the whole read-check-write of the
                // persisted entry, so two callers cannot each create a different ID.
                synchronized (FirebaseInstallations.lockGenerateFid) {
                    final FirebaseApp app = installations.firebaseApp;
                    app.checkNotDeleted();
                    final CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext, "generatefid.lock");
                    try {
                        entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
                        // Only an entry that has no ID yet gets one; an existing entry is passed
                        // on unchanged.
                        if (entry.isNotGenerated()) {
                            final String id = installations.readExistingIidOrCreateFid(entry);
                            final PersistedInstallation store = installations.persistedInstallation;
                            final AutoValue_PersistedInstallationEntry.Builder builder = (AutoValue_PersistedInstallationEntry.Builder)entry.toBuilder();
                            builder.firebaseInstallationId = id;
                            // The new ID is marked UNREGISTERED before the entry is written back
                            // to the store.
                            builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                            entry = builder.build();
                            store.insertOrUpdatePersistedInstallationEntry(entry);
                        }
                    }
                    finally {
                        // The file lock is released only if one was obtained; the in-process
                        // monitor is held either way.
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                // Runs after both locks are released: listeners are told about the entry's state
                // first, and then registration is queued on the network executor instead of
                // running on this thread.
                installations.triggerOnStateReached(entry);
                installations.networkExecutor.execute(new RegistrationRunnable(installations, false));
                return;
            }
            case 0: {
                final PredictionFragment predictionFragment = (PredictionFragment)this.target;
                Intrinsics.checkNotNullParameter(predictionFragment, "this$0");
                final DailyResultBinding mBindingPage = predictionFragment.mBindingPage;
                // If the page binding was never set, an uninitialized-property exception is thrown
                // instead of the icon update being skipped silently.
                if (mBindingPage != null) {
                    mBindingPage.speechButton.setIconResource(R.drawable.ic_volume);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBindingPage");
                throw null;
            }
        }
    }
}
