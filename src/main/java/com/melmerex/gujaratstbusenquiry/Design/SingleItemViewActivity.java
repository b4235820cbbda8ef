/*
 * Shows one depot's name and contact number, taken in onCreate from the launching Intent's
 * "depot_name" and "depot_contact" extras.
 */
package com.melmerex.gujaratstbusenquiry.Design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melmerex.gujaratstbusenquiry.R;

public class SingleItemViewActivity extends AppCompatActivity {
    String depot_name, depot_contact;
    TextView tvDepotName,tvDepotContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_item_view);

        Intent i = getIntent();
        depot_name = i.getStringExtra("depot_name");
        depot_contact = i.getStringExtra("depot_contact");

        // These ids must exist in activity_single_item_view, or findViewById returns null and the
        // setText calls below throw.
        tvDepotName = (TextView) findViewById(R.id.list_tv_cityname);
        tvDepotContact = (TextView) findViewById(R.id.list_tv_contactno);

        tvDepotName.setText(depot_name);
        tvDepotContact.setText(depot_contact);
    }
}
