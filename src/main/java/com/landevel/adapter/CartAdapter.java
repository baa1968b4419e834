/*
 * Shows cart items as swipeable RecyclerView rows, each with a checkbox, picture, name, price,
 * quantity, minus and plus buttons, and a delete view revealed by swiping. Row taps are not
 * handled here. The four Cart*ClickListener classes report the pair (adapter position, code) to an
 * IntPairListener: 0 for minus, 1 for plus, 2 for delete and 3 for the checkbox. Binding reads
 * only the beans in the shared list, so quantity, selection and stock changes appear once that
 * list changes and the rows are rebound.
 */
package com.landevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevel.bean.CartListBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;
import com.landevel.network.RestClient;

/**
 * 购物车适配器
 * 滑动删除
 */
public class CartAdapter extends BaseSwipeAdapter {
    /**
     * Package-private so the Cart*ClickListener classes can call it; one listener serves every
     * row.
     */
    IntPairListener listener;
    /**
     * The caller's own list, not a copy, so removeItem removes from it directly.
     */
    private ArrayList<CartListBean> items;
    private Context context;

    public CartAdapter(Context context, ArrayList<CartListBean> items, IntPairListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCartViewHolder(viewGroup, viewType);
    }

    public CartViewHolder createCartViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shopcart_swipeable, viewGroup, false);
        CartViewHolder swipeableViewHolder = new CartViewHolder(view);
        SwipeLayout swipeLayout = swipeableViewHolder.swipeLayout;
        // Swiping from the right edge pulls the delete view out beside the row content.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Listeners are attached once per holder and look up the row with getAdapterPosition at
        // click time, so they stay correct when the holder is recycled for another item.
        swipeableViewHolder.minus.setOnClickListener(new CartMinusClickListener(this, swipeableViewHolder));
        swipeableViewHolder.plus.setOnClickListener(new CartPlusClickListener(this, swipeableViewHolder));
        swipeableViewHolder.delete.setOnClickListener(new CartDeleteClickListener(this, swipeableViewHolder));
        swipeableViewHolder.checkBox.setOnClickListener(new CartCheckClickListener(this, swipeableViewHolder));
        return swipeableViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseSwipeableViewHolder baseSwipeableViewHolder, int position) {
        bindCartViewHolder((CartViewHolder) baseSwipeableViewHolder, position);
    }

    public void bindCartViewHolder(CartViewHolder cartViewHolder, int position) {
        // Lets BaseSwipeAdapter run its own per-position binding before the cart fields are filled
        // in.
        super.onBindViewHolder(cartViewHolder, position);
        CartListBean bean = items.get(position);
        cartViewHolder.name.setText(bean.getGoods().getGoodsName());
        cartViewHolder.price.setText("￥" + bean.getGoods().getPromotionPrice());
        // Turned into text by concatenation, e.g. a count of 3 shows as "3".
        cartViewHolder.number.setText("" + bean.getNum());

        //使用Fresco加载网络图片
        Uri uri = Uri.parse(RestClient.picHost + "files/" + bean.getGoods().getPicture());
        // The picture path is appended to RestClient.picHost plus "files/", e.g. "a.jpg" gives
        // picHost + "files/a.jpg".
        cartViewHolder.icon.setImageURI(uri);

        //售罄时禁用勾选、图片变暗并显示售罄提示
        if (bean.getGoods().getCurrentStock() == 0) {//售罄
            cartViewHolder.checkBox.setEnabled(false);
            cartViewHolder.icon.setAlpha(0.4f);
            cartViewHolder.soldOutText.setVisibility(View.VISIBLE);
        } else {//有库存
            // Both branches set all three properties because holders are recycled; a holder last
            // bound to a sold-out item would otherwise stay disabled and dimmed. Only a stock of
            // exactly 0 counts as sold out.
            cartViewHolder.checkBox.setEnabled(true);
            cartViewHolder.icon.setAlpha(1.0f);
            cartViewHolder.soldOutText.setVisibility(View.GONE);
        }
        // The checked state comes from the bean even when the box is disabled, so a selected
        // sold-out item still shows as checked.
        cartViewHolder.checkBox.setChecked(bean.getSelected());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when rows before it are removed.
        return i;
    }

    public void removeItem(int position) {
        // The list is shortened before notifyItemRemoved, so getItemCount already matches when
        // RecyclerView handles the removal; position must be a valid index or ArrayList.remove
        // throws.
        items.remove(position);
        closeItem(position);
        notifyItemRemoved(position);
    }

    /**
     * Caches the views of one item_shopcart_swipeable row so binding does not repeat findViewById.
     */
    public static class CartViewHolder extends BaseSwipeableViewHolder {

        CheckBox checkBox;
        SimpleDraweeView icon;
        TextView soldOutText;
        TextView name;
        TextView price;
        TextView number;
        ImageView minus;
        ImageView plus;
        public LinearLayout delete;

        public CartViewHolder(View itemView) {
            super(itemView);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            soldOutText = (TextView) itemView.findViewById(R.id.soldout_text);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            number = (TextView) itemView.findViewById(R.id.number);
            minus = (ImageView) itemView.findViewById(R.id.minus);
            plus = (ImageView) itemView.findViewById(R.id.plus);
            delete = (LinearLayout) itemView.findViewById(R.id.delete);
        }
    }

}
