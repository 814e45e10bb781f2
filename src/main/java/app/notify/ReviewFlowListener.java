/*
 * Groups three stateless callbacks in one class: a zip combiner, a Play Core task completion
 * listener that only logs, and a Firebase deferred-provider handler. No field holds state, so the
 * three static instances behave identically.
 */
package app.notify;

import com.ixvonia.astra.model.pojo.Location;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Date;

import logging.Logger;

import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless callbacks. apply combines a birth date and a Location into a Pair and serves as the zip
 * combiner in ReceiverChainLambda.
 */
public final class ReviewFlowListener
        implements BiFunction, OnCompleteListener, Deferred.DeferredHandler<Object> {
    public static final ReviewFlowListener defaultInstance;
    public static final ReviewFlowListener secondInstance;
    public static final ReviewFlowListener thirdInstance;

    @Override
    public Object apply(final Object o, final Object o2) {
        final Date date = (Date) o;
        final Location location = (Location) o2;
        Intrinsics.checkNotNullParameter(date,"bd");
        Intrinsics.checkNotNullParameter(location,"location");
        // The order matters: first holds the birth date and second the location, matching how
        // ReceiverLambda reads getFirst and getSecond.
        return new kotlin.Pair(date,location);
    }

    @Override
    public void onComplete(final Task reviewTask) {
        Intrinsics.checkNotNullParameter(reviewTask,"it");
        // The task result is not read; completion, whatever its outcome, only writes a log marker.
        Logger.log("ReviewFlowOnCompleteListener");
    }

    // No-op handler.
    @Override
    public void handle(final Provider provider) {
    }

    static {
        defaultInstance = new ReviewFlowListener(0);
        secondInstance = new ReviewFlowListener(1);
        thirdInstance = new ReviewFlowListener(2);
    }

    /**
     * The argument is accepted but never stored, so no behaviour depends on it.
     */
    public ReviewFlowListener(final int kind) {
    }
}
