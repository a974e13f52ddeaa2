/*
 * Shows stored log messages in a list with a search field and a delete action. onCreate loads the
 * messages from AppDataHandler into logList and builds LogAdapter, whose constructor points items
 * at that same list, then wires the RecyclerView and the text field. Each text change hands the
 * field's text to a new ShowLogFilter, which reads and sets items through the accessors. Row
 * counts and binding read items, not logList. Deleting clears storage and logList, points items
 * back at logList and refreshes the adapter.
 */
package com.valrevio.news;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidlive.news.br.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.view.BaseActivity;

import app.core.AppDataHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the log messages from AppDataHandler in a RecyclerView, narrows them as the user
 * types, and can clear them all from the menu.
 */
public final class ShowLogActivity extends BaseActivity {

    /**
     * Assigned in onCreate; getLogAdapter throws until then.
     */
    public LogAdapter adapter;
    /**
     * The full message list as loaded in onCreate; items starts as this same object, so clearing
     * it also empties the rows unless items has since been replaced.
     */
    public ArrayList<String> logList;
    /**
     * Rows currently shown; when null, getItemCount reports zero.
     */
    private List<String> items;
    private HashMap viewCache;

    // Accessors for the currently displayed list, also used by the filter.
    public static final List getItems(ShowLogActivity activity) {
        return activity.items;
    }

    public static final void setItems(ShowLogActivity activity, List items) {
        activity.items = items;
    }

    // The same accessors as members, as ShowLogFilter reads them.
    public final List<String> getItems() {
        return this.items;
    }

    public final void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Looks each id up once and caches the view, creating the map on first use; a null lookup is
     * stored too, but since get then yields null again, the next call searches afresh.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Lateinit-style check: calling this before onCreate assigns logList throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final ArrayList<String> getLogList() {
        ArrayList<String> list = this.logList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logList");
        }

        return list;
    }

    public final LogAdapter getLogAdapter() {
        LogAdapter logAdapter = this.adapter;
        if (logAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return logAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_show_log);
        MaterialToolbar toolbar = (MaterialToolbar) this.findCachedView(ViewIds.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // setSupportActionBar above installs the toolbar, so an action bar is expected;
        // checkNotNull throws if it is absent.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        // Must run before new LogAdapter(), whose constructor calls getLogList() and would throw
        // if logList were still unset.
        this.logList = AppDataHandler.INSTANCE.getLogMessages();
        this.adapter = new LogAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) this.findCachedView(ViewIds.list)).setLayoutManager(layoutManager);
        RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.list);
        LogAdapter logAdapter = this.adapter;
        if (logAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        list.setAdapter(logAdapter);
        ((AppCompatEditText) this.findCachedView(ViewIds.userPlaceInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters against the field's whole text, and getFilter builds a new
                // ShowLogFilter on every call.
                ShowLogActivity.this.getLogAdapter().getFilter().filter(s);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.showlog_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen.
            case android.R.id.home:
                this.finish();
                return true;
            // Clears the stored log messages and then the in-memory copy, so the screen matches
            // storage without reloading.
            case R.id.action_delete:
                AppDataHandler.INSTANCE.clearLogMessages();
                ArrayList<String> list = this.logList;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logList");
                }

                // The shown rows are pointed back at the emptied list, as a filter may have
                // replaced them.
                list.clear();
                ShowLogActivity.setItems(this, list);
                RecyclerView.Adapter logAdapter = this.adapter;
                if (logAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                }

                logAdapter.notifyDataSetChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        /**
         * Runs only after logList is set (see onCreate) and shares that list object as the initial
         * rows.
         */
        public LogAdapter() {
            ShowLogActivity.setItems(ShowLogActivity.this, ShowLogActivity.this.getLogList());
        }

        /** The activity whose rows this adapter shows (ShowLogFilter reads and sets them). */
        public ShowLogActivity getActivity() {
            return ShowLogActivity.this;
        }

        @Override
        public int getItemCount() {
            List list = ShowLogActivity.getItems(ShowLogActivity.this);
            // Zero rows when items is null, so an unset list shows an empty screen rather than
            // failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Filter getFilter() {
            return new ShowLogFilter(this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            List list = ShowLogActivity.getItems(ShowLogActivity.this);
            // Throws if items is null; getItemCount reports zero in that case, so binding should
            // not reach here.
            Intrinsics.checkNotNull(list);
            String message = (String) list.get(i);
            View itemView = viewHolder.itemView;
            // The row's text view is found again on every bind, because LogViewHolder keeps no
            // view references.
            TextView messageView = (MaterialTextView) itemView.findViewById(ViewIds.city);
            messageView.setText(message);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so the row's layout params resolve against it.
            View view = layoutInflater.inflate(R.layout.item_log, viewGroup, false);
            return new LogViewHolder(view);
        }

        public final class LogViewHolder extends RecyclerView.ViewHolder {
            public LogViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
