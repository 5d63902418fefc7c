// Stand-in for the Google Mobile Ads SDK's error.
package com.google.android.gms.ads;

public class AdError {
}
