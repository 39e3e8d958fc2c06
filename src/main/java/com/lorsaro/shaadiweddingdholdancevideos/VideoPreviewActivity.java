/*
 * Shows one chosen video's thumbnail and title, with the other videos of its category listed
 * below. onCreate reads video_id, video_title and category_id from the launching intent, sets up
 * automatic interstitial ads, loads the thumbnail and then calls getVideoList. getVideoList asks
 * the server for the category's videos in the background; when a body arrives it stores them in
 * videoList and attaches an AdapterVideo that reports row taps back to OnItemClick. Tapping the
 * thumbnail opens VideoFullscreenActivity for this video, and tapping a row opens
 * VideoRelatedActivity for that row's video.
 */
package com.lorsaro.shaadiweddingdholdancevideos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaro.shaadiweddingdholdancevideos.adapter.AdapterVideo;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIClient;
import com.lorsaro.shaadiweddingdholdancevideos.api.APIInterface;
import com.lorsaro.shaadiweddingdholdancevideos.callback.RecyclerViewCallBack;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.DataItem;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.VidResponse;
import com.squareup.picasso.Picasso;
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

public class VideoPreviewActivity extends AppCompatActivity implements RecyclerViewCallBack {

    /**
     * Ad object tied to this activity; it is shown from startAppAd(int) when an ad is ready.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    ImageView preview_image_view;
    TextView video_text;
    RecyclerView recycler_listvideo_view;
    AdapterVideo adapter;
    /**
     * Stays null until a response with a body arrives. Rows, and so OnItemClick calls, exist only
     * after it is set.
     */
    List<DataItem> videoList;
    /**
     * Copied from the intent extras; a missing extra leaves the field null.
     */
    String video_id, video_title, category_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        // Switched off before the SDK is initialised below.
        StartAppSDK.setTestAdsEnabled(false);

        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");
        preview_image_view = findViewById(R.id.preview_image_view);
        video_text = findViewById(R.id.video_text);
        recycler_listvideo_view = findViewById(R.id.recycler_listvideo_view);

        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        video_text.setText("" + video_title);

        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false);
        StartAppAd.enableAutoInterstitial();
        // Interstitials are then shown automatically as the user moves between screens, with two
        // activities between ads.
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(2));

        String video_url_image = "https://img.youtube.com/vi/" + video_id + "/0.jpg";
        Log.d("YouTube Video items : ", " - - " + video_url_image);

        // Any failed download falls back to the launcher icon.
        Picasso.get()
                .load(video_url_image)
                .error(getResources().getDrawable(R.mipmap.ic_launcher))
                .into(preview_image_view);

        preview_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoPreviewActivity.this, VideoFullscreenActivity.class);
                // Passes the same three values on, each forced to a non-null string.
                intent.putExtra("video_id", "" + video_id);
                intent.putExtra("video_title", "" + video_title);
                intent.putExtra("category_id", "" + category_id);
                startActivity(intent);
            }
        });

        // Runs last, because the request needs category_id, which is read from the intent above.
        getVideoList();
    }

    /**
     * Shows the interstitial if one has loaded; otherwise it tells the user and goes straight to
     * the related screen for the row at position.
     */
    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(VideoPreviewActivity.this,
                    "Ad did not load",
                    Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(VideoPreviewActivity.this, VideoRelatedActivity.class);
            intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
            intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
            intent.putExtra("category_id", "" + videoList.get(position).getCategoryId());
            startActivity(intent);
        }
    }

    public void getVideoList() {

        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

        Map<String, String> stringMap = new HashMap<>();
        // The category is the only request parameter; if the extra was missing it is sent as
        // "null".
        stringMap.put("category_id", "" + category_id);

        // enqueue returns at once, and one of the two callbacks below runs when the request
        // finishes.
        apiInterface.getVideoLists("/111/panjabi_sangeet_videos.php", stringMap).enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {
                // An HTTP error status has no body: leave the list empty, as a failed request does.
                if (response.body() == null) {
                    return;
                }

                videoList = new ArrayList<>();
                // The adapter is given this same list object, so the rows reflect exactly what the
                // server returned.
                videoList = response.body().getData();

                // Passing this activity as the callback routes every row tap to OnItemClick.
                adapter = new AdapterVideo(VideoPreviewActivity.this, videoList, category_id, "video", VideoPreviewActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_listvideo_view.setLayoutManager(layoutManager);
                // Tells the RecyclerView that changes to its contents do not alter its own size.
                recycler_listvideo_view.setHasFixedSize(true);
                recycler_listvideo_view.setAdapter(adapter);
            }

            // A network failure is ignored: the list stays unset and no rows are shown.
            @Override
            public void onFailure(Call<VidResponse> call, Throwable t) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * position is the tapped row's index in videoList. The category sent on comes from that row's
     * own data, not from this screen's category_id.
     */
    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked Video: ", " - - " + position);
        Intent intent = new Intent(VideoPreviewActivity.this, VideoRelatedActivity.class);
        intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", "" + videoList.get(position).getCategoryId());
        startActivity(intent);
    }
}
