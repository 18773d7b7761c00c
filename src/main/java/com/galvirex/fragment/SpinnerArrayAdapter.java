/*
 * A Spinner adapter over a String array that inflates simple_spinner_item for both the closed view
 * and the dropdown rows. Both methods reuse convertView when given and fill the TextView
 * android.R.id.text1 from the array. Only the closed view is restyled, to 17sp white text, while
 * dropdown rows keep the layout's own styling.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvirex.R;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    private String[] mStringArray;
    private Context mContext;

    public SpinnerArrayAdapter(Context context, String[] strings) {
        super(context, R.layout.simple_spinner_item, strings);
        mContext = context;
        // Kept in addition to the superclass copy, because both view methods index this array
        // directly by position.
        mStringArray = strings;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Inflating against parent without attaching keeps the layout params the row layout
            // declares.
            convertView = layoutInflater.inflate(R.layout.simple_spinner_item, parent, false);
        }
        // The row layout must contain a TextView with id android.R.id.text1.
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray[position]);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray[position]);
        // setTextSize with a bare number uses sp units.
        textView.setTextSize(17);
        textView.setTextColor(Color.WHITE);
        return convertView;
    }
}
