/*
 * Turns a list of drawable resource ids into a row of image items: onCreateViewHolder inflates
 * item_image, and onBindViewHolder sets the id found at the bound position. The holder is public
 * and static so the colour adapter can build the same holder on the same layout. item_image's root
 * has to be an ImageView, because the holder casts the item view to one.
 */
package com.welrivia.jesusphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.jesusphotoframe.Modle.Data_Model;
import com.welrivia.jesusphotoframe.R;

import java.util.ArrayList;

/**
 * Shows each item's image: the frame thumbnails and the stickers.
 */
public class RecyclerView_Adapter_Frame extends RecyclerView.Adapter<RecyclerView_Adapter_Frame.ViewHolder> {

    Context context;
    ArrayList<Data_Model> arrayList;

    public RecyclerView_Adapter_Frame(Context context, ArrayList<Data_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getImage returns a boxed Integer that is unboxed here, so every entry must hold a
        // non-null id.
        holder.imageView.setImageResource(arrayList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, not a parent that contains one; if
            // item_image's root becomes another view type, this cast throws ClassCastException.
            imageView = (ImageView) itemView;
        }
    }
}
