package com.api.moboengineapp.model;

/**
 * A category of the config, shown as a slider page or a grid tile.
 */
public class ModelCategoryDTO {
    public String Id;
    public String Title;
    public String Image;

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }
}
