// Stand-in for Unity's engine class com.unity3d.player.UnityPlayerActivity, the game's activity:
// when created it becomes UnityPlayer.currentActivity, as Unity's player does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    /**
     * Unity's activity also creates its player view and shows it; this one shows nothing.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
