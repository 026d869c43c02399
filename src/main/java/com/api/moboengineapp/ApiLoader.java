/*
 * Fetches JSON from the app's server and the Dailymotion API on new background threads, parses it
 * with Gson through get, and posts each result to a listener through a Handler on the main looper.
 * loadConfig posts the config, then downloads every slider, promotion and category image through
 * download, then posts the three image lists. loadCategory and loadDailymotionVideos post one
 * parsed answer each. The base addresses are read from system properties on every call, so setting
 * them before a load redirects it.
 */
package com.api.moboengineapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.api.moboengineapp.Interfaces.IDMVideoListing;
import com.api.moboengineapp.Interfaces.OnResponseReceived;
import com.api.moboengineapp.model.ModelCategoryDTO;
import com.api.moboengineapp.model.ModelPromotionDTO;
import com.api.moboengineapp.model.ResponseCategoryDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;
import com.api.moboengineapp.model.Video;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the config, its images and the categories' videos off the main thread and hands each
 * result to its listener on the main thread. A request that fails hands nothing on.
 */
public class ApiLoader {

    private Context context;
    private OnResponseReceived listener;
    /**
     * Bound to the main looper, so runnables posted from the worker threads run on the UI thread
     * one at a time, in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiLoader(Context context, OnResponseReceived listener) {
        this.context = context;
        this.listener = listener;
    }

    // The server's base address: system property apiurl, else the default.
    public static String serverUrl() {
        return System.getProperty("apiurl", "http://203.0.113.10:8000/");
    }

    // The Dailymotion API's base address: system property dmapiurl, else the default.
    public static String dailymotionUrl() {
        return System.getProperty("dmapiurl", "https://api.dailymotion.com/");
    }

    public void loadConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is posted before the image downloads start, and the main looper runs
                    // posts in order, so the listener has this config before onImagesDownloaded
                    // arrives and can write the images into the same object.
                    final ResponseConfigDTO config = get(serverUrl() + "api/config", ResponseConfigDTO.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataReceived(config);
                        }
                    });
                    final ArrayList sliderImages = new ArrayList();
                    final ArrayList promotionImages = new ArrayList();
                    final ArrayList categoryImages = new ArrayList();
                    // Each list keeps download order and drops a failed image, so indexes shift:
                    // if the first of three images fails, the second and third sit at indexes 0
                    // and 1. A null entry list throws here, and the catch then drops the image
                    // callback.
                    for (ModelCategoryDTO slider : config.SliderItems) {
                        download(slider.getImage(), sliderImages);
                    }
                    for (ModelPromotionDTO promotion : config.Promotions) {
                        download(promotion.getImage(), promotionImages);
                    }
                    for (ModelCategoryDTO category : config.Category) {
                        download(category.getImage(), categoryImages);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onImagesDownloaded(sliderImages, promotionImages, categoryImages);
                        }
                    });
                } catch (Exception e) {
                    // the screen stays as it is
                }
            }
        }).start();
    }

    /**
     * Each call starts its own thread, so two quick calls post their results in the order their
     * requests finish, not the order they were made.
     */
    public void loadCategory(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseCategoryDTO data = get(serverUrl() + "api/category/" + id, ResponseCategoryDTO.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCategoryDataReceived(data);
                        }
                    });
                } catch (Exception e) {
                    // the screen stays as it is
                }
            }
        }).start();
    }

    public void loadDailymotionVideos(final String playlist, final IDMVideoListing dmListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For playlist p1 the request is dailymotionUrl() +
                    // "playlist/p1/videos?fields=id,title". The fields query asks only for the two
                    // values Video reads.
                    final DMVideoList videos = get(dailymotionUrl() + "playlist/" + playlist + "/videos?fields=id,title", DMVideoList.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dmListener.OnResponseReceived(videos.list);
                        }
                    });
                } catch (Exception e) {
                    // the screen stays as it is
                }
            }
        }).start();
    }

    // Adds the downloaded image to images; an image that fails is left out.
    private void download(String image, ArrayList images) {
        try {
            // Picasso's get() loads synchronously and returns the bitmap, which is why this runs
            // on the loader's thread.
            images.add(Picasso.with(context).load(serverUrl() + "UserImages/" + image).get());
        } catch (IOException e) {
        }
    }

    /**
     * Gson maps the UTF-8 body onto type by field name. An HTTP error status makes the stream open
     * throw IOException, and try-with-resources closes the reader on every path.
     */
    private static <T> T get(String url, Class<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        }
    }

    // The Dailymotion API's answer: {"list":[{"id":…,"title":…}, …]}
    static class DMVideoList {
        ArrayList<Video> list;
    }
}
