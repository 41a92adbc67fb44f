/*
 * Robolectric tests that call MainActivity's launcher methods as a game would and check the intent
 * each one starts. Before each test, startGame creates the activity, takes the instance that
 * MainActivity.instance() reports, and marks the YouTube package installed. started takes the next
 * recorded start from the shadow of UnityPlayer.currentActivity. startedYoutube also checks that
 * the launcher returned true and that the intent targets the YouTube package with the expected
 * action. pick plays the whole upload flow: VideoPicker's launch, the YoutubeGetVToUpload
 * activity, and the gallery's answer.
 */
package com.welrovex.youtube;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls the plug-in as a Unity game does, with the YouTube app installed unless a test removes it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same package name is installed in startGame and expected as each intent's target package
     * and action prefix; the stubs hard-code the same string, so both sides must change together.
     */
    private static final String YOUTUBE = "com.google.android.youtube";

    /**
     * Read from MainActivity.instance() after setup rather than from the controller, so the tests
     * use whatever instance the plug-in reports to a game.
     */
    private MainActivity game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so instance() is only read once the activity
        // exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        game = MainActivity.instance();
        // Robolectric's package manager starts without the YouTube app, so it is installed for
        // every test; the last test removes it again to check that each launcher refuses.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = YOUTUBE;
        shadowOf(game.getPackageManager()).installPackage(youtube);
    }

    private Intent started() {
        // Returns null when no start is left, and each call consumes one, so a test reads intents
        // in the order its launchers ran.
        return shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
    }

    /** Checks the next started intent goes to the YouTube app with the given action, and returns it. */
    private Intent startedYoutube(boolean returned, String action) {
        // The launcher's return value is passed in, not the call, so the call has already recorded
        // its intent when started() reads it.
        assertTrue(returned);
        Intent intent = started();
        assertEquals(YOUTUBE, intent.getPackage());
        // For example, the action PLAY_VIDEO must arrive as
        // com.google.android.youtube.action.PLAY_VIDEO, the form the YouTubeIntents stub builds.
        assertEquals(YOUTUBE + ".action." + action, intent.getAction());
        return intent;
    }

    @Test
    public void playYoutubeVideoIsFullscreenAndFinishesOnEndAsAsked() {
        // Both calls run before any check, so back is the first queued intent and stay the second.
        Intent back = startedYoutube(game.PlayYoutubeVideo("vid", true), "PLAY_VIDEO");
        Intent stay = startedYoutube(game.PlayYoutubeVideo("vid", false), "PLAY_VIDEO");
        assertEquals("vid", back.getStringExtra("video_id"));
        assertTrue(back.getBooleanExtra("force_fullscreen", false));
        // Fullscreen is expected for either flag value; only finish_on_end follows the flag.
        assertTrue(stay.getBooleanExtra("force_fullscreen", false));
        assertTrue(back.getBooleanExtra("finish_on_end", false));
        // The default is true here, so a missing extra fails the check instead of passing on the
        // default.
        assertFalse(stay.getBooleanExtra("finish_on_end", true));
    }

    @Test
    public void playForCardboardTurnsFullscreenAndFinishOnEndOff() {
        Intent intent = startedYoutube(game.PlayForCardboard("vid"), "PLAY_VIDEO");
        assertEquals("vid", intent.getStringExtra("video_id"));
        assertFalse(intent.getBooleanExtra("force_fullscreen", true));
        assertFalse(intent.getBooleanExtra("finish_on_end", true));
    }

    @Test
    public void playYoutubeVideoFromSeeksToMinutesAndSeconds() {
        // The time 02:30 is 2 minutes and 30 seconds, which is 150 seconds, so start_time_millis
        // must be 150000.
        Intent intent = startedYoutube(game.PlayYoutubeVideoFrom("vid", true, "KEY", "02:30", true), "PLAYER_VIDEO");
        assertEquals("vid", intent.getStringExtra("video_id"));
        assertEquals("KEY", intent.getStringExtra("developer_key"));
        assertEquals(150000, intent.getIntExtra("start_time_millis", -1));
        assertTrue(intent.getBooleanExtra("autoplay", false));
        assertTrue(intent.getBooleanExtra("lightbox_mode", false));
    }

    @Test
    public void openChannelPassesTheChannel() {
        assertEquals("UC1", startedYoutube(game.OpenChannel("UC1"), "OPEN_CHANNEL").getStringExtra("channel_id"));
    }

    @Test
    public void openUserPassesTheUser() {
        assertEquals("someone", startedYoutube(game.OpenUser("someone"), "OPEN_USER").getStringExtra("user_id"));
    }

    @Test
    public void openSearchPassesTheText() {
        assertEquals("funny cats", startedYoutube(game.OpenSearch("funny cats"), "SEARCH").getStringExtra("query"));
    }

    @Test
    public void openPlaylistPassesThePlaylist() {
        assertEquals("PL1", startedYoutube(game.OpenPlaylist("PL1"), "OPEN_PLAYLIST").getStringExtra("playlist_id"));
    }

    @Test
    public void playPlaylistPassesThePlaylist() {
        assertEquals("PL1", startedYoutube(game.PlayPlaylist("PL1"), "PLAY_PLAYLIST").getStringExtra("playlist_id"));
    }

    @Test
    public void canOpenUploadStartsNothing() {
        // CanOpenUpload only reports whether upload is possible; unlike the other launchers it
        // must not start anything.
        assertTrue(game.CanOpenUpload());
        assertNull(started());
    }

    @Test
    public void playCustomPlaylistStartsAtZeroForShortTimes() {
        // The start index 3 must pass through unchanged, but "1:5" is expected to give a start
        // time of 0, while "01:05" in the next test gives 65000, so a time not written with
        // two-digit fields falls back to zero.
        Intent intent = startedYoutube(game.PlayCustomPlaylist("PL1", "KEY", 3, "1:5", false, false), "PLAYER_PLAYLIST");
        assertEquals("PL1", intent.getStringExtra("playlist_id"));
        assertEquals(3, intent.getIntExtra("start_index", -1));
        assertEquals(0, intent.getIntExtra("start_time_millis", -1));
    }

    @Test
    public void playCustomVideoListKeepsTheOrder() {
        // The ids are deliberately unsorted, so any reordering fails; "01:05" is 65 seconds, which
        // is 65000 milliseconds.
        Intent intent = startedYoutube(game.PlayCustomVideoList(new String[] {"b", "a", "c"}, "KEY", 1, "01:05", true, false), "PLAYER_VIDEOS");
        assertArrayEquals(new String[] {"b", "a", "c"}, intent.getStringArrayListExtra("video_ids").toArray());
        assertEquals(1, intent.getIntExtra("start_index", -1));
        assertEquals(65000, intent.getIntExtra("start_time_millis", -1));
    }

    /** Opens the picker as VideoPicker.Upload does and gives it the gallery's answer. */
    private YoutubeGetVToUpload pick(int resultCode, Intent data) {
        // Upload is called on VideoPicker.instance with the current activity, not on game.
        VideoPicker.instance.Upload(UnityPlayer.currentActivity);
        Intent launch = started();
        // Resolving the intent checks that it names an activity the manifest declares; recording a
        // start alone would not show that.
        assertNotNull(game.getPackageManager().resolveActivity(launch, 0));
        // Robolectric does not run started activities, so the picker is built here from the launch
        // intent, and during setup it is expected to start the gallery pick.
        YoutubeGetVToUpload picker = Robolectric.buildActivity(YoutubeGetVToUpload.class, launch).setup().get();
        Intent request = started();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("video/*", request.getType());
        // receiveResult delivers the answer to the picker's onActivityResult, standing in for the
        // gallery.
        shadowOf(picker).receiveResult(request, resultCode, data);
        return picker;
    }

    @Test
    public void uploadHandsThePickedVideoToYoutube() {
        Uri video = Uri.parse("content://media/external/video/media/7");
        // After a picked video, the picker must finish and pass the Uri as the data of YouTube's
        // UPLOAD intent; true is passed because this path has no launcher result to check.
        assertTrue(pick(Activity.RESULT_OK, new Intent().setData(video)).isFinishing());
        assertEquals(video, startedYoutube(true, "UPLOAD").getData());
        // This second pick consumes its own launch and pick intents, so the null check afterwards
        // sees only what a cancelled result would start.
        assertTrue(pick(Activity.RESULT_CANCELED, null).isFinishing());
        assertNull(started());
    }

    @Test
    public void withoutYoutubeEveryLauncherRefusesAndStartsNothing() {
        // With the package removed, every launcher must return false, and the final check shows
        // that none of them started an intent.
        shadowOf(game.getPackageManager()).removePackage(YOUTUBE);
        assertFalse(game.PlayYoutubeVideo("vid", true));
        assertFalse(game.PlayForCardboard("vid"));
        assertFalse(game.PlayYoutubeVideoFrom("vid", true, "KEY", "02:30", false));
        assertFalse(game.OpenChannel("UC1"));
        assertFalse(game.OpenUser("someone"));
        assertFalse(game.OpenSearch("cats"));
        assertFalse(game.CanOpenUpload());
        assertFalse(game.OpenPlaylist("PL1"));
        assertFalse(game.PlayPlaylist("PL1"));
        assertFalse(game.PlayCustomPlaylist("PL1", "KEY", 0, "00:10", true, false));
        assertFalse(game.PlayCustomVideoList(new String[] {"a"}, "KEY", 0, "00:10", true, false));
        assertNull(started());
    }
}
