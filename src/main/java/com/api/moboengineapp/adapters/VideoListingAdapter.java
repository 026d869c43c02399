/*
 * List adapter for Video items that shows each title and a YouTube thumbnail. Rows are recycled
 * through an LVHolder stored as the view tag. Each bind resets the row's progress bar to visible,
 * and a Picasso callback hides it when the thumbnail request ends.
 */
package com.api.moboengineapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.api.moboengineapp.R;
import com.api.moboengineapp.model.LVHolder;
import com.api.moboengineapp.model.Video;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoListingAdapter extends BaseAdapter {

    String YoutubeAPIThumb = "https://i.ytimg.com/vi/";
    Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Video> videoItem;

    public VideoListingAdapter(Context context, ArrayList<Video> video) {
        this.mContext = context;
        this.videoItem = video;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return videoItem.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself (boxed), not the Video, and getItemId likewise uses the
        // position as the id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and have their child views looked up once. Recycled rows
        // reuse the holder from their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_item_row, null);
            final LVHolder vh = new LVHolder();
            vh.videoTitle = (TextView) convertView.findViewById(R.id.videoTitle);
            vh.videoThumb = (ImageView) convertView.findViewById(R.id.videoThumb);
            vh.videoProgress = (ProgressBar) convertView.findViewById(R.id.videoProgress);
            convertView.setTag(vh);
        }
        final LVHolder vh = (LVHolder) convertView.getTag();
        vh.videoTitle.setText(videoItem.get(position).getVideoTitle());
        // Reset on every bind because a recycled row may still have the bar hidden from its
        // previous thumbnail load.
        vh.videoProgress.setVisibility(View.VISIBLE);
        // hide the progress bar once the thumbnail has loaded or failed
        Picasso.with(mContext)
                .load(YoutubeAPIThumb + videoItem.get(position).getVideoId() + "/mqdefault.jpg")
                .error(R.drawable.unloaded)
                .fit()
                .centerInside()
                .into(vh.videoThumb, new Callback() {
                    @Override
                    public void onSuccess() {
                        vh.videoProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        vh.videoProgress.setVisibility(View.GONE);
                    }
                });

        return convertView;
    }
}
