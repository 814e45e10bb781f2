/* Stand-in for Google Mobile Ads' RewardItem under the name adreward.AdReward (PredictionFragment's ad family). */
package adreward;

public class AdReward extends g5.mg0 {
    public AdReward(String type, int amount) {
        super(type, amount);
    }
}
