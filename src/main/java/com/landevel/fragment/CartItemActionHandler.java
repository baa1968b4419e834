/*
 * Turns row events from CartAdapter into cart changes: first is the row index and second is the
 * action code. A quantity change updates the row, redraws it, recomputes the total and, unless
 * editing is set, starts a debounced server sync. Deletes go through the fragment's network path.
 */
package com.landevel.fragment;

import com.landevel.listener.IntPairListener;

class CartItemActionHandler implements IntPairListener {
    final CartFragment fragment;

    CartItemActionHandler(CartFragment fragment) {
        this.fragment = fragment;
    }

    // second: 0 decrease, 1 increase, 2 delete, 3 toggle selection
    @Override
    public void onPairChanged(int first, int second) {
        if (second == 0) {
            int num = fragment.cartList.get(first).getNum();
            // Quantity never drops below 1 here. A decrease at 1 does nothing, so removing a row
            // goes through the delete action.
            if (num > 1) {
                fragment.cartList.get(first).setNum(--num);
                fragment.adapter.notifyItemChanged(first);
                fragment.updateTotalPrice();
                if(!fragment.editing)
                    fragment.onQuantityClick(first);
            }
        } else if (second == 1) {
            int num = fragment.cartList.get(first).getNum();
            fragment.cartList.get(first).setNum(++num);
            fragment.adapter.notifyItemChanged(first);
            fragment.updateTotalPrice();
            if(!fragment.editing)
                fragment.onQuantityClick(first);
        } else if (second == 2) {
            fragment.deleteItem(first);
        } else if (second == 3) {
            // Selection is local only, so no server call follows. Only the total changes.
            fragment.cartList.get(first).setSelected(!fragment.cartList.get(first).getSelected());
            fragment.adapter.notifyItemChanged(first);
            fragment.updateTotalPrice();
        }
    }
}
