/* Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization); the app only receives it. */
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's, this stub declares no getAdapterStatusMap.
 */
public interface InitializationStatus {
}
