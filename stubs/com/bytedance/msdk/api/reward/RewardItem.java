// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.reward): the verified reward (its
// contents are never read by the app).
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
