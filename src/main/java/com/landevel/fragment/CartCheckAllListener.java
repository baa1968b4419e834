/*
 * Applies a select-all checkbox to the cart. Checking it selects only items whose goods have a
 * current stock above zero, and unchecking it clears every item. After either case the list is
 * redrawn and the total price recomputed.
 */
package com.landevel.fragment;

import android.widget.CompoundButton;

class CartCheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment owner;
    CartCheckAllListener(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            for(int i=0,size=owner.cartList.size();i<size;i++){
                if(owner.cartList.get(i).getGoods().getCurrentStock()>0){
                    owner.cartList.get(i).setSelected(true);
                }
            }
        }
        else{
            for(int i=0,size=owner.cartList.size();i<size;i++){
                owner.cartList.get(i).setSelected(false);
            }
        }
        owner.adapter.notifyDataSetChanged();
        owner.updateTotalPrice();
    }
}
