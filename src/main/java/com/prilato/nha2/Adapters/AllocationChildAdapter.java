/*
 * Binds a list of Header1 pairs to rows of row_allocation_child_view, one label and its value per
 * row. The constructor keeps the list it is given rather than a copy, so later changes to that
 * list show only once the adapter is notified.
 */
package com.prilato.nha2.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Database.Model.Header1;
import com.prilato.nha2.R;

import java.util.List;

/**
 * The label/value items of one allocation row.
 */
public class AllocationChildAdapter extends RecyclerView.Adapter<AllocationChildAdapter.ChildViewHolder> {
    private List<Header1> mItems;

    public AllocationChildAdapter(List<Header1> items) {
        this.mItems = items;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allocation_child_view, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        holder.tv_header.setText(mItems.get(position).getHeader());
        holder.tv_value.setText(mItems.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count, so an empty list draws no rows.
        return mItems.size();
    }

    /**
     * Finds both text views once per inflated row, so binding a recycled row only sets their text.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_header, tv_value;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
}
