package com.api.moboengineapp.model;

/**
 * One video of a category or a Dailymotion playlist, as its JSON gives it.
 */
public class Video {
    String id;
    String title;

    public String getVideoId() {
        return id;
    }

    public String getVideoTitle() {
        return title;
    }
}
