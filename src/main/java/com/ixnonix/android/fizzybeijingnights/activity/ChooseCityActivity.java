/*
 * Shows a calling-code list backed by two string arrays and returns the tapped entry. Text typed
 * in the search field goes through CitySearchWatcher to filter, which shows the cancel button for
 * non-empty text and makes CityAdapter rebuild its shown list. cityAdapter and layoutManager are
 * fields the side bar's CityLetterChangeListener can reach, and getPositionForLetter maps a letter
 * to a row. Each bind gives its row a CityRowClickListener that holds that row's string and calls
 * choose, which finishes with result 10001.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.sortrerecylerview.SideBar;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Country calling-code picker: popular entries first, then all countries A to Z with a letter side bar
 * and a search field. A row returns result 10001 with "city" like "China (+86)".
 */
public class ChooseCityActivity extends ActivityBase {

    EditText searchEdit;
    TextView cancelText;
    CityAdapter cityAdapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecity);
        searchEdit = (EditText) findViewById(R.id.et_search);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        // Stays hidden until filter sees text; taps on it go to ChooseCityClearClickListener.
        cancelText.setVisibility(View.GONE);
        cancelText.setOnClickListener(new ChooseCityClearClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CityCloseClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_city);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(this);
        recyclerView.setAdapter(cityAdapter);
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setOnLetterChangedListener(new CityLetterChangeListener(this));
        searchEdit.addTextChangedListener(new CitySearchWatcher(this));
    }

    void filter(String text) {
        // Text arrives trimmed, so a search of only spaces keeps the cancel button hidden and
        // restores the full list.
        cancelText.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        cityAdapter.filter(text);
    }

    void choose(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(10001, intent);
        finish();
    }

    static class CitySearchWatcher implements TextWatcher {
        final ChooseCityActivity activity;

        CitySearchWatcher(ChooseCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because of the trim, " chi " and "chi" filter the same way.
            activity.filter(s.toString().trim());
        }
    }

    static class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
        final ChooseCityActivity activity;
        final List<String> popular;
        final List<String> all;
        final List<String> shown = new ArrayList<>();
        int popularCount;

        CityAdapter(ChooseCityActivity activity) {
            this.activity = activity;
            // Arrays.asList returns fixed-size views, so shown is the only list that ever changes.
            popular = Arrays.asList(activity.getResources().getStringArray(R.array.country_codes_popular));
            all = Arrays.asList(activity.getResources().getStringArray(R.array.country_codes));
            filter("");
        }

        void filter(String text) {
            shown.clear();
            // Empty text shows the popular entries first, then every country, and records how many
            // rows belong to the popular block.
            if (text.length() == 0) {
                shown.addAll(popular);
                popularCount = popular.size();
                shown.addAll(all);
            } else {
                // Search results have no popular block, so letter lookups start at row 0.
                popularCount = 0;
                String lower = text.toLowerCase();
                for (String s : all) {
                    // The match is a case-insensitive substring test on the whole entry, so "86"
                    // finds an entry such as "China (+86)" by its code as well as by its name.
                    if (s.toLowerCase().contains(lower)) {
                        shown.add(s);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /** The first row (after the popular ones) whose name starts with the letter, or -1. */
        int getPositionForLetter(char letter) {
            char upper = Character.toUpperCase(letter);
            // Starting at popularCount skips the popular block. With 4 popular rows and the letter
            // 'c', the search begins at row 4 and returns the first entry from there that starts
            // with C or c.
            for (int i = popularCount; i < shown.size(); i++) {
                if (Character.toUpperCase(shown.get(i).charAt(0)) == upper) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosecity, parent, false));
        }

        @Override
        public void onBindViewHolder(CityHolder holder, int position) {
            String city = shown.get(position);
            holder.nameText.setText(city);
            // A new listener is set on every bind, so a recycled row returns the string it
            // currently shows.
            holder.itemView.setOnClickListener(new CityRowClickListener(activity, city));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        static class CityHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            CityHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_cityname);
            }
        }
    }

    static class CityRowClickListener implements View.OnClickListener {
        final ChooseCityActivity activity;
        final String city;

        CityRowClickListener(ChooseCityActivity activity, String city) {
            this.activity = activity;
            this.city = city;
        }

        @Override
        public void onClick(View view) {
            activity.choose(city);
        }
    }
}
