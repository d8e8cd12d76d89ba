/*
 * Binds each SectionProp in the list to a SectionViewHolder built on an inflated card_view
 * CardView. For each row it first passes the section to the holder, then sets the holder's
 * buttonClick icon from the status, then calls createSectionUI. That order means createSectionUI
 * runs after both the section and the icon are in place.
 */
package com.prilato.nha2.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.SectionProp;
import com.prilato.nha2.ViewHolders.SectionViewHolder;

import java.util.ArrayList;

public class SectionListAdapter extends RecyclerView.Adapter<SectionViewHolder> {
    private ArrayList<SectionProp> mSectionList;
    Context mContext;

    public SectionListAdapter(ArrayList<SectionProp> mSectionList, Context mContext) {
        this.mSectionList = mSectionList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs card_view's root to be a CardView. The holder gets the Context given to
        // the adapter, not the parent's.
        CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
        return new SectionViewHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        holder.setSection(mSectionList.get(position));
        if(mSectionList.get(position).getStatus()==0){
            // Only the status 0 branch catches exceptions, logging their message, and the other
            // branches let them propagate. A status outside 0 to 3 sets no icon.
            try {
                holder.buttonClick.setImageResource(R.mipmap.start_icon);
            }catch (Exception e){
                Log.d("buttonClick-:",e.getMessage());
            }
        }else if(mSectionList.get(position).getStatus()==1){
            holder.buttonClick.setImageResource(R.mipmap.inprogress);
        }else if(mSectionList.get(position).getStatus()==2){
            holder.buttonClick.setImageResource(R.mipmap.data_sync);
        }else if(mSectionList.get(position).getStatus()==3){
            holder.buttonClick.setImageResource(R.mipmap.submitted);
        }
        holder.createSectionUI();
    }

    @Override
    public int getItemCount() {
        return mSectionList.size();
    }
}
