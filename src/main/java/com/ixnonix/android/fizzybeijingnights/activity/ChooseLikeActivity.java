/*
 * Builds a check list of tags for one kind and returns the chosen ones to its caller. onCreate
 * merges three sources into items, in this order: the kind's preset string array, tags saved by
 * AddFlagActivity, then any preselected tag not already present. selectedItems holds the
 * preselection. LikeAdapter shows a header row and one row per item, marking the rows found in
 * selectedItems. A tag added through the header comes back in onActivityResult and is appended to
 * items.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Arrays;
import java.util.List;

/**
 * Picks tags of one kind ("type" extra: 10001 music, 10002 movies, 10003 sports, 10004 books, 10005 food,
 * 10006 job), starting from the "list" extra: up to five, one for the job. Done returns result code = type
 * with the chosen "list". The header row adds a custom tag (AddFlagActivity).
 */
public class ChooseLikeActivity extends ActivityBase {

    /**
     * Same value as the job case in arrayFor.
     */
    static int jobType = 10006;

    int type;
    ArrayList<String> selectedItems = new ArrayList<>();
    List<String> items = new ArrayList<>();
    LikeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooselike);
        // An unknown or missing kind falls back to 10001 here and to the music array in arrayFor.
        type = getIntent().getIntExtra("type", 10001);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // A null or absent list leaves nothing selected; empty strings and duplicates are skipped.
        if (list != null) {
            for (String s : list) {
                if (s.length() > 0 && !selectedItems.contains(s)) {
                    selectedItems.add(s);
                }
            }
        }
        items.addAll(Arrays.asList(getResources().getStringArray(arrayFor(type))));
        for (String flag : AddFlagActivity.savedFlags(this, type)) {
            addItem(flag);
        }
        // Adding the preselected tags keeps a chosen tag visible even when it is in neither the
        // preset array nor the saved tags. The title set below uses type - 10001 clamped to 0..5,
        // so 10006 picks entry 5, 10010 also picks 5, and 9000 picks 0.
        for (String s : selectedItems) {
            addItem(s);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getStringArray(R.array.like_titles)[Math.max(0, Math.min(5, type - 10001))]);
        findViewById(R.id.iv_back).setOnClickListener(new CloseChooseLikeListener(this));
        findViewById(R.id.tv_done).setOnClickListener(new ChooseLikeDoneClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_likes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikeAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    static int arrayFor(int type) {
        switch (type) {
            case 10002:
                return R.array.like_movie;
            case 10003:
                return R.array.like_sport;
            case 10004:
                return R.array.like_book;
            case 10005:
                return R.array.like_food;
            case 10006:
                return R.array.like_job;
            default:
                return R.array.like_music;
        }
    }

    /**
     * Keeps items free of empty strings and duplicates, so a saved tag equal to a preset one is
     * listed once.
     */
    private void addItem(String s) {
        if (s.length() > 0 && !items.contains(s)) {
            items.add(s);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10001 from request 10000 with a non-null "flagName" adds a tag. The new tag
        // is shown but is not selected.
        if (requestCode == 10000 && resultCode == 10001 && data != null) {
            String flag = data.getStringExtra("flagName");
            if (flag != null) {
                addItem(flag);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row 0 is the header (add a tag); item rows follow, so an item's index is its position - 1.
     */
    class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ChooseLikeActivity activity;

        LikeAdapter(ChooseLikeActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header (type 0); every other row uses type 1.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_chooselike_header, parent, false), this);
            }
            return new ItemViewHolder(inflater.inflate(R.layout.item_chooselike, parent, false), this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder h = (ItemViewHolder) holder;
                // Row 1 shows items.get(0). The header never reaches this line because its holder
                // is not an ItemViewHolder.
                String item = activity.items.get(position - 1);
                h.titleText.setText(item);
                // The checked state is read from selectedItems on every bind, so
                // notifyDataSetChanged after a selection change redraws the marks.
                boolean checked = activity.selectedItems.contains(item);
                h.checkIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
                h.titleText.setTextColor(activity.getResources().getColor(checked ? R.color.appcolor : R.color.black));
            }
        }

        @Override
        public int getItemCount() {
            // One more than items for the header, so an empty items list still shows the header
            // row.
            return activity.items.size() + 1;
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            final LikeAdapter adapter;

            HeaderViewHolder(View view, LikeAdapter adapter) {
                super(view);
                this.adapter = adapter;
                view.findViewById(R.id.tv_addflag).setOnClickListener(new AddFlagClickListener(this, adapter));
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            final LikeAdapter adapter;
            ImageView checkIcon;
            TextView titleText;

            ItemViewHolder(View view, LikeAdapter adapter) {
                super(view);
                this.adapter = adapter;
                checkIcon = (ImageView) view.findViewById(R.id.iv_check);
                titleText = (TextView) view.findViewById(R.id.tv_liketitle);
                // Set once per holder. The listener gets the holder and the adapter, from which
                // the row's current position can be read at click time.
                view.setOnClickListener(new ChooseLikeItemClickListener(this, adapter));
            }
        }
    }
}
