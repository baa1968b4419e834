/*
 * ButterKnife binder for ChooseShareDialog. It looks up each annotated view id in the source and
 * assigns it to the matching package-private field. It returns an Unbinder that later nulls those
 * same five fields.
 */
package com.landevel.view.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.landevel.taotao.R;

public class ChooseShareDialog$$ViewBinder<T extends ChooseShareDialog> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    // findRequiredView reports a failure naming the field when the id is not found in the source,
    // rather than assigning null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.weixinCircle, "field 'weixinCircle'");
    target.weixinCircle = finder.castView(view, R.id.weixinCircle, "field 'weixinCircle'");
    // The Binding returned here is the handle that the caller uses later to clear the fields.
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends ChooseShareDialog> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind is rejected because target was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass binding can clear extra fields as well.
     */
    protected void clearFields(T target) {
      target.title = null;
      target.weibo = null;
      target.weixin = null;
      target.qq = null;
      target.weixinCircle = null;
    }
  }
}
