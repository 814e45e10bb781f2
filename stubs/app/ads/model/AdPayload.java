/* Stand-in for Google Mobile Ads' RewardItem under the name app.ads.model.AdPayload (PersonalDayFragment's ad family). */
package app.ads.model;

public class AdPayload extends g5.mg0 {
    public AdPayload(String type, int amount) {
        super(type, amount);
    }
}
