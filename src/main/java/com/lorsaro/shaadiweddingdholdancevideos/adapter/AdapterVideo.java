/*
 * Turns a list of DataItem into rows that show each video's title and YouTube thumbnail.
 * onBindViewHolder fills each row and gives it a click listener. The listener does no navigation
 * itself: it only passes the row position to the RecyclerViewCallBack given at construction, and
 * the caller decides what happens.
 */
package com.lorsaro.shaadiweddingdholdancevideos.adapter;

import android.content.Context;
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
import com.lorsaro.shaadiweddingdholdancevideos.callback.RecyclerViewCallBack;
import com.lorsaro.shaadiweddingdholdancevideos.pojo.vid.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideo extends RecyclerView.Adapter<AdapterVideo.SingleItemRowHolder> {

    Context mContext;
    List<DataItem> itemsList;
    String str_cat_id, strIsVideoList;
    private RecyclerViewCallBack listner;

    /**
     * Keeps a reference to the caller's list, not a copy, so the rows always show the caller's
     * current data.
     */
    public AdapterVideo(Context context, List<DataItem> itemsList, String str_cat_id, String strIsVideoList, RecyclerViewCallBack listner) {
        this.mContext = context;
        this.itemsList = itemsList;
        this.str_cat_id = str_cat_id;
        this.strIsVideoList = strIsVideoList;
        this.listner = listner;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the layout params from the row's XML are not applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_itemvideo, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterVideo.SingleItemRowHolder holder, final int position) {

        // Each row's title comes straight from the item at this position.
        holder.video_text.setText(itemsList.get(position).getVideoTitle());

        // Rows whose YouTube id is empty get the launcher icon instead of a remote thumbnail.
        if (!itemsList.get(position).getYoutubeVideoId().isEmpty() && !itemsList.get(position).getYoutubeVideoId().equals("")) {
            // Same address pattern as on the preview screen: img.youtube.com/vi/<id>/0.jpg.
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


        // The listener is replaced on every bind, so a recycled view always reports the position
        // it was last bound to.
        holder.layout_inner_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is an index into itemsList, which is the same list the callback's
                // owner holds.
                listner.OnItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Looks up each row's three views once, so that later binds can reuse them.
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
