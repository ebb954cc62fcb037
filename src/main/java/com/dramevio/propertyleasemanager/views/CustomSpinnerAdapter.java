/*
 * Array adapter of strings for a Spinner that gives both the closed selection view and each
 * dropdown row the app's regular typeface. Both views come from ArrayAdapter, are cast to TextView
 * and get the font on every call, which also covers recycled views.
 */
package com.dramevio.propertyleasemanager.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.business.TypefaceUtil;

import java.util.List;

/**
 * A {@link ArrayAdapter} that replaces the {@link android.graphics.Typeface} of a Spinner with a custom font.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String>
{
    public CustomSpinnerAdapter(Context context, int resource, String... objects)
    {
        super(context, resource, objects);
    }

    public CustomSpinnerAdapter(Context context, int resource, List<String> objects)
    {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if the resource passed to the constructor is a bare TextView layout.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTypeface(TypefaceUtil.getRegularTypeface());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTypeface(TypefaceUtil.getRegularTypeface());
        return v;
    }
}
