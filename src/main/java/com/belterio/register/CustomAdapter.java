/*
 * Binds a list of IterName_Info records to list rows and shows only each record's iname in a row
 * inflated from reg_list_item_layout. The constructor keeps the context and the list, and fetches
 * a LayoutInflater. getView inflates a row only when no recycled view is given, stores its name
 * TextView in a ViewHolder tag, and on later reuse reads that holder back.
 */
package com.belterio.register;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belterio.main.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<IterName_Info>{
    Context con;
    ArrayList<IterName_Info> arr;
    LayoutInflater inflater;

    CustomAdapter(Context context, int res, ArrayList<IterName_Info> arr) {

        super(context, res, arr);
        con = context;
        this.arr = arr;

        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        ViewHolder holder;
        if (vi == null) {
            vi = inflater.inflate(R.layout.reg_list_item_layout, null);
            holder = new ViewHolder();
            holder.tv_for_name = (TextView) vi.findViewById(R.id.tv_user_name);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }


            // position indexes the list passed to the constructor, and text and colour are set on
            // every bind, new or recycled, so a reused row never keeps stale content.
            holder.tv_for_name.setText(arr.get(position).getIname());
            holder.tv_for_name.setTextColor(Color.parseColor("#FE2E2E"));

        return vi;
    }

    private static class ViewHolder {
        ImageButton m_f_btn;
        TextView tv_for_name;
    }
}
