/*
 * Pager adapter showing one full-width image page per entry in the config response's SliderItems.
 * Each image is loaded by Picasso from the server's UserImages folder. Each page forwards taps to
 * the OnResponseReceived listener with its position. Pages are created in instantiateItem and
 * removed in destroyItem, and the page view itself serves as the key object between them.
 */
package com.api.moboengineapp.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.api.moboengineapp.ApiLoader;
import com.api.moboengineapp.Interfaces.OnResponseReceived;
import com.api.moboengineapp.R;
import com.api.moboengineapp.model.ModelCategoryDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    String APIURL = ApiLoader.serverUrl() + "UserImages/";
    ArrayList Drawables;
    private Context context;
    private LayoutInflater layoutInflater;
    private ResponseConfigDTO ResponseData;
    OnResponseReceived onClickEvent;

    public ViewPagerAdapter(Context context, ResponseConfigDTO rDTO, OnResponseReceived onClickEvent) {
        this.context = context;
        ResponseData = rDTO;
        Drawables = rDTO.SliderImages;
        this.onClickEvent = onClickEvent;
    }

    @Override
    public int getCount() {
        // Page count comes from SliderItems, not SliderImages, so only the item list determines
        // how many pages exist.
        return ResponseData.SliderItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Valid because instantiateItem returns the inflated view as the key, so view and key are
        // the same object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_layout, null);
        // The click handler captures the final position, so each page reports its own index, e.g.
        // tapping the third page reports 2.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEvent.onSliderItemClicked(position);
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.slider_imageview);

        ModelCategoryDTO slider = ResponseData.SliderItems.get(position);

        Picasso.with(context)
                .load(APIURL + slider.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.loading)
                .error(R.drawable.unloaded)
                .into(imageView);
        // The view must be in the container before it is returned, since destroyItem later removes
        // this same object.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so casting and removing it detaches exactly the page that
        // instantiateItem added.
        container.removeView((View) object);
    }
}
