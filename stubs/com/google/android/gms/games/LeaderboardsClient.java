// Stand-in for Google Play Games' leaderboards client: only a type; nothing makes one.
package com.google.android.gms.games;

public class LeaderboardsClient {
}
