// Stand-in for YouTubeStandalonePlayer of the YouTube Android Player API, which the game supplies
// on a device: each intent opens the YouTube app's player and carries every argument it was given.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class YouTubeStandalonePlayer {

    /**
     * Ignores the activity and checks no arguments, whereas the real YouTubeStandalonePlayer
     * throws on a null developer key or id.
     */
    private static Intent intent(String action, String developerKey, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return YouTubeIntents.intent(action).putExtra("developer_key", developerKey)
                .putExtra("start_time_millis", timeMillis).putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return intent("PLAYER_VIDEO", developerKey, timeMillis, autoplay, lightboxMode).putExtra("video_id", videoId);
    }

    public static Intent createPlaylistIntent(Activity activity, String developerKey, String playlistId, int startIndex, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return intent("PLAYER_PLAYLIST", developerKey, timeMillis, autoplay, lightboxMode)
                .putExtra("playlist_id", playlistId).putExtra("start_index", startIndex);
    }

    public static Intent createVideosIntent(Activity activity, String developerKey, List<String> videoIds, int startIndex, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return intent("PLAYER_VIDEOS", developerKey, timeMillis, autoplay, lightboxMode)
                .putStringArrayListExtra("video_ids", new ArrayList<String>(videoIds)).putExtra("start_index", startIndex);
    }
}
