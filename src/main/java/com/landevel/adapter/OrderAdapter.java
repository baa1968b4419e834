/*
 * Renders order cards: shop name, paid amount, a status title and hint, up to two action buttons,
 * a QR-code link, and a nested list of the order's goods. onBindViewHolder reads the order's
 * status code and uses it both to choose texts and visibility and to tag every click listener it
 * creates. Button, QR and goods clicks all end in one IntTripleListener call of (row position,
 * click type, status). The position is read from the holder at click time; the status is the value
 * seen at bind. The goods list gets a fresh OrderCommodityAdapter and layout manager on each bind.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.OrderBean;
import com.landevel.listener.IntTripleListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<OrderBean> orders;
    /**
     * Used to build each card's nested goods adapter and its LinearLayoutManager.
     */
    private Context context;
    private String tag;


    IntTripleListener listener;  //type  0/左按钮; 1/右按钮; 2/二维码; 4/商品

    public OrderAdapter(Context context, ArrayList<OrderBean> orders, IntTripleListener listener, String tag) {
        this.context=context;
        this.orders=orders;
        this.listener=listener;
        this.tag=tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_list, null);
        // The root is inflated without a parent and so has no layout params; full width and
        // content height are set here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderViewHolder(itemView);
    }

    /**
     * Fills the name, price and goods list, then sets the status texts and button states, then
     * attaches fresh left, right and QR listeners. Each listener holds this holder and the current
     * status. Listeners are attached even to hidden views, but GONE and INVISIBLE views receive no
     * clicks.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof OrderViewHolder)) return;

        // position must be within orders. The list is read by reference, so any change to it needs
        // a notify call before rows show it.
        OrderBean bean=orders.get(position);
        // This one code selects the display branch below and is also the status that every click
        // listener created in this bind reports.
        int state=bean.getOrderStatus();

        //名称和支付金额
        ((OrderViewHolder) holder).shopNameView.setText(bean.getShopName());
        ((OrderViewHolder) holder).priceView.setText("￥"+bean.getPayAmount());
        //商品Adapter
        OrderCommodityAdapter adapter = new OrderCommodityAdapter(context,bean.getOrderGoodsId(),
                new OrderCommodityCallback(this, holder,state));
        (((OrderViewHolder) holder).commodityList).setAdapter(adapter);
        (((OrderViewHolder) holder).commodityList).setLayoutManager(new LinearLayoutManager(context));

        // Status codes map as follows. 1: awaiting payment, with cancel and pay buttons. 2
        // (awaiting sorting), 3 (left the store), 7 (refunding) and 8 (refunded): no buttons. 4:
        // in delivery, with a refund button and the only visible QR link. 5: completed, with a
        // review button. 6: completed and already reviewed. Each branch sets the visibility of all
        // three controls because holders are recycled. A code outside 1 to 8 matches no branch, so
        // the card keeps what its previous bind left. Outside status 4 the QR view is INVISIBLE
        // rather than GONE, so it still takes up its space.
        if (state==1) {
            //待付款
            (((OrderViewHolder) holder).typeView).setText("待付款");
            (((OrderViewHolder) holder).typeTextView).setText("超过30分钟不支付自动取消订单");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.VISIBLE);
            (((OrderViewHolder) holder).rightButton).setVisibility(View.VISIBLE);
            (((OrderViewHolder) holder).leftButton).setText("取消订单");
            (((OrderViewHolder) holder).rightButton).setText("立即支付");
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==2) {
            //待分拣
            (((OrderViewHolder) holder).typeView).setText("待分拣");
            (((OrderViewHolder) holder).typeTextView).setText("请耐心等待商家分拣");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==3) {
            //已出库
            (((OrderViewHolder) holder).typeView).setText("已出库");
            (((OrderViewHolder) holder).typeTextView).setText("下单起30分钟内接单");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==4) {
            //配送中
            (((OrderViewHolder) holder).typeView).setText("派件中");
            (((OrderViewHolder) holder).typeTextView).setText("订单已发货");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.VISIBLE);
            (((OrderViewHolder) holder).leftButton).setText("申请退款");
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.VISIBLE);

        } else if (state==5) {
            //评价
            (((OrderViewHolder) holder).typeView).setText("已完成");
            (((OrderViewHolder) holder).typeTextView).setText("订单已完成");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.VISIBLE);
            (((OrderViewHolder) holder).leftButton).setText("订单评价");
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==6) {
            //已评价
            (((OrderViewHolder) holder).typeView).setText("已完成");
            (((OrderViewHolder) holder).typeTextView).setText("订单已完成");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.VISIBLE);
            (((OrderViewHolder) holder).leftButton).setText("已评价");
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==7) {
            //退款中
            (((OrderViewHolder) holder).typeView).setText("退款中");
            (((OrderViewHolder) holder).typeTextView).setText("请耐心等待商家退款");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        } else if (state==8) {
            //已退款
            (((OrderViewHolder) holder).typeView).setText("已退款");
            (((OrderViewHolder) holder).typeTextView).setText("退款已退至账户余额");

            (((OrderViewHolder) holder).leftButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).rightButton).setVisibility(View.GONE);
            (((OrderViewHolder) holder).qrCodeView).setVisibility(View.INVISIBLE);

        }

        (((OrderViewHolder) holder).leftButton).setOnClickListener(new OrderLeftButtonListener(this, holder,state));
        (((OrderViewHolder) holder).rightButton).setOnClickListener(new OrderRightButtonListener(this, holder,state));
        (((OrderViewHolder) holder).qrCodeView).setOnClickListener(new OrderQrCodeListener(this, holder,state));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero orders.
        return orders==null?0:orders.size();
    }

    /**
     * Looks up the card's views once per created view. commodityList is a nested RecyclerView
     * whose adapter is replaced on every bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView typeView;
        TextView typeTextView;
        TextView shopNameView;
        TextView priceView;
        TextView leftButton;
        TextView rightButton;
        TextView qrCodeView;
        RecyclerView commodityList;

        public OrderViewHolder(View itemView) {
            super(itemView);
            typeView=(TextView) itemView.findViewById(R.id.type);
            typeTextView=(TextView) itemView.findViewById(R.id.type_text);
            shopNameView=(TextView) itemView.findViewById(R.id.name);
            priceView=(TextView) itemView.findViewById(R.id.price);
            rightButton=(TextView) itemView.findViewById(R.id.rightBtn);
            leftButton=(TextView) itemView.findViewById(R.id.leftBtn);
            qrCodeView=(TextView) itemView.findViewById(R.id.qrCode);
            commodityList=(RecyclerView) itemView.findViewById(R.id.commodityList);
        }
    }
}
