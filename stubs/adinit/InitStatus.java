/* Stand-in for Google Mobile Ads' InitializationStatus (adinit.InitStatus); the app only receives it. */
package adinit;

public final class InitStatus {
}
