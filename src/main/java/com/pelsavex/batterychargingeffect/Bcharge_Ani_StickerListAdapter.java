/*
 * Shows a fixed array of bitmaps in a RecyclerView, one row per element. Each row is inflated from
 * the sticker item layout, and its bitmap is set into the row's image view on bind. The view type
 * equals the position, so every row has its own view type and RecyclerView never reuses a holder
 * from one position for another.
 */
package com.pelsavex.batterychargingeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Bcharge_Ani_StickerListAdapter extends RecyclerView.Adapter<Bcharge_Ani_StickerListAdapter.ItemViewHolder> {
    Context context;
    private Bitmap[] sticker_list;

    public Bcharge_Ani_StickerListAdapter(Context context, Bitmap[] sticker_list) {
        this.context = context;
        this.sticker_list = sticker_list;
    }

    @Override
    public int getItemCount() {
        // The array is used as given: its length is the item count, and a null array throws here.
        return sticker_list.length;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bcharge_ani_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

        holder.sticker_img.setImageBitmap(sticker_list[position]);


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each item its own view type, which stops holder reuse
        // across positions.
        return position;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker_img;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            sticker_img = itemView.findViewById(R.id.item_background);
        }
    }

}
