/* Stand-in for Google Mobile Ads' RewardItem under the name app.ads.model.AdPayload (PersonalDayFragment's ad family). */
package app.ads.model;

public class AdPayload implements com.google.android.gms.ads.rewarded.RewardItem {
    private final String type;
    private final int amount;

    public AdPayload(String type, int amount) {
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
