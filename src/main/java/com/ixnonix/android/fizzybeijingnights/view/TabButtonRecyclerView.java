/*
 * A horizontal list of segmented tab buttons. Each constructor stores the context, resolves the
 * tab colour and installs a horizontal LinearLayoutManager. setData then builds a TabButtonAdapter
 * from the items, the context and that colour, and routes its clicks through TabButtonClickBridge
 * to the listener given to setOnItemViewClickListener.
 */
package com.ixnonix.android.fizzybeijingnights.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

/**Tab Recyclerview**/

public class TabButtonRecyclerView extends RecyclerView {

    /**
     * Set by the constructors; the one-argument constructor uses R.color.appcolor, which setData
     * then passes as the tab colour.
     */
    private Context context;
    private int textColor;
    /**
     * Package-visible so that TabButtonClickBridge can call it.
     */
    TabButtonRecyclerView.OnItemViewClickListener onItemViewClickListener;

    public TabButtonRecyclerView(Context context) {
        super(context);
        this.context = context;
        textColor = getResources().getColor(R.color.appcolor);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(linearLayoutManager);
    }

    public void setData(List<TabItem> data) {
        // Each call builds a new adapter, so the old adapter's holder list and selection styling
        // are replaced along with it.
        TabButtonAdapter adapter = new TabButtonAdapter(data, context, textColor);
        setAdapter(adapter);
        // The bridge reads the listener field only when a tab is clicked, so
        // setOnItemViewClickListener can be called before or after setData.
        adapter.setOnItemClickListener(new TabButtonClickBridge(this));
    }

    public void setOnItemViewClickListener(TabButtonRecyclerView.OnItemViewClickListener listener) {
        onItemViewClickListener = listener;
    }

    public TabButtonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButtonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabButtonRecyclerView, defStyle, 0);
        // Index 0 is the first attribute of the TabButtonRecyclerView styleable; the app colour is
        // used when the layout omits it.
        textColor = a.getColor(0, getResources().getColor(R.color.appcolor));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(linearLayoutManager);
    }

    public interface OnItemViewClickListener {
        void onItemClick(int position, TabItem item);
    }

}
