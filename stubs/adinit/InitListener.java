/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener (adinit.InitListener). */
package adinit;

public interface InitListener {
    void onInitialized(InitStatus status);
}
