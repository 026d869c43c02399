/*
 * Builds the home screen from ApiLoader's callbacks. onCreate starts loadConfig, onDataReceived
 * stores the config, and onImagesDownloaded copies the image lists into it and builds the slider,
 * promotion and category adapters. A tap on a grid tile or slider page loads that category by Id.
 * onCategoryDataReceived then either lists the category's videos directly or requests its
 * Dailymotion playlist, whose videos arrive in OnResponseReceived.
 */
package com.api.moboengineapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.api.moboengineapp.Interfaces.IDMVideoListing;
import com.api.moboengineapp.Interfaces.OnResponseReceived;
import com.api.moboengineapp.adapters.CategoriesAdapter;
import com.api.moboengineapp.adapters.PromotionAdapter;
import com.api.moboengineapp.adapters.VideoListingAdapter;
import com.api.moboengineapp.adapters.VideoListingAdapterDM;
import com.api.moboengineapp.adapters.ViewPagerAdapter;
import com.api.moboengineapp.model.ResponseCategoryDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;
import com.api.moboengineapp.model.Video;

import java.util.ArrayList;

/**
 * The home screen: the slider, promotions and categories from the server's config, and the
 * videos of the category opened from the slider or the grid.
 */
public class AppMain extends Activity implements OnResponseReceived, IDMVideoListing {

    ResponseConfigDTO config;
    ApiLoader loader;
    ViewPager slider;
    ListView promotions;
    GridView categories;
    ListView videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slider = (ViewPager) findViewById(R.id.slider);
        promotions = (ListView) findViewById(R.id.promotions);
        categories = (GridView) findViewById(R.id.categories);
        videos = (ListView) findViewById(R.id.videos);
        // Position indexes config.Category, so tile 1 loads Category.get(1).Id. The grid has no
        // items until onImagesDownloaded sets its adapter, and by then config and loader are both
        // set.
        categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loader.loadCategory(config.Category.get(position).Id);
            }
        });
        loader = new ApiLoader(this, this);
        loader.loadConfig();
    }

    @Override
    public void onDataReceived(ResponseConfigDTO data) {
        config = data;
    }

    @Override
    public void onImagesDownloaded(ArrayList sliderImages, ArrayList promotionImages, ArrayList categoryImages) {
        // Relies on onDataReceived having stored config first, which ApiLoader's posting order
        // provides.
        config.SliderImages = sliderImages;
        config.PromotionImages = promotionImages;
        config.CategoryImages = categoryImages;
        slider.setAdapter(new ViewPagerAdapter(this, config, this));
        promotions.setAdapter(new PromotionAdapter(this, this, config));
        categories.setAdapter(new CategoriesAdapter(this, config));
    }

    @Override
    public void onCategoryDataReceived(ResponseCategoryDTO data) {
        // A playlist id takes precedence over the Videos list: a category that names one is
        // fetched from Dailymotion and listed with VideoListingAdapterDM instead.
        if (data.DMPlaylist != null) {
            loader.loadDailymotionVideos(data.DMPlaylist, this);
        } else {
            videos.setAdapter(new VideoListingAdapter(this, data.Videos));
        }
    }

    @Override
    public void onSliderItemClicked(int position) {
        // Follows the same loading path as a grid tap, but position indexes SliderItems.
        loader.loadCategory(config.SliderItems.get(position).Id);
    }

    @Override
    public void OnResponseReceived(ArrayList<Video> response) {
        videos.setAdapter(new VideoListingAdapterDM(this, response));
    }
}
