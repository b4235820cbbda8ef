/*
 * Backs a list of bus depots by binding each Bean_depot's name and contact number into an inflated
 * row, and lets the user search the list and dial a depot. getView reuses rows through ViewHolder
 * tags. filter rebuilds the displayed list from a snapshot taken in the constructor, then calls
 * notifyDataSetChanged so the list view redraws. The call button asks for CALL_PHONE before
 * placing a call.
 */
package com.melmerex.gujaratstbusenquiry.Adapter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melmerex.gujaratstbusenquiry.Bean.Bean_depot;
import com.melmerex.gujaratstbusenquiry.Design.DashboardActivity;
import com.melmerex.gujaratstbusenquiry.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The displayed items. This is the caller's own list, not a copy, so filter clears and refills
     * the very list passed in.
     */
    private List<Bean_depot> list_bean_depot;
    LayoutInflater inflater;
    /**
     * Full snapshot copied once at construction. filter always searches this copy, so items added
     * to the caller's list later never appear in search results.
     */
    private ArrayList<Bean_depot> arrayList_bean_depot;

    public CustomAdapter(Context context, List<Bean_depot> list_bean_depot) {
        this.list_bean_depot = list_bean_depot;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        arrayList_bean_depot = new ArrayList<Bean_depot>();
        arrayList_bean_depot.addAll(list_bean_depot);
    }

    @Override
    public int getCount() {
        return list_bean_depot.size();
    }

    @Override
    public Bean_depot getItem(int position) {
        return list_bean_depot.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change after filtering.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        // A null view means no recycled row is available. Otherwise the holder stored in the tag
        // spares repeated findViewById lookups.
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_layout, null);

            holder.tvDepotName = view.findViewById(R.id.list_tv_cityname);
            holder.tvContactNo = view.findViewById(R.id.list_tv_contactno);
            holder.tvDepotID = view.findViewById(R.id.list_tv_depotID);
            holder.ivLogo = view.findViewById(R.id.list_imageview_logo);
            holder.ibtnCall = view.findViewById(R.id.list_ibtn_call);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.tvDepotName.setText(list_bean_depot.get(position).getDepotName());
        holder.tvContactNo.setText(list_bean_depot.get(position).getDepotContact());


        // The listener is set on every bind because a recycled button must dial the row now shown.
        // It reads the number back from this row's TextView.
        holder.ibtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + holder.tvContactNo.getText()));

                // Without the permission it only requests it (request code 10) and places no call,
                // so the user must tap again after granting. The cast requires the adapter's
                // context to be a DashboardActivity.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((DashboardActivity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 10);
                } else {
                    try {
                        mContext.startActivity(callIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Toast.makeText(mContext, "yourActivity is not founded", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Greys the button while pressed and clears the tint on release or cancel. Returning false
        // leaves the event unconsumed, so the click listener still fires.
        holder.ibtnCall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xFFA9A9A9, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView tvDepotName;
        TextView tvDepotID;
        TextView tvContactNo;
        ImageView ivLogo;
        ImageButton ibtnCall;
    }

    /**
     * Case-insensitive substring match on depot name using the default locale. For example, "ahm"
     * becomes "AHM" and keeps "Ahmedabad", since "AHMEDABAD" contains it. An empty string restores
     * every item, a null depot name never matches, and a null argument throws
     * NullPointerException.
     */
    public void filter(String charText) {
        charText = charText.toUpperCase(Locale.getDefault());
        list_bean_depot.clear();
        if (charText.length() == 0) {
            list_bean_depot.addAll(arrayList_bean_depot);
        } else {
            for (Bean_depot depot : arrayList_bean_depot) {
                if (depot.getDepotName() != null && depot.getDepotName().toUpperCase(Locale.getDefault()).contains(charText)) {
                    list_bean_depot.add(depot);
                }
            }
        }
        notifyDataSetChanged();
    }
}
