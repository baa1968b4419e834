/*
 * Connects the fields of an OrderDetailActivity to views in its current layout. bind looks up each
 * of the nineteen required views by resource id, casts it to the field's widget type and assigns
 * it. It returns a holder that keeps the activity until unbind, which sets the same nineteen
 * fields back to null. bind needs the layout set first, because every lookup is required and the
 * finder is given a per-field description to use when a view is missing.
 */
package com.landevel.taotao;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The holder is created before any lookup but returned only after all nineteen assignments
    // succeed, so a failed lookup leaves no Unbinder with the caller.
    BindingHolder<T> holder = createBinding(target);
    target.titleName = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.titleName, "field 'titleName'"), R.id.titleName, "field 'titleName'");
    target.name = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.phone = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.address = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.storeName = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.storeName, "field 'storeName'"), R.id.storeName, "field 'storeName'");
    target.commodityList = (RecyclerView) finder.castView(
        finder.findRequiredView(source, R.id.commodityList, "field 'commodityList'"), R.id.commodityList, "field 'commodityList'");
    target.price = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.scoreText = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.scoreText, "field 'scoreText'"), R.id.scoreText, "field 'scoreText'");
    target.score = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
    target.fullcut = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.fullcut, "field 'fullcut'"), R.id.fullcut, "field 'fullcut'");
    target.coupon = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.coupon, "field 'coupon'"), R.id.coupon, "field 'coupon'");
    target.scoreDesc = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.scoreDesc, "field 'scoreDesc'"), R.id.scoreDesc, "field 'scoreDesc'");
    target.orderSn = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.orderSn, "field 'orderSn'"), R.id.orderSn, "field 'orderSn'");
    target.orderTime = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'"), R.id.orderTime, "field 'orderTime'");
    target.payTime = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.payTime, "field 'payTime'"), R.id.payTime, "field 'payTime'");
    target.deliveryTime = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.deliveryTime, "field 'deliveryTime'"), R.id.deliveryTime, "field 'deliveryTime'");
    target.preReceiveTime = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.preReceiveTime, "field 'preReceiveTime'"), R.id.preReceiveTime, "field 'preReceiveTime'");
    target.bookingTime = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.bookingTime, "field 'bookingTime'"), R.id.bookingTime, "field 'bookingTime'");
    // This field's name differs from its view id: it is read from R.id.box, while the description
    // passed to the finder still names the field 'scrollView'.
    target.scrollView = (ScrollView) finder.castView(
        finder.findRequiredView(source, R.id.box, "field 'scrollView'"), R.id.box, "field 'scrollView'");
    return holder;
  }

  /**
   * Protected so that a subclass can return its own holder, for example one whose clearFields also
   * clears extra fields.
   */
  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<>(target);
  }

  /**
   * Holds the bound activity between bind and unbind, so that unbind knows which fields to clear.
   */
  protected static class BindingHolder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second unbind fails at once instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing releases the activity from this holder and arms the
      // double-unbind check above.
      target = null;
    }

    /**
     * Must list exactly the fields that bind assigns, so no view reference outlives the binding.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.storeName = null;
      target.commodityList = null;
      target.price = null;
      target.scoreText = null;
      target.score = null;
      target.fullcut = null;
      target.coupon = null;
      target.scoreDesc = null;
      target.orderSn = null;
      target.orderTime = null;
      target.payTime = null;
      target.deliveryTime = null;
      target.preReceiveTime = null;
      target.bookingTime = null;
      target.scrollView = null;
    }
  }
}
