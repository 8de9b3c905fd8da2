// Stand-in for the Xiaomi ad mediation SDK's reward; the SDK itself is not served.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
