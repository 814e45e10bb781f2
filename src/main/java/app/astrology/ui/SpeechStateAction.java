/*
 * A Runnable that switches a prediction page's speech button between two looks, with kind choosing
 * the branch. Kind 0 hides the speech progress view, shows the button and sets the stop icon. Any
 * other kind only sets the volume icon. Both branches read the page's bindings; if a needed one is
 * still null, run throws UninitializedPropertyAccessException.
 */
package app.astrology.ui;

import android.view.View;

import app.ui.binding.DailyResultBinding;
import app.ui.binding.ZodiacPagerBinding;

import com.ixvonia.astra.R;
import kotlin.jvm.internal.Intrinsics;


/**
 * kind 0 puts the speech button into its playing state. Every other value restores the volume
 * icon.
 */
public final class SpeechStateAction implements Runnable {
    /**
     * Chooses the branch in run: 0 for playing, anything else for idle.
     */
    public final int kind;
    /**
     * The page whose bindings run updates.
     */
    public final PredictionFragment page;

    public SpeechStateAction(final PredictionFragment predictionFragment, final int kind) {
        this.kind = kind;
        this.page = predictionFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Handles every kind other than 0, not only 1.
            default: {
                final PredictionFragment predictionFragment = this.page;
                // Throws NullPointerException if the page is null.
                Intrinsics.checkNotNullParameter(predictionFragment, "this$0");
                final DailyResultBinding mBindingPage = predictionFragment.mBindingPage;
                if (mBindingPage != null) {
                    mBindingPage.speechButton.setIconResource(R.drawable.ic_volume);
                    return;
                }
                // This call always throws; the throw null after it never runs and only ends the
                // branch for Java's flow analysis.
                Intrinsics.throwUninitializedPropertyAccessException("mBindingPage");
                throw null;
            }
            case 0: {
                final PredictionFragment predictionFragment2 = this.page;
                Intrinsics.checkNotNullParameter(predictionFragment2, "this$0");
                final DailyResultBinding mBindingPage2 = predictionFragment2.mBindingPage;
                if (mBindingPage2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBindingPage");
                    throw null;
                }
                // The progress view is hidden and the button shown before the icon is switched to
                // stop.
                mBindingPage2.ttsProgressView.hide();
                final ZodiacPagerBinding mBinding = predictionFragment2.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The button is reached through mBinding here but through mBindingPage below, so
                // both bindings must be set.
                final View speechButton = mBinding.predictionPage.speechButton;
                // Throws with this expression text in its message if the button view is null.
                Intrinsics.checkNotNullExpressionValue(speechButton, "mBinding.page.speechButton");
                speechButton.setVisibility(View.VISIBLE);
                final DailyResultBinding mBindingPage3 = predictionFragment2.mBindingPage;
                if (mBindingPage3 != null) {
                    mBindingPage3.speechButton.setIconResource(R.drawable.ic_stop);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBindingPage");
                throw null;
            }
        }
    }
}
