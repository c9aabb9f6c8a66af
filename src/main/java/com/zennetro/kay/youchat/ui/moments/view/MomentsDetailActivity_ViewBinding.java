/*
 * Binds the moment detail screen's views into MomentsDetailActivity's fields and connects six
 * clickable views to its handler methods, then undoes all of it on unbind. The constructor looks
 * up each view through the Finder, which fails when a required id is missing or has the wrong
 * type. Each clickable view is kept in a private field so unbind can detach its listener. Each
 * nested listener class keeps the target activity and forwards the click to one of its methods.
 * unbind may run only once: a second call throws because target has been cleared.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XListView;

/**
 * Butter Knife binding for the detail screen: its views and the six click targets.
 */
public class MomentsDetailActivity_ViewBinding<T extends MomentsDetailActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; its null value is the guard that makes a repeated unbind throw.
   */
  protected T target;
  /**
   * The six kept views exist so unbind can remove their listeners. commentButtonView has no
   * matching activity field.
   */
  private View commentButtonView;
  private View zanView;
  private View backView;
  private View bottomZanView;
  private View deleteView;
  private View commentView;

  static {
    fixHelper.fixfunc(new int[]{11147, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Butter Knife click listener for the detail screen. Its base class drops rapid repeat clicks
   * before calling doClick.
   */
  static class ClickZanAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{2537, 2538});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Created once per binding for the iv_btn_zan view.
     */
    ClickZanAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on the iv_btn_zan image.
      target.clickZan();
    }
  }

  /**
   * Debounced click handler tied to the detail binding and target. The base class ignores repeat
   * taps until the first is handled.
   */
  static class ClickCommentAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{2956, 2957});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Created once per binding for the tv_btn_comment view, which is bound only for this click.
     */
    ClickCommentAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on tv_btn_comment.
      target.clickComment();
    }
  }

  /**
   * Debounced click handler for the detail screen. DebouncingOnClickListener suppresses quick
   * repeats, so doClick runs once per burst.
   */
  static class DeleteAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{3010, 3011});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Attached to dialog_edit_save, the same view the activity keeps as its save field.
     */
    DeleteAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on dialog_edit_save.
      target.delete();
    }
  }

  /**
   * Detail-screen click handler. Its debouncing base class filters rapid repeat clicks before
   * doClick receives the view.
   */
  static class BackAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{2832, 2833});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Attached to the dialog_edit_back image.
     */
    BackAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on dialog_edit_back.
      target.back();
    }
  }

  /**
   * Debounced click handler holding the detail binding and activity. Repeat taps in quick succession
   * reach doClick only once.
   */
  static class ZanAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{2878, 2879});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Attached to the bottom ll_btm_zan layout. This is a second like target, separate from
     * iv_btn_zan, and it calls zan rather than clickZan.
     */
    ZanAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target) {
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on ll_btm_zan.
      target.zan();
    }
  }

  /**
   * Detail-screen click handler built on Butter Knife's debouncer, which drops rapid repeat clicks
   * before doClick runs.
   */
  static class CommentAction extends DebouncingOnClickListener {
    MomentsDetailActivity target;
    MomentsDetailActivity_ViewBinding binding;

    static {
      fixHelper.fixfunc(new int[]{1991, 1992});
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    /**
     * Attached to the bottom ll_btm_comment layout, separate from tv_btn_comment's clickComment.
     */
    CommentAction(MomentsDetailActivity_ViewBinding binding, MomentsDetailActivity target){
      this.binding = binding;
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      // Fired by taps on ll_btm_comment.
      target.comment();
    }
  }

  /**
   * Plain fields are found and cast in one step. Each clickable view is first fetched with
   * findRequiredView and then cast, so the same View instance goes into the activity field and
   * into this binding's private field for later listener removal.
   */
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
    // The description names both the field and the method, so a missing-view error points to both
    // uses of the id.
    zanView = finder.findRequiredView(object, R.id.iv_btn_zan, "field 'iv_btn_zan' and method 'clickZan'");
    target.iv_btn_zan = finder.castView(zanView, R.id.iv_btn_zan, "field 'iv_btn_zan'", ImageView.class);
    zanView.setOnClickListener(new ClickZanAction(this, target));
    // Found without a cast because no activity field receives tv_btn_comment; only its click is
    // wired.
    commentButtonView = finder.findRequiredView(object, R.id.tv_btn_comment, "method 'clickComment'");
    commentButtonView.setOnClickListener(new ClickCommentAction(this, target));
    deleteView = finder.findRequiredView(object, R.id.dialog_edit_save, "field 'dialog_edit_save' and method 'delete'");
    target.dialog_edit_save = finder.castView(deleteView, R.id.dialog_edit_save, "field 'dialog_edit_save'", TextView.class);
    deleteView.setOnClickListener(new DeleteAction(this, target));
    backView = finder.findRequiredView(object, R.id.dialog_edit_back, "field 'dialog_edit_back' and method 'back'");
    target.dialog_edit_back = finder.castView(backView, R.id.dialog_edit_back, "field 'dialog_edit_back'", ImageView.class);
    backView.setOnClickListener(new BackAction(this, target));
    bottomZanView = finder.findRequiredView(object, R.id.ll_btm_zan, "field 'll_btm_zan' and method 'zan'");
    target.ll_btm_zan = finder.castView(bottomZanView, R.id.ll_btm_zan, "field 'll_btm_zan'", LinearLayout.class);
    bottomZanView.setOnClickListener(new ZanAction(this, target));
    commentView = finder.findRequiredView(object, R.id.ll_btm_comment, "field 'll_btm_comment' and method 'comment'");
    target.ll_btm_comment = finder.castView(commentView, R.id.ll_btm_comment, "field 'll_btm_comment'", LinearLayout.class);
    commentView.setOnClickListener(new CommentAction(this, target));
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
    // Detaching the listeners stops a late tap from reaching an activity whose bound fields are
    // now null.
    for (View view : new View[]{commentButtonView, zanView, backView, bottomZanView, deleteView, commentView}) {
      view.setOnClickListener(null);
    }
    commentButtonView = zanView = backView = bottomZanView = deleteView = commentView = null;
    // Cleared last so the check at the top of unbind throws on a second call instead of failing on
    // the already-null views.
    target = null;
  }
}
