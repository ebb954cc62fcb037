/*
 * Feeds a RecyclerView with rental properties to choose from, each row showing the property's
 * picture and name. onCreateViewHolder inflates the row and applies TypefaceUtil, and ViewHolder
 * binds its views and keeps the layout's own image. onBindViewHolder fills a row from the list at
 * that position. Tapping a row passes its propertyId to the listener given to
 * setOnPropertySelectedListener, so that listener must be set before rows can be tapped.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class PropertySelectListAdapter extends RecyclerView.Adapter<PropertySelectListAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly.
     */
    private final List<DBHelper.RentalProperty> propertyList;
    private OnPropertySelectedListener onPropertySelectedListener;

    public interface OnPropertySelectedListener {
        void click(long propId);
    }

    public PropertySelectListAdapter(List<DBHelper.RentalProperty> propertyList) {
        this.propertyList = propertyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.cardview_property_select_item, parent, false);
        TypefaceUtil.set(contactView);
        // Return a new holder instance
        return new ViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        DBHelper.RentalProperty property = propertyList.get(position);

        // The picture is looked up as the property id plus .jpg under Utils.PATH_IMAGES_NEW, so
        // property 12 maps to 12.jpg.
        File mFile = new File(Utils.PATH_IMAGES_NEW, property.propertyId+".jpg");
        if(mFile.exists()) {
            viewHolder.ivProperty.setImageBitmap(BitmapFactory.decodeFile(Utils.PATH_IMAGES_NEW+"/"+property.propertyId+".jpg"));
        } else {
            // Restoring the default matters because a recycled holder may still show the previous
            // property's bitmap.
            viewHolder.ivProperty.setImageDrawable(viewHolder.defaultImage);
        }

        viewHolder.tvPropertyName.setText(property.name);
        // A fresh listener is set on each bind and captures this row's property, so a recycled row
        // reports the property it now shows.
        viewHolder.itemView.setOnClickListener(view -> {
            onPropertySelectedListener.click(property.propertyId);
        });
    }

    public void setOnPropertySelectedListener(OnPropertySelectedListener listener) {
        this.onPropertySelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return propertyList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivProperty)
        CircleImageView ivProperty;
        @BindView(R.id.tvPropertyName)
        TextView tvPropertyName;
        final Drawable defaultImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding and before any bitmap is set, so it holds the layout's own
            // image for onBindViewHolder to restore.
            defaultImage = ivProperty.getDrawable();
        }
    }
}
