// Stand-in for the game's analytics library, which no registry serves: each call is written to the log.
package com.game.tdutil;

import android.util.Log;

public class TDUtil {
    private static final String TAG = "TDUtil";
    private static final TDUtil instance = new TDUtil();

    public static TDUtil getInstance() {
        return instance;
    }

    public void event(String event) {
        Log.d(TAG, "event " + event);
    }

    public void onLevelBegin(String level) {
        Log.d(TAG, "onLevelBegin " + level);
    }

    public void onLevelComplete(String level) {
        Log.d(TAG, "onLevelComplete " + level);
    }

    public void onLevelFailed(String level, String cause) {
        Log.d(TAG, "onLevelFailed " + level + " " + cause);
    }
}
