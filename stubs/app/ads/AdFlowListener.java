/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener under the name app.ads.AdFlowListener. */
package app.ads;

import app.ads.model.AdPayload;

public interface AdFlowListener {
    void onRequestFailed(AdPayload payload);
}
