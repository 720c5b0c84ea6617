package ad.gromore.nativead;

/**
 * Events shared by full-video and rewarded ads. FullVideoManager never sends onAdReward.
 */
public interface AdEventListener {
    void onAdLoaded();
    void onAdShow();
    void onAdClick();
    void onAdClose();
    void onAdDone();
    void onAdFailed();
    void onAdReward();
}
