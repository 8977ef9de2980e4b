/*
 * Renders a RecyclerView list of fonts in which each row's text is drawn in the font loaded from
 * the asset path at that position. The adapter only reads the font_list_array supplied by the
 * caller. Each bind loads a Typeface from the Context's assets and applies it to the TextView held
 * by ItemViewHolder.
 */
package com.pelsavex.batterychargingeffect;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class Bcharge_Ani_FontAdapter extends RecyclerView.Adapter<Bcharge_Ani_FontAdapter.ItemViewHolder> {

    /**
     * Each entry is an asset path passed to Typeface.createFromAsset; the array length is the row
     * count.
     */
    public String[] font_list_array;
    Context context;
    /**
     * fontName and typeface keep only the values of the most recently bound row.
     */
    String fontName;
    Typeface typeface;

    public Bcharge_Ani_FontAdapter(Context context, String[] font_list_array) {
        this.font_list_array = font_list_array;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return font_list_array.length;
    }

    @Override
    public Bcharge_Ani_FontAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        this.fontName = font_list_array[position];
        // Loads the typeface from assets on every bind, including when a row is bound again while
        // scrolling.
        this.typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        holder.txt_font_type.setTypeface(typeface);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txt_font_type;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Finds the row's TextView once per holder, so later binds reuse it.
            txt_font_type = (TextView) itemView.findViewById(R.id.txt_font_type);
        }
    }
}
