/*
 * Builds promotion list rows from the Promotions list of a config response. Each row shows the
 * promotion title and a Picasso-loaded image from the server's UserImages folder. Rows are
 * inflated through the passed AppMain activity's layout inflater, while the separate Context is
 * used only for Picasso.
 */
package com.api.moboengineapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.moboengineapp.ApiLoader;
import com.api.moboengineapp.AppMain;
import com.api.moboengineapp.R;
import com.api.moboengineapp.model.ModelPromotionDTO;
import com.api.moboengineapp.model.ResponseConfigDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {
    String APIURL = ApiLoader.serverUrl() + "UserImages/";
    ArrayList Promotions;
    ArrayList PromotionImages;
    Context context;
    AppMain activity;
    public PromotionAdapter(Context c, AppMain a, ResponseConfigDTO results){
        activity = a;
        // Raw list; getView casts each element to ModelPromotionDTO, so it must hold only that
        // type.
        Promotions = results.Promotions;
        PromotionImages = results.PromotionImages;
        context = c;
    }

    @Override
    public int getCount() {
        return Promotions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated fresh for every position with attachToRoot false; the recycled view argument is
        // not reused.
        View listViewItem = activity.getLayoutInflater().inflate(R.layout.promotion_listitem, null, false);
        TextView textView = (TextView)listViewItem.findViewById(R.id.promotion_textView);
        ImageView imageView = (ImageView)listViewItem.findViewById(R.id.promotion_imageview);

        ModelPromotionDTO promotion = (ModelPromotionDTO)Promotions.get(position);
        textView.setText(promotion.getTitle());

        // centerCrop after fit fills the whole image view and crops overflow, unlike the category
        // grid's centerInside.
        Picasso.with(context)
                .load(APIURL + promotion.getImage())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.loading)
                .error(R.drawable.unloaded)
                .into(imageView);

        return listViewItem;
    }
}
