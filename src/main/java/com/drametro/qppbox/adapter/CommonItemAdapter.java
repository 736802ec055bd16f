/*
 * Base for RecyclerView adapters that turns binding by position into binding by item: the final
 * bind looks up the item and hands it to the subclass. The held list is the one given to setItems,
 * not a copy, so later edits to it show after the next notify.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create the holders and bind one item at a
 * time. getItems returns the adapter's own list, so flags kept in the items (such as a selection)
 * are read back from it.
 */
public abstract class CommonItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items = new ArrayList<>();

    /**
     * Replaces the list (null counts as empty) and redraws.
     */
    public void setItems(@Nullable List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // Subclasses cannot override this method; they receive the item itself, which is null if
        // the list holds a null.
        onBindViewHolder(holder, items.get(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, @Nullable T item);
}
