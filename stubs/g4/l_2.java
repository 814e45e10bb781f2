/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (minified g4.l_2): D = onUserEarnedReward. */
package g4;

public interface l_2 {
    void D(g5.mg0 rewardItem);
}
