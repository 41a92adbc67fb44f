// Stand-in for Unity's engine class com.unity3d.player.UnityPlayer, which the game supplies on a
// device: it holds the game's current activity and nothing more.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    /**
     * Unity's class also offers the static UnitySendMessage for calls back into the game; this
     * stub does not.
     */
    public static Activity currentActivity;
}
