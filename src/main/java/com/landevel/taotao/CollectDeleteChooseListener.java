/*
 * Delete confirmation for collections: the right button runs the deletion, and the left button
 * does nothing here.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.ChooseDialog;

class CollectDeleteChooseListener implements ChooseDialog.ChooseListener {

    final MyCollectActivity activity;

    CollectDeleteChooseListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        activity.deleteCollect();
    }
}
