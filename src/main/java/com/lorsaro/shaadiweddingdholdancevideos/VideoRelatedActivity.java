/*
 * Plays the YouTube video whose id arrives in the launching intent in an embedded player, and
 * shows its title above it. The player view observes the activity lifecycle, and its listener
 * loads the video as soon as the player reports it is ready. A fullscreen listener switches the
 * screen orientation and the player's height. Picture-in-picture changes enter or leave fullscreen
 * and hide or show the player controls. onDestroy releases the player.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class VideoRelatedActivity extends AppCompatActivity {

    private StartAppAd startAppAd = new StartAppAd(this);

    YouTubePlayerView youtube_screen_player;

    TextView video_text;

    /**
     * Filled from the intent extras; the preview screen always sends them as non-null strings.
     */
    String video_id, video_title, category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_related);
        StartAppSDK.setTestAdsEnabled(false);

        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");
        video_text = findViewById(R.id.video_text);
        youtube_screen_player = findViewById(R.id.youtube_screen_player);
        // Registering the view as an observer passes the activity's lifecycle events on to the
        // player.
        getLifecycle().addObserver(youtube_screen_player);

        video_text.setText("" + video_title);

        // Only onReady adds behaviour; the other overrides just call the base listener.
        youtube_screen_player.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);

                // An empty id leaves the player idle rather than asking it to load nothing.
                if(!video_id.isEmpty()) {
                    // Playback starts from 0 seconds.
                    youTubePlayer.loadVideo("" + video_id, 0);
                }

            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
                super.onVideoId(youTubePlayer, videoId);
            }
        });
        addFullScreenListenerToPlayer();


    }

    /**
     * Entering fullscreen forces landscape and stretches the player to its parent's height.
     * Leaving it forces portrait and lets the player wrap its content again.
     */
    private void addFullScreenListenerToPlayer() {
        youtube_screen_player.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Log.d("ItemClicked Video: ", " - - Entry Here ");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youtube_screen_player.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                Log.d("ItemClicked Video: ", " - - Exit Here");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                youtube_screen_player.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Inside the small picture-in-picture window the player fills the space and hides its
        // controls. Leaving that mode brings both back.
        if (isInPictureInPictureMode) {
            Log.d("ItemClicked Video: ", " - - Entry Here");
            youtube_screen_player.enterFullScreen();
            youtube_screen_player.getPlayerUiController().showUi(false);
        } else {
            Log.d("ItemClicked Video: ", " - - Exit Here");
            youtube_screen_player.exitFullScreen();
            youtube_screen_player.getPlayerUiController().showUi(true);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity itself has been torn down.
        youtube_screen_player.release();
    }
}
