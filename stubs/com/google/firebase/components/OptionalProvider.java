/* Stand-in for Firebase components' OptionalProvider: NOOP_HANDLER = the handler that does nothing with the provider. */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;

public final class OptionalProvider {
    public static final Deferred.DeferredHandler<Object> NOOP_HANDLER = provider -> {
    };

    private OptionalProvider() {
    }
}
