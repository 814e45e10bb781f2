/* Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded.RewardItem): the reward type and amount an ad grants. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
