// Stand-in for YouTubeIntents of the YouTube Android Player API, which the game supplies on a
// device: each intent is aimed at the YouTube app and carries every argument it was given.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class YouTubeIntents {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public static boolean isYouTubeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Every intent gets an invented action and ignores the context; the real YouTubeIntents build
     * view intents on YouTube URIs.
     */
    static Intent intent(String action) {
        return new Intent(YOUTUBE_PACKAGE + ".action." + action).setPackage(YOUTUBE_PACKAGE);
    }

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean forceFullscreen, boolean finishOnEnd) {
        return intent("PLAY_VIDEO").putExtra("video_id", videoId)
                .putExtra("force_fullscreen", forceFullscreen).putExtra("finish_on_end", finishOnEnd);
    }

    public static Intent createChannelIntent(Context context, String channelId) {
        return intent("OPEN_CHANNEL").putExtra("channel_id", channelId);
    }

    public static Intent createUserIntent(Context context, String userId) {
        return intent("OPEN_USER").putExtra("user_id", userId);
    }

    public static Intent createSearchIntent(Context context, String query) {
        return intent("SEARCH").putExtra("query", query);
    }

    public static Intent createOpenPlaylistIntent(Context context, String playlistId) {
        return intent("OPEN_PLAYLIST").putExtra("playlist_id", playlistId);
    }

    public static Intent createPlayPlaylistIntent(Context context, String playlistId) {
        return intent("PLAY_PLAYLIST").putExtra("playlist_id", playlistId);
    }

    public static Intent createUploadIntent(Context context, Uri videoUri) {
        return intent("UPLOAD").setDataAndType(videoUri, "video/*");
    }
}
