/*
 * Base for the one-tap pickers: a subclass fills names and values in onInit and calls showList,
 * which sets the title, makes the back arrow finish the page and binds the rows to a ListView. A
 * tap reads names and values at the tapped position, so both lists must be at least as long as the
 * rows and aligned by index.
 */
package com.drametro.itravel.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点一行就返回的选择页（scr_pick_list），国家、区号和物流公司的选择页共用：选中第 i 行时以 RESULT_CODE 101
 * 返回，带 "countryName" = names[i]，以及 valueKey = values[i]。
 */
public abstract class PickListActivity extends BaseActivity {
    protected static final int RESULT_CODE = 101;
    protected final List<String> names = new ArrayList<>();
    protected final List<String> values = new ArrayList<>();
    protected ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here because showList looks its views up by id.
        setContentView(R.layout.scr_pick_list);
    }

    /** Titles the page, wires its back arrow and shows rows (which may fill later, through adapter). */
    protected void showList(String title, List<String> rows, final String valueKey) {
        ((TextView) findViewById(R.id.mPickTitle)).setText(title);
        findViewById(R.id.mPickBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.mPickList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaving through the back arrow finishes without setResult, so the caller gets
                // the default canceled result and no extras.
                setResult(RESULT_CODE, new Intent()
                        .putExtra("countryName", names.get(position))
                        .putExtra(valueKey, values.get(position)));
                finish();
            }
        });
    }
}
