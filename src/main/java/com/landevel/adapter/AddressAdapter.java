/*
 * Shows saved addresses as swipeable rows on the super-recyclerview BaseSwipeAdapter, with a
 * delete panel pulled out by dragging from the right edge. One row can be marked as selected:
 * setSelectedPosition stores its index and rebinds everything, so only that row gets the selected
 * icon. Taps on the delete panel and on the row body both go to the shared IntPairListener through
 * AddressDeleteClickListener and AddressItemClickListener. These send the row's current adapter
 * position with action 0 or 1.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevel.bean.AddressBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddressAdapter extends BaseSwipeAdapter{

    private ArrayList<AddressBean> addresses;
    /**
     * Package-visible so the two click listener classes can reach it.
     */
    IntPairListener listener;
    private Context context;

    /**
     * -1 means no row is selected, so every row shows the unselected icon.
     */
    private int selectedPosition = -1;

    /**
     * Public and static so the click listener classes can keep a reference to it. The swipeLayout
     * field comes from BaseSwipeableViewHolder.
     */
    public static class AddressViewHolder extends BaseSwipeableViewHolder{

        TextView name;
        TextView phone;
        TextView address;
        ImageView icon;
        public LinearLayout delete;
        public LinearLayout addressItem;

        public AddressViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            phone = (TextView) view.findViewById(R.id.phone);
            address = (TextView) view.findViewById(R.id.address);
            icon = (ImageView) view.findViewById(R.id.icon);
            delete = (LinearLayout) view.findViewById(R.id.delete);
            addressItem = (LinearLayout) view.findViewById(R.id.address_item);
        }
    }

    /**
     * Both bind overloads route to bindViewHolder, so the same filling and base swipe binding run
     * whichever one the framework calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AddressViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(BaseSwipeableViewHolder holder, int position) {
        bindViewHolder((AddressViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createAddressViewHolder(parent, viewType);
    }

    public AddressAdapter(Context context, ArrayList<AddressBean> addresses, IntPairListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    /**
     * Calls notifyDataSetChanged, which rebinds every row rather than just the old and new
     * selections.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder's constructor
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address_swipeable, parent, false);
            AddressViewHolder viewHolder = new AddressViewHolder(v); //view holder for standard items
            // Drag edge and show mode are set once per holder and kept when it is recycled.
            SwipeLayout swipeLayout = viewHolder.swipeLayout;
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // The listeners keep the holder and read its position at click time, so a row that
            // moved since binding still reports its current index.
            viewHolder.delete.setOnClickListener(new AddressDeleteClickListener(this, viewHolder));
            viewHolder.addressItem.setOnClickListener(new AddressItemClickListener(this, viewHolder));
            return viewHolder;
    }

    public void bindViewHolder(AddressViewHolder holder, int position) {
            // Keep this call: overriding onBindViewHolder means the base adapter's own binding for
            // the swipe holder runs only from here.
            super.onBindViewHolder(holder, position);
            AddressBean address = addresses.get(position);
            holder.name.setText(address.getConnectName());
            holder.phone.setText(address.getConnectPhone());
            holder.address.setText(address.getAddress());
            // After setSelectedPosition(2), row 2 gets the selected icon and every other row the
            // unselected one. The else branch is needed because a recycled holder keeps its last
            // image.
            if(position == selectedPosition){
                holder.icon.setImageResource(R.mipmap.ic_shopcart_select);
            }else{
                holder.icon.setImageResource(R.mipmap.ic_shopcart_unselect);
            }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are the positions themselves, so an item's ID changes when rows above it are
        // removed.
        return position;
    }

}
