/*
 * List adapter for Video items that shows each title and a Dailymotion thumbnail. Rows are
 * recycled through an LVHolder kept in the view tag, so each row's child views are looked up only
 * once. Every bind shows the row's progress bar again, and a Picasso callback hides it after the
 * thumbnail either loads or fails.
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

public class VideoListingAdapterDM extends BaseAdapter {
    String DailyMotionAPIThumb = "https://www.dailymotion.com/thumbnail/video/";
    Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Video> videoItem;

    public VideoListingAdapterDM(Context context, ArrayList<Video> video) {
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
        // Positions stand in for both items and ids, so callers look the Video up in their own
        // list.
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
        // First use of a row inflates the layout and stores its holder as the tag; later binds of
        // the same view read that holder back below.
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
        // Must be set visible each time, since the recycled row may carry a hidden bar from its
        // last load.
        vh.videoProgress.setVisibility(View.VISIBLE);
        // hide the progress bar once the thumbnail has loaded or failed
        Picasso.with(mContext)
                .load(DailyMotionAPIThumb + videoItem.get(position).getVideoId())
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
