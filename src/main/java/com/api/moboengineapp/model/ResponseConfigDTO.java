package com.api.moboengineapp.model;

import java.util.ArrayList;

/**
 * The server's config: the home screen's entries and, once downloaded, their images.
 */
public class ResponseConfigDTO {
    public ArrayList<ModelCategoryDTO> SliderItems;
    public ArrayList<ModelCategoryDTO> Category;
    public ArrayList<ModelPromotionDTO> Promotions;
    public ArrayList SliderImages;
    public ArrayList CategoryImages;
    public ArrayList PromotionImages;
}
