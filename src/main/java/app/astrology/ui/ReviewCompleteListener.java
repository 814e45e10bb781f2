package app.astrology.ui;

import intrinsics.NullCheckKt;

import logging.Logger;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        NullCheckKt.checkNotNullParameter(task, "it");
        // Only logs. The task's outcome is not inspected, so the result is the same whether the
        // task succeeded or failed.
        Logger.log("ReviewFlowOnCompleteListener");
    }
}
