/*
 * A single shared, stateless listener that logs a fixed message when the review-flow task
 * completes; the task's outcome is never inspected, so success and failure are logged the same
 * way.
 */
package app.astrology.ui;


import logging.Logger;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        Logger.log("ReviewFlowOnCompleteListener");
    }
}
