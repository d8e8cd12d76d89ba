/*
 * Shows one row per SectionProp in a RecyclerView, with the section name, a question count and a
 * status icon. The row count and each bound row come from the list passed to the constructor, read
 * by position. Tapping a row hands that row's SectionProp to
 * MainActivity.handleSectionButtonClick, but only when the adapter's Context is a MainActivity,
 * and otherwise the tap does nothing.
 */
package com.prilato.nha2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.SectionProp;

import java.util.ArrayList;

public class SectionAdapterNew extends RecyclerView.Adapter<SectionAdapterNew.ViewHolder> {
    private Context mContext;
    private ArrayList<SectionProp> mSectionList;


    public SectionAdapterNew(Context mContext, ArrayList<SectionProp> mSectionList) {
        this.mContext = mContext;
        this.mSectionList = mSectionList;
    }

    @NonNull
    @Override
    public SectionAdapterNew.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_list_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionAdapterNew.ViewHolder holder, final int position) {
        holder.tv_hospital_main_section_name.setText(mSectionList.get(position).getSection_name());
        // Two section names get fixed counts whatever their stored length. The match ignores case,
        // so "general details" also shows 10. Any other name shows getQuestion_length, so a length
        // of 24 gives "Total Questions: 24".
        if(mSectionList.get(position).getSection_name().equalsIgnoreCase("General Details")){
            holder.tv_totalquestion.setText("Total Questions: 10");
        }else if(mSectionList.get(position).getSection_name().equalsIgnoreCase("Scope of Certification")){
            holder.tv_totalquestion.setText("Total Questions: 5");
        }
        else{
            holder.tv_totalquestion.setText("Total Questions: "+mSectionList.get(position).getQuestion_length());
        }
        // A new listener is set on every bind, replacing the one left from the row's earlier use,
        // and it reads the list at the position captured in this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The instanceof check stops the cast from throwing when the adapter was built
                // with some other Context.
                if(mContext instanceof MainActivity){
                    ((MainActivity)mContext).handleSectionButtonClick(mSectionList.get(position));
                }
            }
        });

        // Each status from 0 to 3 picks one icon. Any other value sets no image, so the icon view
        // keeps whatever it last showed.
        if(mSectionList.get(position).getStatus()==0){
            holder.iView_btn_asmt_section_start.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }else if(mSectionList.get(position).getStatus()==1){
            holder.iView_btn_asmt_section_start.setImageResource(R.mipmap.inprogress);
        }else if(mSectionList.get(position).getStatus()==2){
            holder.iView_btn_asmt_section_start.setImageResource(R.mipmap.data_sync);
        }else if(mSectionList.get(position).getStatus()==3){
            holder.iView_btn_asmt_section_start.setImageResource(R.mipmap.submitted);
        }

    }

    @Override
    public int getItemCount() {
        return mSectionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hospital_main_section_name,tv_totalquestion;
        private ImageView iView_btn_asmt_section_start;
        private ImageView iView_btn_asmt_section_in_progress;
        private ImageView iView_btn_asmt_section_sync;
        private ImageView iView_btn_asmt_section_sync_complete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_hospital_main_section_name = itemView.findViewById(R.id.tv_hospital_main_section_name);
            tv_totalquestion = itemView.findViewById(R.id.tv_totalquestion);
            // This is the view whose image the status branches in onBindViewHolder set.
            iView_btn_asmt_section_start = itemView.findViewById(R.id.btn_asmt_section_start);
        }
    }
}
