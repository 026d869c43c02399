package com.api.moboengineapp.model;

/**
 * A promotion of the config, shown as a list row.
 */
public class ModelPromotionDTO {
    public String Title;
    public String Image;

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }
}
