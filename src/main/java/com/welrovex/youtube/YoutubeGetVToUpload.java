/*
 * Lets the user pick a local video and hands it to the YouTube app's upload screen. onCreate opens
 * the picker at once; onActivityResult then starts the upload intent from Unity's activity with
 * the chosen URI and closes this activity.
 */
package com.welrovex.youtube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeIntents;
import com.unity3d.player.UnityPlayer;

public class YoutubeGetVToUpload extends Activity {

    private static final int PICK_VIDEO_REQUEST = 1333;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openGallery();
    }

    public void  openGallery (){

        Intent i = new Intent(Intent.ACTION_PICK, null)
                .setType("video/*");
        // Asks the picker to offer only videos already on the device.
        i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(i, PICK_VIDEO_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK && null != data) {

                Log.d("KELVERA", "OKKKKK");

                Intent intent = YouTubeIntents.createUploadIntent(UnityPlayer.currentActivity.getApplicationContext(), data.getData());
                UnityPlayer.currentActivity.startActivity(intent);



            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } finally {


            // Runs after success, cancellation or a thrown launch, so this helper activity closes
            // once the picker returns.
            finish();

        }
    }




}
