/*
 * Turns a list of WhatsAppBundle entries into rows, filling each row's title, price and volume
 * text views. The constructor keeps the layout id, the context and the caller's list; getView
 * inflates a row only when no recycled view is passed in, and caches its text views in a
 * ViewHolder stored as the row's tag so reused rows skip the lookups.
 */
package com.SolveVel.AllSimPackages2018.ZongPackages.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.SolveVel.AllSimPackages2018.R;
import com.SolveVel.AllSimPackages2018.bundles.WhatsAppBundle;

import java.util.ArrayList;

public class ZongWhatsAppBundleAdapter extends ArrayAdapter<WhatsAppBundle> {

    private int layoutResId;
    private Context context;
    private ArrayList<WhatsAppBundle> items = new ArrayList<WhatsAppBundle>();

    /**
     * The context must be an Activity, since getView casts it to get the inflater.
     */
    public ZongWhatsAppBundleAdapter(Context context, int layoutResourceId, ArrayList<WhatsAppBundle> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }
    /**
     * Position indexes the stored list directly, so it must be below that list's size.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View row = convertView;
        if(row == null){
            // get the row reference...
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            row = layoutInflater.inflate(layoutResId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) row.findViewById(R.id.pkg_title);
            viewHolder.priceView = (TextView) row.findViewById(R.id.price);
            viewHolder.volumeView = (TextView) row.findViewById(R.id.volume);
            viewHolder.activateView = (TextView) row.findViewById(R.id.activate);

            row.setTag(viewHolder);

        } else{
            // A recycled row was built by this method, so its tag holds the ViewHolder set above.
            viewHolder = (ViewHolder) row.getTag();
        }
        WhatsAppBundle clickedObj = items.get( position );

        viewHolder.titleView.setText( clickedObj.getTitle() );
        viewHolder.priceView.setText(clickedObj.getCharges());
        viewHolder.volumeView.setText(clickedObj.getVolume());
        // This later call decides what the price view shows: charges "80" become "Rs. 80/-".
        viewHolder.priceView.setText("Rs. " + clickedObj.getCharges() + "/-");

        return row;
    }

    static class ViewHolder {
        TextView titleView, priceView, volumeView, activateView;
    }
}
