/*
 * Connects OtherActivity's view fields and click handlers to its layout, and later undoes that.
 * The constructor looks up each id in source through the Finder, checks its type and stores it in
 * the matching field. It then sets seven click listeners and keeps their views in clickViews.
 * unbind clears every field, every listener and the target, so the activity no longer holds its
 * views, and it may run only once.
 */
package com.zennetro.kay.youchat.ui.other.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;

/** Binds OtherActivity's @BindView fields and @OnClick methods (ButterKnife 8.2.1 form). */
public class OtherActivity_ViewBinding<T extends OtherActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to refuse a second call.
   */
  protected T target;

  /**
   * Kept so that unbind removes exactly the listeners set here, in the order they were set.
   */
  private View[] clickViews;

  /**
   * target is final because the click listeners below call methods on it.
   */
  public OtherActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType fails with an error that uses the quoted text to name the field when
    // the id is missing or the view is of another class.
    target.iv_level = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.iv_under_level = finder.findRequiredViewAsType(source, R.id.iv_under_level, "field 'iv_under_level'", ImageView.class);
    target.tvShowJob = finder.findRequiredViewAsType(source, R.id.tv_show_job, "field 'tvShowJob'", TextView.class);
    target.iv_first = finder.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    target.ivBlack = finder.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    // other_item_black and other_item_care must be LinearLayouts in the layout, since that is the
    // class checked here.
    target.rlBlack = finder.findRequiredViewAsType(source, R.id.other_item_black, "field 'rlBlack'", LinearLayout.class);
    target.rlCare = finder.findRequiredViewAsType(source, R.id.other_item_care, "field 'rlCare'", LinearLayout.class);
    target.tvCare = finder.findRequiredViewAsType(source, R.id.other_tv_care, "field 'tvCare'", TextView.class);
    target.tvBlack = finder.findRequiredViewAsType(source, R.id.other_tv_black, "field 'tvBlack'", TextView.class);
    target.tv_auth_name = finder.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tv_auth_name'", TextView.class);
    target.iv_authicon = finder.findRequiredViewAsType(source, R.id.iv_authicon, "field 'iv_authicon'", ImageView.class);
    target.ll_otherinformation = finder.findRequiredViewAsType(source, R.id.ll_otherinformation, "field 'll_otherinformation'", LinearLayout.class);
    // sv_xscrollview must be a ScrollView or a subclass of it.
    target.mScrollview = finder.findRequiredViewAsType(source, R.id.sv_xscrollview, "field 'mScrollview'", ScrollView.class);
    target.mScrollviewBack = finder.findRequiredViewAsType(source, R.id.iv_scrollview_back, "field 'mScrollviewBack'", ImageView.class);
    target.tvlocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvlocation'", TextView.class);
    target.ivConcern = finder.findRequiredViewAsType(source, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
    target.rlContributionList = finder.findRequiredViewAsType(source, R.id.rl_contribution_list, "field 'rlContributionList'", RelativeLayout.class);
    target.ll_start_live = finder.findRequiredViewAsType(source, R.id.ll_start_live, "field 'll_start_live'", LinearLayout.class);
    target.ivgender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivgender'", ImageView.class);
    target.tvUserNickname = finder.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.llConcern = finder.findRequiredViewAsType(source, R.id.ll_concern, "field 'llConcern'", LinearLayout.class);
    target.tvCareNumber = finder.findRequiredViewAsType(source, R.id.tv_care_number, "field 'tvCareNumber'", TextView.class);
    target.tvVirtualMoney = finder.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    target.llFuns = finder.findRequiredViewAsType(source, R.id.ll_funs, "field 'llFuns'", LinearLayout.class);
    target.tvFansNumber = finder.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tv_send_money = finder.findRequiredViewAsType(source, R.id.tv_send_money, "field 'tv_send_money'", TextView.class);
    target.tvUserLiveId = finder.findRequiredViewAsType(source, R.id.tv_user_live_id, "field 'tvUserLiveId'", TextView.class);
    target.tvStateMessage = finder.findRequiredViewAsType(source, R.id.tv_state_message, "field 'tvStateMessage'", TextView.class);
    target.tvShowAge = finder.findRequiredViewAsType(source, R.id.tv_show_age, "field 'tvShowAge'", TextView.class);
    target.id_btm_fragment = finder.findRequiredViewAsType(source, R.id.id_btm_fragment, "field 'id_btm_fragment'", LinearLayout.class);
    // iv_back is both the back field and the first click view: the field holds the view, and the
    // listener calls close.
    target.back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    // Seven slots, one per listener set below. A slot left unset would be null when unbind loops
    // over the array.
    clickViews = new View[7];
    clickViews[0] = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    // The debouncing listener drops further clicks until the main thread has handled the pending
    // one, so a double tap calls the handler once.
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // ll_concern is also bound to llConcern above; a tap calls getCareList.
    clickViews[1] = finder.findRequiredView(source, R.id.ll_concern, "method 'getCareList'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCareList();
      }
    });
    clickViews[2] = finder.findRequiredView(source, R.id.ll_funs, "method 'getFansList'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getFansList();
      }
    });
    // other_item_black is also bound to rlBlack; a tap calls addBlackList.
    clickViews[3] = finder.findRequiredView(source, R.id.other_item_black, "method 'addBlackList'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBlackList();
      }
    });
    clickViews[4] = finder.findRequiredView(source, R.id.other_item_care, "method 'addCareList'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCareList();
      }
    });
    // ll_otherinformation is also bound to the field of the same name; a tap calls sendMessage.
    clickViews[5] = finder.findRequiredView(source, R.id.ll_otherinformation, "method 'sendMessage'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    clickViews[6] = finder.findRequiredView(source, R.id.rl_contribution_list, "method 'Contribution'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Contribution();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.iv_level = null;
    target.iv_under_level = null;
    target.tvShowJob = null;
    target.iv_first = null;
    target.ivBlack = null;
    target.rlBlack = null;
    target.rlCare = null;
    target.tvCare = null;
    target.tvBlack = null;
    target.tv_auth_name = null;
    target.iv_authicon = null;
    target.ll_otherinformation = null;
    target.mScrollview = null;
    target.mScrollviewBack = null;
    target.tvlocation = null;
    target.ivConcern = null;
    target.rlContributionList = null;
    target.ll_start_live = null;
    target.ivgender = null;
    target.tvUserNickname = null;
    target.llConcern = null;
    target.tvCareNumber = null;
    target.tvVirtualMoney = null;
    target.llFuns = null;
    target.tvFansNumber = null;
    target.tv_send_money = null;
    target.tvUserLiveId = null;
    target.tvStateMessage = null;
    target.tvShowAge = null;
    target.id_btm_fragment = null;
    target.back = null;
    // Removing the listeners drops the target reference their anonymous classes captured.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
