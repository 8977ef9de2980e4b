/*
 * Feeds a GridView from an array of drawable resource ids: each cell is an ImageView that Glide
 * fills with the id at its position, and that id is also returned as the item.
 */
package com.pelsavex.batterychargingeffect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The animation grid: one image a cell, in the order of the list it is given. */
public class Bcharge_Ani_AnimatedAdapter extends BaseAdapter {
    Context context;
    int[] animations;

    public Bcharge_Ani_AnimatedAdapter(Context context, int[] animations) {
        this.context = context;
        this.animations = animations;
    }

    @Override
    public int getCount() {
        return animations.length;
    }

    @Override
    public Object getItem(int position) {
        return animations[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so only new cells get the 200 by 200 pixel
        // layout; thumbnail(0.01f) first shows the image at one percent of its size while the full
        // one loads.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(200, 200));
        }
        Glide.with(context).load(animations[position]).thumbnail(0.01f).into(imageView);
        return imageView;
    }
}
