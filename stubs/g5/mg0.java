/* Stand-in for Google Mobile Ads' RewardItem (minified g5.mg0): the reward type and amount an ad grants. */
package g5;

public class mg0 {
    public final String type;
    public final int amount;

    public mg0(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
