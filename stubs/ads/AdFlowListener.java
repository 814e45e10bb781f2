/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener under the name ads.AdFlowListener. */
package ads;

import adreward.AdReward;

public interface AdFlowListener {
    void onSubscriptionUpdated(AdReward subscription);
}
