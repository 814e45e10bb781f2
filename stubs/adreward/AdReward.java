/* Stand-in for Google Mobile Ads' RewardItem under the name adreward.AdReward (PredictionFragment's ad family). */
package adreward;

public class AdReward implements com.google.android.gms.ads.rewarded.RewardItem {
    private final String type;
    private final int amount;

    public AdReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
