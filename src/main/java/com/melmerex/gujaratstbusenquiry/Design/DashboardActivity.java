/*
 * Builds depot name and contact pairs from two parallel string arrays, shows them in a ListView
 * through CustomAdapter, narrows the list on every edit of the search box, and opens
 * SingleItemViewActivity with the tapped depot's name and contact as extras.
 */
package com.melmerex.gujaratstbusenquiry.Design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.melmerex.gujaratstbusenquiry.Adapter.CustomAdapter;
import com.melmerex.gujaratstbusenquiry.Bean.Bean_depot;
import com.melmerex.gujaratstbusenquiry.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the depots of arrays.xml, filtered by the search text.
 */
public class DashboardActivity extends AppCompatActivity {
    EditText etSearch;
    ListView lvDepot;
    CustomAdapter adapter;
    // CustomAdapter.filter clears and refills this list.
    List<Bean_depot> list_bean_depot = new ArrayList<Bean_depot>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        String[] depot_names = getResources().getStringArray(R.array.depot_names);
        String[] depot_contacts = getResources().getStringArray(R.array.depot_contacts);
        // Entries are paired by index, and the loop runs over the names array, so a shorter
        // contacts array throws ArrayIndexOutOfBoundsException and extra contacts in a longer one
        // are ignored.
        for (int i = 0; i < depot_names.length; i++) {
            list_bean_depot.add(new Bean_depot(depot_names[i], depot_contacts[i]));
        }

        lvDepot = (ListView) findViewById(R.id.dashboard_lv_depot);
        // The adapter gets this same list object, which the filter later changes in place.
        adapter = new CustomAdapter(this, list_bean_depot);
        lvDepot.setAdapter(adapter);

        lvDepot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(DashboardActivity.this, SingleItemViewActivity.class);
                // The position counts the rows as currently shown, so the depot is read back from
                // the adapter instead of from the original array order.
                i.putExtra("depot_name", adapter.getItem(position).getDepotName());
                i.putExtra("depot_contact", adapter.getItem(position).getDepotContact());
                startActivity(i);
            }
        });

        etSearch = (EditText) findViewById(R.id.dashboard_et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and passes the whole current text, not just the changed
                // part, so each filter works from the full query.
                adapter.filter(s.toString());
            }
        });
    }
}
