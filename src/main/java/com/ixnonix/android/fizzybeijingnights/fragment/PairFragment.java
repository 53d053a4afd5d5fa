/*
 * Shows a chat-style list that starts with one welcome item built in code. onCreateView inflates
 * the layout, links the custom recycler view to an empty-state layout, and passes the list to a
 * ChatAdapter; nothing else in this fragment adds to chatItems.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnonix.android.fizzybeijingnights.adapter.ChatAdapter;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.android.fizzybeijingnights.view.RecyclerViewForEmpty;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

public class PairFragment extends Fragment {

    /**
     * Belongs to the fragment rather than its view, so it survives a view rebuild and has to be
     * cleared before each refill.
     */
    private List<ChatItem> chatItems = new ArrayList<ChatItem>();
    private RecyclerViewForEmpty recyclerView;
    private RelativeLayout emptyView;

    public PairFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_pair, container, false);

        emptyView = (RelativeLayout) rootView.findViewById(R.id.layout_nodate);
        recyclerView = (RecyclerViewForEmpty) rootView.findViewById(R.id.re_message);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setHasFixedSize(true);
        // A vertical linear layout, with a fixed size hint since item changes do not resize the
        // recycler view itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ChatItem announceItem = new ChatItem();
        announceItem.setFromUserFullname("花样时光");
        announceItem.setMessage("欢迎您，我们致力于创建一个结交新朋友的平台");
        announceItem.setDate("07/03/2019");
        // Clearing first keeps the list at exactly one item when onCreateView runs again, for
        // example on return from the back stack; without it every rebuild would append another
        // welcome item.
        chatItems.clear();
        chatItems.add(announceItem);
        recyclerView.setAdapter(new ChatAdapter(this.getContext(), chatItems));

        return rootView;
    }

}
