/*
 * Binds DataItem rows in the same way as AdapterVideo, but inflates custom_itemvideolist. A row
 * tap does not go through the callback: when strIsVideoList is "list", the adapter itself starts
 * VideoPreviewActivity with the tapped video's id and title and the category given at
 * construction. In any other mode, taps do nothing.
 */
package com.lorsaro.shaadiweddingdholdancevideos.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaro.shaadiweddingdholdancevideos.R;
import com.lorsaro.shaadiweddingdholdancevideos.VideoPreviewActivity;
import com.lorsaro.shaadiweddingdholdancevideos.callback.RecyclerViewCallBack;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoList extends RecyclerView.Adapter<AdapterVideoList.SingleItemRowHolder> {

    Context mContext;
    List<DataItem> itemsList;
    String str_cat_id, strIsVideoList;
    private RecyclerViewCallBack listner;

    /**
     * str_cat_id is the category of the whole list; it is passed on unchanged to whichever preview
     * screen is opened.
     */
    public AdapterVideoList(Context context, List<DataItem> itemsList, String str_cat_id, String strIsVideoList, RecyclerViewCallBack listner) {
        this.mContext = context;
        this.itemsList = itemsList;
        this.str_cat_id = str_cat_id;
        this.strIsVideoList = strIsVideoList;
        this.listner = listner;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so any root layout params in the XML are ignored.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_itemvideolist, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SingleItemRowHolder holder, final int position) {

        holder.video_text.setText(itemsList.get(position).getVideoTitle());

        // An empty YouTube id means no thumbnail address can be built, so the launcher icon is
        // shown instead.
        if (!itemsList.get(position).getYoutubeVideoId().isEmpty() && !itemsList.get(position).getYoutubeVideoId().equals("")) {
            String video_url_image = "https://img.youtube.com/vi/" + itemsList.get(position).getYoutubeVideoId() + "/0.jpg";
            Log.d("YouTube Video items : ", " - - " + video_url_image);

            Picasso.get()
                    .load(video_url_image)
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher))
                    .into(holder.video_thumb_image);
        } else {
            Picasso.get()
                    .load(R.mipmap.ic_launcher)
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher))
                    .into(holder.video_thumb_image);
        }

        // Set again on every bind, so the captured position always matches the data currently
        // shown in this recycled row.
        holder.layout_inner_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only list mode opens the preview screen
                if (strIsVideoList.equals("list")) {
                    // The preview screen reads these three extras by the same keys. Prefixing with
                    // "" keeps each one a non-null string.
                    Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                    intent.putExtra("video_id", "" + itemsList.get(position).getYoutubeVideoId());
                    intent.putExtra("video_title", "" + itemsList.get(position).getVideoTitle());
                    // The category comes from this adapter rather than from the row, so the
                    // preview fetches the list for the category being browsed.
                    intent.putExtra("category_id", "" + str_cat_id);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Caches the row's title, container and thumbnail views, found once when the row is created.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView video_text;
        RelativeLayout layout_inner_item;
        ImageView video_thumb_image;


        public SingleItemRowHolder(View itemView) {
            super(itemView);

            layout_inner_item = itemView.findViewById(R.id.layout_inner_item);
            video_text = itemView.findViewById(R.id.video_text);
            video_thumb_image = itemView.findViewById(R.id.video_thumb_image);
        }

    }

}
