/* Stand-in for Firebase components' Provider; only passed along by the code. */
package com.google.firebase.inject;

public interface Provider<T> {
}
