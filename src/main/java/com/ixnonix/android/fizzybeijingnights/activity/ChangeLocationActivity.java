/*
 * Lists three preset cities in a RecyclerView and passes a move confirmed on the details screen
 * back to its own caller. Each City keeps its display name, icon and a combined "name/lat/lng"
 * string. The adapter and view holders read the activity's cities list directly, and a row click
 * goes to CityItemClickListener, which gets the holder, the activity and the row view.
 * onActivityResult answers only when request 1000 comes back with 1001 and selectedIndex points at
 * a city; it then copies that city's combined string into its own 1001 result and closes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset cities a VIP user can move to. A city opens ChangeLocationDetails; once the move is saved
 * there, this screen returns result 1001 with "city" = "Name/lat/lng".
 */
public class ChangeLocationActivity extends ActivityBase {

    static class City {
        String cName;
        int bIcon;
        String cityNameLocation;

        /**
         * Coordinates stay strings, so they are joined exactly as given: the Sydney entry becomes
         * its name followed by "/-33.8567799/151.213108".
         */
        City(String cName, int bIcon, String lat, String lng) {
            this.cName = cName;
            this.bIcon = bIcon;
            this.cityNameLocation = cName + "/" + lat + "/" + lng;
        }
    }

    RecyclerView cityRecyclerView;
    List<City> cities = new ArrayList<>();
    /**
     * -1 means no city is chosen, and onActivityResult forwards nothing while it stays negative.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelocation);
        // The coordinates CityUtils.checkCity recognises.
        cities.add(new City(getString(R.string.sydney), R.drawable.city_placeholder, "-33.8567799", "151.213108"));
        cities.add(new City(getString(R.string.sanfrancisco), R.drawable.city_placeholder, "37.8199328", "-122.4804438"));
        cities.add(new City(getString(R.string.losangeles), R.drawable.city_placeholder, "34.0511247", "-118.2565108"));
        findViewById(R.id.iv_back).setOnClickListener(new CloseChangeLocationListener(this));
        cityRecyclerView = (RecyclerView) findViewById(R.id.rv_city);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityRecyclerView.setAdapter(new CityAdapter(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as backing out of the details screen, leaves this
        // screen open.
        if (requestCode == 1000 && resultCode == 1001 && selectedIndex >= 0) {
            Intent intent = new Intent();
            intent.putExtra("city", cities.get(selectedIndex).cityNameLocation);
            setResult(1001, intent);
            finish();
        }
    }

    class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
        final ChangeLocationActivity activity;

        CityAdapter(ChangeLocationActivity activity) {
            this.activity = activity;
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changelocation_city, parent, false), activity);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            // Positions map one to one onto cities, so getItemCount is just the list size and
            // there is no header row.
            City city = activity.cities.get(position);
            holder.nameText.setText(city.cName);
            holder.iconView.setImageResource(city.bIcon);
        }

        @Override
        public int getItemCount() {
            return activity.cities.size();
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView iconView;

        CityViewHolder(View itemView, ChangeLocationActivity activity) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_cityname);
            iconView = (ImageView) itemView.findViewById(R.id.iv_city);
            // Set once when the holder is made, not on each bind, so a recycled holder keeps this
            // listener while it shows a different city.
            itemView.setOnClickListener(new CityItemClickListener(this, activity, itemView));
        }
    }
}
