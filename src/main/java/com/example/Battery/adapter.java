package com.example.Battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid of battery facts. Each cell pairs the label names[i] with the icon mThumbIds[i].
 */
public class adapter extends BaseAdapter {
    private Context mContext;
    Integer[] mThumbIds;
    String  names[];
    public adapter(Context c,String s[],Integer[] i) {
        mContext = c;
       mThumbIds =i;
        names=s;
    }
    public int getCount() {
        // Cell count comes from the icon array, so names needs at least as many entries.
        // MainActivity supplies six of each.
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflates a grid cell, or reuses a recycled one, and sets its label and icon
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;
        if (convertView == null) {
            // Inflating with a null parent means layout_* attributes on the root of R.layout.grid
            // are not applied.
            gridView = inflater.inflate(R.layout.grid, null);

        } else {
            gridView = convertView;

        }
        TextView t = gridView.findViewById(R.id.grid_text);
        ImageView i = gridView.findViewById(R.id.grid_image);
        t.setText(names[position]);
        i.setImageResource(mThumbIds[position]);

        return gridView;

    }
}
