// Stand-in for IronSource's banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();
}
