/*
 * Fills a grid with one cell per entry in the config response's Category list. Each cell gets the
 * category title and an image that Picasso loads from the server's UserImages folder. The adapter
 * only reads the ResponseConfigDTO passed to the constructor. Later changes to that object's
 * Category list change getCount and getView results, but the grid only sees them when it asks
 * again. getItem and getItemId return constants, so callers identify cells by position alone.
 */
package com.api.moboengineapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.moboengineapp.ApiLoader;
import com.api.moboengineapp.R;
import com.api.moboengineapp.model.ModelCategoryDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoriesAdapter extends BaseAdapter {

    /**
     * Built once per adapter from ApiLoader.serverUrl(); each category's image name is appended to
     * it, e.g. a server URL plus "UserImages/" plus "cat1.png".
     */
    String APIURL = ApiLoader.serverUrl() + "UserImages/";


    private Context mContext;
    ArrayList Drawables;
    ArrayList views;
    private ResponseConfigDTO ResponseData;
    public Integer[] mThumbIds = {
            R.drawable.video_icon, R.drawable.video_icon,
            R.drawable.video_icon, R.drawable.video_icon,
            R.drawable.video_icon, R.drawable.video_icon,
            R.drawable.video_icon, R.drawable.video_icon

    };


    public CategoriesAdapter(Context c, ResponseConfigDTO data) {
        mContext = c;
        ResponseData = data;
        Drawables = data.CategoryImages;
        views = new ArrayList();
    }

    @Override
    public int getCount() {
        // The cell count follows Category, not CategoryImages, so image entries play no part in
        // sizing the grid.
        return ResponseData.Category.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class CategoryItem {
        public View view;
        public ImageView imageView;
        public TextView textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view argument is ignored, so no
        // per-row state survives scrolling.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CategoryItem item = new CategoryItem();
        View gridView = layoutInflater.inflate(R.layout.gvmaincategoryitem, null);
        item.textView = (TextView) gridView.findViewById(R.id.android_gridview_text);
        item.imageView = (ImageView) gridView.findViewById(R.id.android_gridview_image);
        ModelCategoryDTO category = ResponseData.Category.get(i);
        // An empty title removes the label's background so a blank strip is not drawn; any other
        // title is shown as-is.
        if(category.getTitle().equals("")){
            item.textView.setBackground(null);
        }
        else{
        item.textView.setText(category.getTitle());}
        // The loading drawable shows until the download finishes and unloaded replaces it on
        // failure; fit plus centerInside scales the image to the cell without cropping.
        Picasso.with(mContext)
                .load(APIURL + category.getImage())
                .fit()
                .centerInside()
                .placeholder(R.drawable.loading)
                .error(R.drawable.unloaded)
                .into(item.imageView);
        item.view = gridView;
        return gridView;
    }
}
