package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XListView;

/**
 * Butter Knife binding for the detail screen: its views and the six click targets.
 */
public class MomentsDetailActivity_ViewBinding<T extends MomentsDetailActivity> implements Unbinder {
  protected T target;
  private View snsView;
  private View zanView;
  private View avatarView;
  private View moreView;
  private View deleteView;
  private View commentView;

  static {
    fixHelper.fixfunc(new int[]{11147, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MomentsDetailActivity_ViewBinding(final T target, Finder finder, Object object){
    this.target = target;
    target.moment_datail_xlistview = finder.findRequiredViewAsType(object, R.id.moment_datail_xlistview, "field 'moment_datail_xlistview'", XListView.class);
    target.ll_root = finder.findRequiredViewAsType(object, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.dialog_edit_title = finder.findRequiredViewAsType(object, R.id.dialog_edit_title, "field 'dialog_edit_title'", TextView.class);
    target.comment_btn_send = finder.findRequiredViewAsType(object, R.id.comment_btn_send, "field 'comment_btn_send'", Button.class);
    target.iv_tab_zan = finder.findRequiredViewAsType(object, R.id.iv_tab_zan, "field 'iv_tab_zan'", ImageView.class);
    target.iv_tab_comment = finder.findRequiredViewAsType(object, R.id.iv_tab_comment, "field 'iv_tab_comment'", ImageView.class);
    target.tv_tab_zan = finder.findRequiredViewAsType(object, R.id.tv_tab_zan, "field 'tv_tab_zan'", Button.class);
    target.tv_tab_comment = finder.findRequiredViewAsType(object, R.id.tv_tab_comment, "field 'tv_tab_comment'", Button.class);
    zanView = finder.findRequiredView(object, R.id.iv_btn_zan, "field 'iv_btn_zan' and method 'clickZan'");
    target.iv_btn_zan = finder.castView(zanView, R.id.iv_btn_zan, "field 'iv_btn_zan'", ImageView.class);
    zanView.setOnClickListener(new MomentsDetailBindingAction1(this, target));
    snsView = finder.findRequiredView(object, R.id.tv_btn_comment, "method 'clickComment'");
    snsView.setOnClickListener(new MomentsDetailBindingAction2(this, target));
    deleteView = finder.findRequiredView(object, R.id.dialog_edit_save, "field 'dialog_edit_save' and method 'delete'");
    target.dialog_edit_save = finder.castView(deleteView, R.id.dialog_edit_save, "field 'dialog_edit_save'", TextView.class);
    deleteView.setOnClickListener(new MomentsDetailBindingAction3(this, target));
    avatarView = finder.findRequiredView(object, R.id.dialog_edit_back, "field 'dialog_edit_back' and method 'back'");
    target.dialog_edit_back = finder.castView(avatarView, R.id.dialog_edit_back, "field 'dialog_edit_back'", ImageView.class);
    avatarView.setOnClickListener(new MomentsDetailBindingAction4(this, target));
    moreView = finder.findRequiredView(object, R.id.ll_btm_zan, "field 'll_btm_zan' and method 'zan'");
    target.ll_btm_zan = finder.castView(moreView, R.id.ll_btm_zan, "field 'll_btm_zan'", LinearLayout.class);
    moreView.setOnClickListener(new MomentsDetailBindingAction5(this, target));
    commentView = finder.findRequiredView(object, R.id.ll_btm_comment, "field 'll_btm_comment' and method 'comment'");
    target.ll_btm_comment = finder.castView(commentView, R.id.ll_btm_comment, "field 'll_btm_comment'", LinearLayout.class);
    commentView.setOnClickListener(new MomentsDetailBindingAction6(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.moment_datail_xlistview = null;
    target.ll_root = null;
    target.dialog_edit_title = null;
    target.comment_btn_send = null;
    target.iv_tab_zan = null;
    target.iv_tab_comment = null;
    target.tv_tab_zan = null;
    target.tv_tab_comment = null;
    target.iv_btn_zan = null;
    target.dialog_edit_save = null;
    target.dialog_edit_back = null;
    target.ll_btm_zan = null;
    target.ll_btm_comment = null;
    for (View view : new View[]{snsView, zanView, avatarView, moreView, deleteView, commentView}) {
      view.setOnClickListener(null);
    }
    snsView = zanView = avatarView = moreView = deleteView = commentView = null;
    target = null;
  }
}
