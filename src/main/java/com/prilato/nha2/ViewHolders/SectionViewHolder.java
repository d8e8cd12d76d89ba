/*
 * Binds one SectionProp to a row. setSection must run before createSectionUI, because
 * createSectionUI reads mSection for both the texts and the tap handler; without it, a
 * NullPointerException is thrown. The constructor looks up buttonClick once and leaves it public
 * for the adapter. Other views are looked up on each bind.
 */
package com.prilato.nha2.ViewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.SectionProp;

/**
 * A card_view row of SectionListAdapter: the section's name, its question count and its status
 * icon, which SectionListAdapter sets. A tap opens the section when the context is MainActivity.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    public ImageView buttonClick;
    private Context mContext;
    private SectionProp mSection;

    public SectionViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.buttonClick = view.findViewById(R.id.btn_asmt_section_start);
    }

    public void setSection(SectionProp section) {
        this.mSection = section;
    }

    /**
     * The listener reads the field mSection when the tap happens, not when the listener was set.
     * So after rebinding, a tap reports the section that was bound last.
     */
    public void createSectionUI() {
        ((TextView) itemView.findViewById(R.id.tv_hospital_main_section_name)).setText(mSection.getSection_name());
        ((TextView) itemView.findViewById(R.id.tv_totalquestion)).setText("Total Questions: " + mSection.getQuestion_length());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context, a tap does nothing.
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).handleSectionButtonClick(mSection);
                }
            }
        });
    }
}
