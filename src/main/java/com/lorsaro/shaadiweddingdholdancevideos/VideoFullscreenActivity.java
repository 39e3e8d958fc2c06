/*
 * Plays one YouTube video in an embedded player and lists related videos from the same category
 * under it. The video id, title and category id arrive as intent extras: the title fills
 * video_text, the id is loaded once the player reports ready, and the category id is sent to the
 * server by getVideoList. The player is registered as a lifecycle observer, released in onDestroy,
 * and its fullscreen listener switches orientation and height together. Tapping a related row
 * calls OnItemClick through RecyclerViewCallBack, which opens VideoRelatedActivity with that row's
 * values.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.lorsaro.shaadiweddingdholdancevideos.adapter.AdapterVideo;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIClient;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIInterface;
import com.lorsaro.shaadiweddingdholdancevideos.callback.RecyclerViewCallBack;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.DataItem;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.VidResponse;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFullscreenActivity extends AppCompatActivity implements RecyclerViewCallBack {
    YouTubePlayerView youtube_screen_player;
    TextView video_text;
    RecyclerView recycler_listvideo_view;
    /**
     * Null until the related-videos response arrives; the adapter and OnItemClick both index into
     * it by position.
     */
    List<DataItem> videoList;
    AdapterVideo adapter;
    /**
     * Filled from intent extras in onCreate; getStringExtra gives null for any extra that is
     * missing.
     */
    String video_id, video_title, category_id;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);

        StartAppSDK.setTestAdsEnabled(BuildConfig.DEBUG);

        //Fetch video Data from intent
        Intent videoIntent = getIntent();
        // onReady later calls video_id.isEmpty(), so this extra must be present or the ready
        // callback throws.
        video_id = videoIntent.getStringExtra("video_id");
        video_title = videoIntent.getStringExtra("video_title");
        category_id = videoIntent.getStringExtra("category_id");

        video_text = findViewById(R.id.video_text);
        youtube_screen_player = findViewById(R.id.youtube_screen_player); //ID for fullscreen video.
        recycler_listvideo_view = findViewById(R.id.recycler_listvideo_view);


        // As a lifecycle observer the player follows this activity's lifecycle events without
        // extra calls here.
        getLifecycle().addObserver(youtube_screen_player);


        // The "" + prefix turns the title into a String, so a missing title shows as the text
        // null.
        video_text.setText("" + video_title);

        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false );
        // Auto interstitials are turned on with two activities between ads, so ads appear as the
        // user moves between screens rather than from calls in this class.
        StartAppAd.enableAutoInterstitial();
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(2)
        );



        //Event for FullScreen Video Start and Play automatically.
        youtube_screen_player.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // Only a non-empty id is loaded, starting at 0 seconds; an empty id leaves the
                // player idle.
                if(!video_id.isEmpty()){
                    youTubePlayer.loadVideo(video_id, 0);
                }
                Log.d("ItemClicked Ready: ", " - - " + "Here ");
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
                super.onVideoId(youTubePlayer, videoId);
            }
        });

        //Switch to landscape and fill the screen when the player enters fullscreen, back to portrait on exit.
        youtube_screen_player.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Log.d("ItemClicked Video: ", " - - " + "Entry Here ");
                // Entering fullscreen requests landscape and stretches the player to MATCH_PARENT;
                // the exit handler reverses both, so the two handlers must stay paired.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youtube_screen_player.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                youtube_screen_player.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });

        //Fetch relative Videos Data Event
        getVideoList();
    }

    /**
     * Shows an interstitial if one has loaded; otherwise it shows a toast and opens
     * VideoRelatedActivity for the row at position with the same extras as OnItemClick. When the
     * ad is shown, no screen is opened here.
     */
    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            // Starting new intent
            Intent videoRelatedIntent = new Intent(VideoFullscreenActivity.this, VideoRelatedActivity.class);
            videoRelatedIntent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
            videoRelatedIntent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
            videoRelatedIntent.putExtra("category_id", "" + videoList.get(position).getCategoryId());
            startActivity(videoRelatedIntent);
        }
    }

    //Video related to Category data fetch
    public void getVideoList() {
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        //Retrofit data store here for passing to server.
        Map<String, String> params = new HashMap<>();
        // The map is sent as request parameters by getVideoLists; the "" + prefix sends the text
        // null if category_id was missing from the intent.
        params.put("category_id", "" + category_id);
        // Both this screen and VideoListActivity call getVideoLists with this path and a
        // category_id parameter.
        Call<VidResponse> call = apiInterface.getVideoLists("/111/panjabi_sangeet_videos.php", params);
        //call on background thread.
        call.enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {
                // An HTTP error status has no body: leave the list empty, as a failed request does.
                if (response.body() == null) {
                    return;
                }
                // This empty list is replaced on the next line by the list from the response body.
                videoList = new ArrayList<DataItem>();
                videoList = response.body().getData();
                //Apply Adapter for Binding data on Recyclerview
                adapter = new AdapterVideo(VideoFullscreenActivity.this, videoList, category_id, "video", VideoFullscreenActivity.this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_listvideo_view.setLayoutManager(layoutManager);
                // setHasFixedSize(true) tells RecyclerView that changes to the items do not change
                // its own size, so it can skip some layout passes.
                recycler_listvideo_view.setHasFixedSize(true);
                //Set Adapter view recyclerview
                recycler_listvideo_view.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<VidResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is destroyed, after the lifecycle
        // callbacks have run.
        youtube_screen_player.release();
    }

    private void addFullScreenListenerToPlayer() {

    }

    /**
     * Call on recyclerView Clicked.
     * @param position
     */
    @Override
    public void OnItemClick(int position) {
        // Opens VideoRelatedActivity with the tapped row's YouTube id, title and category; the
        // category comes from the row, not from category_id.
        Log.d("ItemClicked Video: ", " - - " + position);

        Intent videoRelatedIntent = new Intent(VideoFullscreenActivity.this, VideoRelatedActivity.class);
        videoRelatedIntent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
        videoRelatedIntent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
        videoRelatedIntent.putExtra("category_id", ""+videoList.get(position).getCategoryId());
        startActivity(videoRelatedIntent);
    }
}
