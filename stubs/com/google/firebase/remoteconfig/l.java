// Stand-in for Firebase Remote Config's settings: the minimum fetch interval.
package com.google.firebase.remoteconfig;

public class l {
    final long minimumFetchIntervalInSeconds;

    private l(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class a_2 {
        private long minimumFetchIntervalInSeconds;

        public a_2 a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public l a() {
            return new l(minimumFetchIntervalInSeconds);
        }
    }
}
