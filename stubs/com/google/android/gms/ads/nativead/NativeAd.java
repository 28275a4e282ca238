// Stand-in for Google Mobile Ads (not served with the members called): native ad type named in a
// listener signature; no native ads are loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
