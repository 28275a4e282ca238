// Stand-in for Google Mobile Ads (not served with the members called): rewarded ad type of a
// field; no rewarded ads are loaded.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
