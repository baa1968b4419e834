/*
 * Shows addresses as rows with contact name, phone and address text. Every row gets an
 * AddressClickListener that passes the clicked view to the ViewClickListener. No position is
 * passed, so the view is all the receiver gets.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.AddressBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

/**
 * 选择地址列表的适配器
 */
public class ChooseAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so AddressClickListener can call it.
     */
    ViewClickListener listener;
    /**
     * The caller's list reference; rows show its contents at bind time.
     */
    private ArrayList<AddressBean> addresses;

    public ChooseAddressAdapter(ArrayList<AddressBean> addresses, ViewClickListener listener) {
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, so full-width,
        // content-height params are set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_address, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new AddressClickListener(this));
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressBean bean = addresses.get(position);
            ((AddressViewHolder) holder).name.setText(bean.getConnectName());
            ((AddressViewHolder) holder).phone.setText(bean.getConnectPhone());
            ((AddressViewHolder) holder).address.setText(bean.getAddress());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return addresses == null ? 0 : addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView name, phone, address;

        public AddressViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            phone = (TextView) view.findViewById(R.id.phone);
            address = (TextView) view.findViewById(R.id.address);
        }
    }

}
