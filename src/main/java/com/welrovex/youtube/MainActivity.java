/*
 * Exposes YouTube actions to Unity code. Each public method checks that the YouTube app is
 * installed and returns false without launching anything if it is not. Otherwise it builds an
 * Intent with YouTubeIntents or YouTubeStandalonePlayer, starts it from
 * UnityPlayer.currentActivity and returns true. Callers reach an object through the static
 * instance(). The three standalone-player methods share the same "mm:ss" parsing of the start time
 * into milliseconds.
 */
package com.welrovex.youtube;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MainActivity extends  UnityPlayerActivity {

	private Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d("MyMessages", "in ViewActivity.onCreate");
	}


      /**
       * Assigned by every constructor call, so it holds the last MainActivity built, whether
       * Android or instance() created it.
       */
      private static MainActivity instance = null;


    public MainActivity() {
          instance = this;

    }

    /**
     * Lazily builds a MainActivity when none exists; such an object never goes through onCreate,
     * and the methods below launch from UnityPlayer.currentActivity rather than from this object's
     * own context.
     */
    public static MainActivity instance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }
	public void setContext(Context c) {
		context = c;
	}

	/**
	 * Forces fullscreen (third argument true) and passes backWhenFinish as the finish-on-end
	 * option, so true closes the YouTube player when the video ends.
	 */
	public boolean PlayYoutubeVideo(String vId, boolean backWhenFinish){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}

		Intent intent;
		if (backWhenFinish){
			intent = YouTubeIntents.createPlayVideoIntentWithOptions(UnityPlayer.currentActivity.getApplicationContext(), vId, true,
					true);

		}else{
			intent = YouTubeIntents.createPlayVideoIntentWithOptions(UnityPlayer.currentActivity.getApplicationContext(), vId, true,
					false);
		}



		// The result only says the intent was started, not that playback succeeded.
		UnityPlayer.currentActivity.startActivity(intent);

		return true;
	}

	/**
	 * Same as PlayYoutubeVideo with both options off: no forced fullscreen, and the player stays
	 * open after the video ends.
	 */
	public boolean PlayForCardboard(String vId){
		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}

		Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(UnityPlayer.currentActivity.getApplicationContext(),vId , false, false);

		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	/**
	 * Uses the standalone player with the developer key youtubeKey; lightBox picks lightbox mode
	 * instead of fullscreen, and autoPlay starts playback immediately.
	 */
	public boolean PlayYoutubeVideoFrom(String vId, boolean autoPlay, String youtubeKey, String timeToSeek, boolean lightBox){
		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		long result = 0;
		// Expects "mm:ss": anything shorter than 4 characters starts at 0. Otherwise characters
		// 0-1 are minutes and everything from index 3 on is seconds, e.g. "01:30" gives 1*60+30 =
		// 90 s = 90000 ms; non-digit parts make parseInt throw NumberFormatException.
		if(timeToSeek.length() < 4){
			result = 0;
		}else{
			long min = Integer.parseInt(timeToSeek.substring(0, 2));
			long sec = Integer.parseInt(timeToSeek.substring(3));
			result = TimeUnit.SECONDS.toMillis((min * 60L) + (sec));
		}
		// The player API takes the start time as an int, so the long millisecond value is narrowed
		// here.
		Intent intent = YouTubeStandalonePlayer.createVideoIntent(UnityPlayer.currentActivity, youtubeKey, vId, (int)result, autoPlay, lightBox);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}



	/**
	 * This and the following id-based methods pass their single string straight to the matching
	 * YouTubeIntents builder after the same install check.
	 */
	public boolean OpenChannel(String channelId){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		Intent intent = YouTubeIntents.createChannelIntent(UnityPlayer.currentActivity.getApplicationContext(), channelId);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	public boolean OpenUser(String userId){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		Intent intent = YouTubeIntents.createUserIntent(UnityPlayer.currentActivity.getApplicationContext(), userId);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	public boolean OpenSearch(String searchText){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		Intent intent = YouTubeIntents.createSearchIntent(UnityPlayer.currentActivity.getApplicationContext(), searchText);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	/**
	 * Launches nothing; it only reports whether the YouTube app is present before an upload is
	 * started through VideoPicker.Upload.
	 */
	public boolean CanOpenUpload(){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}

		return true;
	}


	/**
	 * Opens the playlist's page, whereas PlayPlaylist below starts playing it.
	 */
	public boolean OpenPlaylist(String pListId){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		Intent intent = YouTubeIntents.createOpenPlaylistIntent(UnityPlayer.currentActivity.getApplicationContext(), pListId);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	public boolean PlayPlaylist(String pListId){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}
		Intent intent = YouTubeIntents.createPlayPlaylistIntent(UnityPlayer.currentActivity.getApplicationContext(), pListId);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

	/**
	 * indexToStart chooses the first playlist item; timeToStart is parsed exactly as in
	 * PlayYoutubeVideoFrom and applies to that item.
	 */
	public boolean PlayCustomPlaylist(String pListId, String youtubeKey, int indexToStart, String timeToStart, boolean autoplay, boolean lightBox){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}

		long result = 0;
		if(timeToStart.length() < 4){
			result = 0;
		}else{
			long min = Integer.parseInt(timeToStart.substring(0, 2));
			long sec = Integer.parseInt(timeToStart.substring(3));
			result = TimeUnit.SECONDS.toMillis((min * 60L) + (sec));
		}

		Intent intent = YouTubeStandalonePlayer.createPlaylistIntent(UnityPlayer.currentActivity, youtubeKey, pListId, indexToStart, (int)result, autoplay, lightBox);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}


	public boolean PlayCustomVideoList(String[] videos, String youtubeKey, int videoStartIndex, String timeToStart, boolean autoplay, boolean lightBox){

		if(!YouTubeIntents.isYouTubeInstalled(UnityPlayer.currentActivity.getApplicationContext())) {
			Log.d("YoutubeLog", "Youtube app not isntalled, please install from google play");
			return false;
		}

		// createVideosIntent takes the ids as a List; videoStartIndex selects which of them plays
		// first.
		ArrayList<String> vList = new ArrayList<String>(Arrays.asList(videos));

		long result = 0;
		if(timeToStart.length() < 4){
			result = 0;
		}else{
			long min = Integer.parseInt(timeToStart.substring(0, 2));
			long sec = Integer.parseInt(timeToStart.substring(3));
			result = TimeUnit.SECONDS.toMillis((min * 60L) + (sec));
		}

		Intent intent = YouTubeStandalonePlayer.createVideosIntent(UnityPlayer.currentActivity, youtubeKey, vList, videoStartIndex, (int)result, autoplay, lightBox);
		UnityPlayer.currentActivity.startActivity(intent);
		return true;
	}

}
