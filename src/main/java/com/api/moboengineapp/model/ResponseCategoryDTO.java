package com.api.moboengineapp.model;

import java.util.ArrayList;

/**
 * A category's data: its YouTube videos, or the id of its Dailymotion playlist.
 */
public class ResponseCategoryDTO {
    public ArrayList<Video> Videos;
    public String DMPlaylist;
}
