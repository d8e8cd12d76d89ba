/*
 * Adapts a section's BaseQuestion list to rows of row_question_list_view, each bound by a
 * QuestionViewHolder that is given the activity and this adapter. On every bind the holder
 * receives the question and its position and then builds its UI, so a recycled row is redrawn for
 * the question now at that position.
 */
package com.prilato.nha2.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Questions.BaseQuestion;
import com.prilato.nha2.R;
import com.prilato.nha2.ViewHolders.QuestionViewHolder;

import java.util.ArrayList;

/**
 * Lists a section's questions, each drawn by QuestionViewHolder. mQuestionsList is the list the
 * activity saves and syncs.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionViewHolder> {
    private Activity mContext;
    /**
     * The same list the caller passed in, left public so the caller can read the questions back
     * from the adapter.
     */
    public ArrayList<BaseQuestion> mQuestionsList;

    public QuestionListAdapter(Activity context, ArrayList<BaseQuestion> questionsList) {
        this.mContext = context;
        this.mQuestionsList = questionsList;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_list_view, parent, false);
        // The holder keeps a reference to this adapter along with the activity.
        return new QuestionViewHolder(mContext, view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // setQuestion comes before createUI on every bind, so a recycled holder is rebuilt for
        // this position's question.
        holder.setQuestion(mQuestionsList.get(position), position);
        holder.createUI();
    }

    @Override
    public int getItemCount() {
        return mQuestionsList.size();
    }
}
