// Stand-in for the ad SDK (no ad service on this machine): told whether SDK start-up worked.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
