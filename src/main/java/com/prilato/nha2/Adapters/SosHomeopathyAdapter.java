/*
 * Shows a list of SosModelList items as row_view_sos rows and relays assessor ticks to the hosting
 * Context. Each bind sets the services text and shows the ll_sos block with a ticked hospital box
 * only when getHospselected is true, hiding it otherwise. It then sets the assessor box from
 * getAsrselected. A click on the assessor box calls onChecked with the row position, the box's new
 * state and the label "Homeopathy" as its third argument.
 */
package com.prilato.nha2.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Database.Model.Sos.ISosCheckBoxListner;
import com.prilato.nha2.Database.Model.SosModelList;
import com.prilato.nha2.R;

import java.util.List;

public class SosHomeopathyAdapter extends RecyclerView.Adapter<SosHomeopathyAdapter.ViewHolder> {
    private Context mContext;
    private List<SosModelList> sosList;
    ISosCheckBoxListner iSosCheckBoxListner;

    public SosHomeopathyAdapter(Context mContext, List<SosModelList> sosList) {
        this.mContext = mContext;
        this.sosList = sosList;
        // Building the adapter with a Context that does not implement ISosCheckBoxListner fails
        // here with ClassCastException.
        this.iSosCheckBoxListner = (ISosCheckBoxListner) this.mContext;
    }

    @NonNull
    @Override
    public SosHomeopathyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_sos, parent, false);
        return new SosHomeopathyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SosHomeopathyAdapter.ViewHolder holder, int position) {
        holder.tv_sos.setText(sosList.get(position).getServices());
        // Both checks guard against a null Boolean, so null is treated as unselected and takes the
        // else branch.
        if (sosList.get(position).getHospselected()!=null && sosList.get(position).getHospselected()){
            holder.ll_sos.setVisibility(View.VISIBLE);
            holder.cb_hospital.setChecked(true);
        }else{
            holder.ll_sos.setVisibility(View.GONE);
        }
        if (sosList.get(position).getAsrselected() != null && sosList.get(position).getAsrselected()){
            // The box follows the flag, so a recycled row keeps no earlier tick.
            holder.cb_assessor.setChecked(true);
        }else{
            holder.cb_assessor.setChecked(false);
        }
        // The listener is set afresh on each bind and uses the position of that bind.
        holder.cb_assessor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // By the time onClick runs the box has already toggled, so unticking a ticked box
                // reports false.
                if (checkBox.isChecked()){
                    iSosCheckBoxListner.onChecked(position, true, "Homeopathy");
                }else{
                    iSosCheckBoxListner.onChecked(position, false, "Homeopathy");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sosList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_sos;
        CheckBox cb_hospital, cb_assessor;
        LinearLayout ll_sos;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sos = itemView.findViewById(R.id.tv_sosName);
            cb_hospital = itemView.findViewById(R.id.cb_hospital);
            cb_assessor = itemView.findViewById(R.id.cb_assessor);
            ll_sos = itemView.findViewById(R.id.ll_sos);
        }
    }
}
