package app.astrology.ui;

import intrinsics.NullCheckKt;

import logging.Logger;

import tasks.OnCompleteListener;
import tasks.ReviewTask;

public final class ReviewCompleteListener implements OnCompleteListener {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override
    public final void onComplete(ReviewTask task) {
        NullCheckKt.checkNotNullParameter(task, "it");
        // Only logs. The task's outcome is not inspected, so the result is the same whether the
        // task succeeded or failed.
        Logger.log("ReviewFlowOnCompleteListener");
    }
}
