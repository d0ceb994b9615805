/*
 * RecyclerView adapter that inflates an image row and loads a drawable resource id into it with
 * Glide. ThirdSlide installs it in its sliding list. The resources list holds a drawable id
 * followed by -1, but getItemCount reports 1, so only position 0 is ever bound.
 */
package com.solledex.wallasports.live_games_component.view.onboard.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solledex.wallasports.R;

import java.util.ArrayList;
import java.util.List;

public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.SingleItemHolder> {
    private List<Integer> resources = new ArrayList<>();

    public SingleItemAdapter() {
        // Clearing the newly created list leaves exactly the two entries added next.
        resources.clear();
        resources.add(R.drawable.landing_team_slide);
        resources.add(-1);
    }

    @NonNull
    @Override
    public SingleItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("viewType", "viewType: "+viewType);
        return new SingleItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_tems_scroll_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemHolder holder, int position) {
        Integer imageUrl = resources.get(position);
        // An id of 0 skips the Glide load and leaves the image as inflated.
        if (imageUrl != 0) {
            Glide.with(holder.itemView.getContext())
                    .load(imageUrl)
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // The count stays at 1 whatever the list holds, so onBindViewHolder only sees position 0.
        return 1;
    }

    class SingleItemHolder extends RecyclerView.ViewHolder {
        ImageView image;

        SingleItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.single_image);
        }
    }
}
