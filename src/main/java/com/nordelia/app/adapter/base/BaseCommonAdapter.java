/*
 * A RecyclerView adapter in which the subclass picks a view type per position, inflates a
 * ViewBinding for that type and fills it from the item. The base keeps the list and stores each
 * binding in its holder, so rows are filled without view lookups. setData(List) replaces the whole
 * list, keeping the caller's reference rather than a copy, and redraws every row.
 */
package com.nordelia.app.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are view bindings: subclasses give the view type, inflate the binding
 * and fill it from the item.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<BaseCommonAdapter.BindingHolder> {
    protected Context context;
    protected List<T> list;

    public BaseCommonAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<T> data) {
        list = data == null ? new ArrayList<>() : data;
        // notifyDataSetChanged rebinds every row and gives no per-item animations.
        notifyDataSetChanged();
    }

    protected abstract int getViewType(int position);

    protected abstract ViewBinding getViewBinding(int viewType, LayoutInflater inflater, ViewGroup parent);

    /**
     * The subclass must cast binding to the concrete type it returned from getViewBinding for the
     * same viewType.
     */
    protected abstract void setData(ViewBinding binding, T bean, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context rather than the context field, so rows take
        // the parent's theme.
        return new BindingHolder(getViewBinding(viewType, LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // The view type is computed again at bind time; it matches the one the holder was created
        // with because both come from getViewType.
        setData(holder.binding, list.get(position), getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T bean);
    }
}
