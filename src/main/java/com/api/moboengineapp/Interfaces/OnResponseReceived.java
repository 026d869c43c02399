/*
 * Listener for a server response flow, with separate callbacks for config data, the three
 * downloaded image lists, category data and slider taps.
 */
package com.api.moboengineapp.Interfaces;

import com.api.moboengineapp.model.ResponseCategoryDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;

import java.util.ArrayList;

public interface OnResponseReceived {
    void onDataReceived(ResponseConfigDTO data);
    void onImagesDownloaded(ArrayList sliderImages, ArrayList promotionImages, ArrayList categoryImages);
    void onCategoryDataReceived(ResponseCategoryDTO data);
    /**
     * ViewPagerAdapter calls this with the tapped page's index.
     */
    void onSliderItemClicked(int position);
}
