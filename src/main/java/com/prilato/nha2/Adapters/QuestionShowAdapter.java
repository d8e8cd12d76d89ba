/*
 * Supplies a RecyclerView with one row per string in the given list, each row inflated from the
 * row_view_questionshow layout, and the holder keeps only the inflated view.
 */
package com.prilato.nha2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.R;

import java.util.ArrayList;

public class QuestionShowAdapter extends RecyclerView.Adapter<QuestionShowAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> questionshow;
    public QuestionShowAdapter(Context mContext, ArrayList<String> questionshow) {
        this.mContext = mContext;
        this.questionshow = questionshow;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which adds
        // it to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_questionshow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, which is kept as the
        // same object rather than a copy.
        return questionshow.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
