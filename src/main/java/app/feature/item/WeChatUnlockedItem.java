package app.feature.item;

/**
 * Tells that a reward has unlocked the WeChat clean.
 */

public class WeChatUnlockedItem extends ItemBase {
}
