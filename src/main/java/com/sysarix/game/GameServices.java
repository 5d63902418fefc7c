/*
 * Lazily created singleton that holds the app context and host activity and fronts Firebase
 * Analytics, the Facebook app-event logger, Remote Config, Google sign-in and the vibrator. init
 * must run first, because every logging, remote-config and vibration call uses fields it sets.
 * setActivity must also run before signIn, fetchRemoteConfig, submitScore, showLeaderboard,
 * shareApp or navigateToMarket, since they post to, scope to or start from that activity. Each log
 * method builds a fresh Bundle and sends the same event name and bundle to both analytics back
 * ends. Activity starts go through startActivitySafe or its inner counterpart, which return
 * without starting anything for a null intent.
 */
package com.sysarix.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.sysarix.game.cocos.log.Logger2;
import com.sysarix.game.connectpops.R;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.safedk.android.utils.Logger;

public class GameServices {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GameServices instance = null;
    private FirebaseAnalytics analytics;
    /**
     * Looked up through PrefsHelper in the SysarixGame preferences file; when the stored boolean
     * is true, signIn returns without launching anything.
     */
    public static String signInFlagKey = "GoogleGameSignInIsBank";
    public String platform = "Google";
    /**
     * submitScore's posted runnable returns at once while this is null.
     */
    private static LeaderboardsClient gamesClient;
    private Context appContext = null;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Serves as UI-thread target, Remote Config listener scope and launcher for the sign-in, share
     * and market intents; it is null until setActivity runs.
     */
    private Activity activity = null;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the one shared instance, creating it on the first call; init and setActivity must
     * still be called on it before most methods work.
     */
    public static GameServices getInstance() {
        if (instance == null) {
            instance = new GameServices();
        }
        return instance;
    }

    private GoogleSignInClient signInClient;

    private AppEventsLogger appEventsLogger;

    private Vibrator vibrator;

    /**
     * Sets up every service from the given context and must run before any log, vibration or
     * remote-config call; the annotation suppresses lint's missing-permission check for this
     * method.
     */
    @SuppressLint("MissingPermission")
    public void init(Context context){
        appContext = context;

        analytics = FirebaseAnalytics.getInstance(appContext);
        // Client built with the default games sign-in options; signIn launches its sign-in intent.
        signInClient = GoogleSignIn.getClient(
                appContext,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);


        // Remote Config's default instance depends on the default FirebaseApp, so initialisation
        // has to come before getInstance on the next line.
        FirebaseApp.initializeApp(appContext);
        this.remoteConfig = FirebaseRemoteConfig.getInstance();


        // App events
        appEventsLogger = AppEventsLogger.newLogger(appContext);

    }

    /**
     * Sets a minimum fetch interval of 3600 seconds (one hour), so repeat calls within the hour
     * are served from cached values, and loads in-app defaults from remote_config_defaults before
     * fetching and activating. The listener is bound to activity, so setActivity must have run,
     * and the listener is dropped if that activity stops first.
     */
    public void fetchRemoteConfig() {
        FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSetting);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // The result is true when newly fetched values were activated and false when
                    // the active config was already current.
                    boolean updated = task.getResult();
                    Logger2.log("Config params updated: " + updated);
                } else {
                    Logger2.log("Fetch failed");
                }
            }
        });
    }

    /**
     * Returns early when the stored flag is true; otherwise the sign-in intent is launched on the
     * UI thread with request code 9001, so the result arrives in the host activity's
     * onActivityResult under that code.
     */
    public void signIn() {
        if (PrefsHelper.readFlag(appContext, signInFlagKey)) {
            return;
        }
        getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                startActivityForResultSafe(getInstance().activity, signInClient.getSignInIntent(), 9001);
            }

            // Logs the call for SafeDK, then starts the activity if there is an intent
            public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });

    }

    /**
     * Sends eventName with an int adapterType parameter to both Firebase Analytics and the
     * Facebook logger, sharing one Bundle.
     */
    public void logEvent(String eventName, int adapterType) {
        Bundle bundle = new Bundle();
        bundle.putInt("adapterType", adapterType);
        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName, bundle);
    }
    /**
     * The bundle key is the literal adPostion, and reports reading this event must use that exact
     * spelling.
     */
    public void logAdEvent(String eventName, int adapterType, String scene, String adpostion) {
        Bundle bundle = new Bundle();
        bundle.putInt("adapterType", adapterType);
        bundle.putString("scene", scene);
        bundle.putString("adPostion", adpostion);

        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName, bundle);
    }
    /**
     * Same as logAdEvent without adapterType; JS2J.js2SysarixAdEvent routes here.
     */
    public void logAdShow(String eventName, String scene, String adpostion) {
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        bundle.putString("adPostion", adpostion);

        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName, bundle);
    }

    /**
     * Firebase gets an empty bundle and the Facebook logger gets only the name, so neither back
     * end receives parameters.
     */
    public void logSimpleEvent(String eventName) {
        Bundle bundle = new Bundle();
        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName);
    }

    /**
     * The level key is the literal levleID, the same key logLevelEnd uses, so start and end events
     * share it.
     */
    public void logLevelStart(String levelID) {
        Bundle bundle = new Bundle();
        bundle.putString("levleID", levelID);
        String eventName = "C_Game_Level_Start";
        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName, bundle);
    }

    /**
     * result is stored as a long; JS2J passes 0 for a failed level and 1 for a finished one.
     */
    public void logLevelEnd(String levelID, int result) {
        Bundle bundle = new Bundle();
        bundle.putString("levleID", levelID);
        bundle.putLong("result", result);
        String eventName = "C_Game_Level_End";
        analytics.logEvent(eventName, bundle);
        appEventsLogger.logEvent(eventName, bundle);
    }


    /**
     * Scores of zero or below return before anything is posted; for a positive score the posted
     * runnable returns while gamesClient is null and otherwise only builds a local bundle.
     */
    public void submitScore(int leaderboardID, int score) {
        if (score <= 0) return;

        getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                if (gamesClient == null) return;
                Bundle bundle = new Bundle();
                bundle.putLong("score", score);
            }
        });

    }

    public void showLeaderboard(int level) {
        getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * From API 26 plays an 80 ms one-shot at amplitude 30 on the 1–255 scale; older devices use
     * the duration-only call, which vibrates at the default strength.
     */
    public void vibrateShort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibe = VibrationEffect.createOneShot(80,30);
            vibrator.vibrate(vibe);
        }else{
            vibrator.vibrate(80);
        }
    }

    /**
     * Uses the duration-only overload on every API level for a 200 ms buzz.
     */
    public void vibrateLong() {
        vibrator.vibrate(200);
    }

    /**
     * Wraps a plain-text store-listing link in a chooser. The new-task flag is set on the chooser
     * too, because only the intent actually started carries its flags. A missing handler raises
     * ActivityNotFoundException, which is caught and ignored.
     */
    public void shareApp() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.acmeplay.game.blockpuzzle");
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null title lets the system use its default chooser title.
            Intent shareIntent = Intent.createChooser(intent, null);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            startActivitySafe(getInstance().activity, shareIntent);

        } catch (ActivityNotFoundException ex){

        }
    }
    /**
     * Opens the store listing over https with ACTION_VIEW and lets the system pick the app that
     * handles it; if none does, the ActivityNotFoundException is caught and ignored.
     */
    public void navigateToMarket() {
        try {
            String uriString = "https://play.google.com/store/apps/details?id=com.acmeplay.game.blockpuzzle";
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            startActivitySafe(getInstance().activity, intent);

        } catch (ActivityNotFoundException ex){

        }

    }

    // Logs the call for SafeDK, then starts the activity if there is an intent
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly; a non-null one is started from the given activity, which
        // must itself be non-null.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
