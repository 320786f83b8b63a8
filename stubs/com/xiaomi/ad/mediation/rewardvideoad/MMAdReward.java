// Stand-in for the ad SDK (no ad service on this machine): the reward handed out when a reward ad is closed.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
