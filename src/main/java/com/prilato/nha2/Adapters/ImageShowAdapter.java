/*
 * Shows captured images as thumbnails loaded with Glide from their local paths, and tapping a
 * thumbnail opens a full-screen dialog with the same image. When activity_name is "questionlist",
 * the row's delete icon is routed to the hosting QuestionsActivity. That activity receives the row
 * position and from_name through view tags on the icon.
 */
package com.prilato.nha2.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Questions.CapturedImages;
import com.prilato.nha2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ViewHolder> {
    private ArrayList<CapturedImages> image;
    private Context mcontext;
    /**
     * Holds only the most recently opened zoom dialog; its close icon dismisses whatever dialog
     * this field holds.
     */
    private Dialog dialogLayout;
    private String from_name;
    private String activity_name;

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView camera_view;
        ImageView iv_delete;
        ImageView expanded_image;

        public ViewHolder(View itemView) {
            super(itemView);
            camera_view = itemView.findViewById(R.id.camera_view);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            expanded_image = itemView.findViewById(R.id.expanded_image);

        }
    }


    /**
     * from_Name and activity_name are kept for binding; activity_name must not be null, because it
     * is compared on every bind.
     */
    public ImageShowAdapter(Context mcontext, ArrayList<CapturedImages> images, String from_Name, String activity_name) {
        this.image = images;
        this.mcontext = mcontext;
        this.from_name = from_Name;
        this.activity_name = activity_name;
    }

    @Override
    public ImageShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_show_row_view, parent, false);
        return new ImageShowAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ImageShowAdapter.ViewHolder holder, final int position) {

        // Load errors are caught and logged so one bad path does not break binding of the row.
        try {
            Glide.with(mcontext).load(image.get(position).localPath).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.camera_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.camera_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position given at bind time to pick the path to show.
                ShowImageDialog(image.get(position).localPath);
            }
        });

        // Only "questionlist", in any letter case, wires the delete icon, and the cast then
        // requires the context to be a QuestionsActivity.
        if (activity_name.equalsIgnoreCase("questionlist")) {
            holder.iv_delete.setOnClickListener((QuestionsActivity) mcontext);
            // Tags keyed by string resource ids carry the position and from_name, so the
            // activity's click handler can tell which image and which group to delete.
            holder.iv_delete.setTag(R.string.key_image_delete, position);
            holder.iv_delete.setTag(R.string.key_from_name, from_name);
        }

    }

    @Override
    public int getItemCount() {
        return image.size();
    }

    private void ShowImageDialog(String url) {
        dialogLayout = new Dialog(mcontext, android.R.style.Theme_Translucent_NoTitleBar);
        dialogLayout.setContentView(R.layout.image_zoom);

        ImageView imageView = dialogLayout.findViewById(R.id.iv_zoom);
        // In the zoom layout, the delete icon only closes the dialog.
        ImageView iv_delete = dialogLayout.findViewById(R.id.iv_delete_zoom);
        dialogLayout.show();
        // Touching outside the image also closes the zoom dialog.
        dialogLayout.setCanceledOnTouchOutside(true);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.dismiss();
            }
        });

        // A failed load is logged and leaves the zoom view empty rather than failing the click.
        try {
            Glide.with(mcontext).load(url).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
