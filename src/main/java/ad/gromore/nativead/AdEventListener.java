/*
 * Callback set through which the ad code reports load, show, click, close, failure and optional
 * reward or completion events.
 */
package ad.gromore.nativead;

public interface AdEventListener {
    void onAdLoaded();
    void onAdShow();
    void onAdClick();
    void onAdClose();
    default void onAdDone() {}
    void onAdFailed();
    default void onAdReward() {}
    default void onAdSkipped() {}
    default void onAdRendered() {}
    default void onAdFinished() {}
}
