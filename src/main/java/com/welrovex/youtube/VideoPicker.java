package com.welrovex.youtube;

import android.content.Context;
import android.content.Intent;

/**
 * Static entry point Unity calls to open Android activities.
 */
public class VideoPicker {

    // This public variable makes it easier to access and call the launchAndroidActivity from
    // Unity
    public static VideoPicker instance = new VideoPicker();

    public Context unityActivity;

    /*
     * Launches an activity of the Class Type passed in from the given Unity context
     */

    public void launchAndroidActivity(Context unityContext, Class<?> androidClass) {
        // Remember our Unity Activity
        unityActivity = unityContext;

        // Create an intent to launch the new activity
        Intent myIntent = new Intent(unityContext, androidClass);
        // Launch the new activity
        unityContext.startActivity(myIntent);
    }

    /**
     * Starts the gallery-to-upload flow from the given Unity context, which is also stored in
     * unityActivity.
     */
    public void Upload(Context unityContext){

        launchAndroidActivity(unityContext, YoutubeGetVToUpload.class);

    }

}
