/*
 * Inflates each swatch with the same item_image layout and the same holder class as the frame
 * adapter, then paints the whole item view with the entry's display colour. It holds the list it
 * is given rather than a copy, so any change to that list must be followed by a notify call on
 * this adapter.
 */
package com.welrivia.jesusphotoframe.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.jesusphotoframe.Modle.Data_Model_Color;
import com.welrivia.jesusphotoframe.R;

import java.util.ArrayList;

/**
 * Shows one swatch in each item's colour: the colour filter list. Its items are those of the frame
 * list, with the colour as their background.
 */
public class RecyclerView_Adapter_Color extends RecyclerView.Adapter<RecyclerView_Adapter_Frame.ViewHolder> {

    Context context;
    ArrayList<Data_Model_Color> arrayList;

    public RecyclerView_Adapter_Color(Context context, ArrayList<Data_Model_Color> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView_Adapter_Frame.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout's own size parameters apply.
        return new RecyclerView_Adapter_Frame.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView_Adapter_Frame.ViewHolder holder, int position) {
        // The colour goes on the item view's background, not into the ImageView's image, and the
        // holder's ImageView is that same item view.
        holder.itemView.setBackgroundColor(arrayList.get(position).getColor());
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list on every call, so it always follows the list's
        // current size.
        return arrayList.size();
    }
}
