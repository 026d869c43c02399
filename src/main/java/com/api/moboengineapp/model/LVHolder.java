package com.api.moboengineapp.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one video row, kept in the row's tag.
 */
public class LVHolder {
    public TextView videoTitle;
    public ImageView videoThumb;
    public ProgressBar videoProgress;
}
