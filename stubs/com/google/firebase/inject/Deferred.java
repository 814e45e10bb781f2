/* Stand-in for Firebase components' Deferred: DeferredHandler, whose handle(provider) is called with the provider. */
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
