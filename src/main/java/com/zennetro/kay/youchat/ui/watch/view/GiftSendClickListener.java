/*
 * Handles the main send button in the gift popup. It first validates the selected gift against the
 * local diamond balance and its check value, then branches on gift type. Type "1" gifts (except id
 * "14") are charged locally and start the repeat-send countdown without an immediate server call.
 * Type "2" gifts and id "14" close the popup and go straight to sendGift. It shares
 * selectedGiftIndex, giftBatchCount, diamondCount and lastGiftSendTime with the activity and
 * GiftRepeatClickListener, and shares the countdown timer with both.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.CommonDialog;

import java.util.List;

class GiftSendClickListener extends NoDoubleClickListener {

    final WatchLiveActivity activity;

    final List gifts;

    final WatchLiveActivity.GiftSendCountDownTimer timer;

    GiftSendClickListener(WatchLiveActivity activity, List gifts, WatchLiveActivity.GiftSendCountDownTimer timer) {
        super();
        this.activity = activity;
        this.gifts = gifts;
        this.timer = timer;
    }

    @Override
    public void onNoDoubleClick(View v) {

        if (activity.selectedGiftIndex >= 0) {
            // gifts is indexed by selectedGiftIndex, which counts across pages as page * 8 +
            // position. A non-numeric price throws out of this method, since nothing here catches
            // it.
            final long price = Long.parseLong(((GiftInfo) gifts.get(activity.selectedGiftIndex)).getPrice());

            // 钻石余额与校验值不一致时拒绝送礼
            if (activity.diamondCheck != (long) (activity.diamondCount * 1.06) + 1215) {
                // The report carries the balance that failed the check and the user's uid.
                CrashReporter.getInstance().report(new Exception("diamond数据异常：" + activity.diamondCount + ";uid: " + activity.presenter.getUserInfo().getUid()));

                new CommonDialog(activity.getActivity())
                        .builder()
                        .setTitle(activity.getString(R.string.title_warm_title))
                        .setCancelable(false)
                        .setMsg(activity.getString(R.string.tip_diamond_check_failed))
                        .setPositiveButton(activity.getString(R.string.btn_txt_i_known), new GiftSendConfirmListener(GiftSendClickListener.this))
                        .show();
                return;
            }

            if (price <= activity.diamondCount) {
                // Starts a batch of one. For type "1" this first gift is not sent here; it goes
                // out in the timer's onFinish or with a repeat tap 1.5 s after lastGiftSendTime.
                activity.giftBatchCount = 1;
                // Type "1" gifts other than id "14" are deducted locally, announced through
                // setLookType, and swap the main button for the repeat button.
                if ("1".equals(((GiftInfo) gifts.get(activity.selectedGiftIndex)).getType()) && !"14".equals(((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId())) {
                    activity.donateButton.setVisibility(View.GONE);
                    activity.setLookType(((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId());
                    activity.diamondCount = activity.diamondCount - price;
                    activity.diamondCheck = (long) (activity.diamondCount * 1.06) + 1215;
                    activity.diamondText.setText(String.valueOf(activity.diamondCount));
                    activity.continueButton.setVisibility(View.VISIBLE);
                    activity.lastGiftSendTime = System.currentTimeMillis();
                    // The timer needs the id because onFinish sends with it, not with whatever is
                    // selected later.
                    timer.setGiftId((((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId()));
                    timer.start();
                } else {
                    // No local deduction happens on this path; onGiftSent replaces the balance
                    // with the server's figure. Types other than "1" and "2" (id "14" aside) fall
                    // through both branches and send nothing.
                    if ((((GiftInfo) gifts.get(activity.selectedGiftIndex)).getType()).equals("2") || ((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId().equals("14")) {
                        try {
                            // With a guard record whose left is not "-1", any gift here is sent.
                            // Without one, id "15" is refused with a toast and any other id is
                            // sent.
                            if (activity.anchorGuard != null && !activity.anchorGuard.getLeft().equals("-1")) {
                                activity.giftPopup.cancel();
                                if (gifts.get(activity.selectedGiftIndex) != null) {
                                    activity.sendGift((((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId()), activity.giftBatchCount);
                                }
                            } else {
                                if (((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId().equals("15")) {
                                    ToastUtils.show(activity.getActivity(), activity.getString(R.string.cant_send_goldguard_gift));
                                } else {
                                    activity.giftPopup.cancel();
                                    if (gifts.get(activity.selectedGiftIndex) != null) {
                                        activity.sendGift((((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId()), activity.giftBatchCount);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                activity.showRechargeDialog(activity.getString(R.string.tip_recharge_to_send_gift));
            }
        }
    }
}
