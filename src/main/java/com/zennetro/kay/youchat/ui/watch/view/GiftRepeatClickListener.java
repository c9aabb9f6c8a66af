/*
 * Handles taps on the repeat-send button that appears after a first type "1" gift. Each tap checks
 * the selected gift's price against the activity's local diamond balance and its paired check
 * value. It then deducts the price locally and restarts the shared countdown timer. The
 * accumulated count goes to sendGift only once 1.5 s have passed since the last send. A tap also
 * counts toward pendingGiftCount, for which only the first tap in a window queues handler message
 * 8; the timer's onFinish sends whatever batch is left.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.view.View;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;
import com.zennetro.kay.youchat.widget.CommonDialog;

import java.util.List;

class GiftRepeatClickListener implements View.OnClickListener {

    final WatchLiveActivity activity;
    final List gifts;
    final WatchLiveActivity.GiftSendCountDownTimer timer;

    GiftRepeatClickListener(WatchLiveActivity activity, List gifts, WatchLiveActivity.GiftSendCountDownTimer timer) {
        super();
        this.activity = activity;
        this.gifts = gifts;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.selectedGiftIndex >= 0) {
                final long price = Long.parseLong(((GiftInfo) gifts.get(activity.selectedGiftIndex)).getPrice());
                // The check is recomputed from the current balance. Any write to diamondCount not
                // followed by the same recompute makes them differ, and then the tap is refused
                // with a non-cancelable dialog whose button leaves the room.
                if (activity.diamondCheck != (long) (activity.diamondCount * 1.06) + 1215) {
                    CrashReporter.getInstance().report(new Exception(""));
                    new CommonDialog(activity.getActivity())
                            .builder()
                            .setTitle(activity.getString(R.string.title_warm_title))
                            .setCancelable(false)
                            .setMsg(activity.getString(R.string.tip_diamond_check_failed))
                            .setPositiveButton(activity.getString(R.string.btn_txt_i_known), new GiftRepeatConfirmListener(GiftRepeatClickListener.this))
                            .show();
                    return;
                }

                if (price <= activity.diamondCount) {
                    String lastGiftId = ((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId();
                    // Example: a first send at t=0 sets the count to 1. A tap at 600 ms makes it 2
                    // and holds it. A tap at 1600 ms makes it 3, sends 3 and resets the count to
                    // 0.
                    activity.giftBatchCount += 1;
                    // 距上次发送满1.5秒时立即发送累计的数量
                    if (System.currentTimeMillis() - activity.lastGiftSendTime >= 1500) {
                        if (gifts.get(activity.selectedGiftIndex) != null) {
                            activity.sendGift((((GiftInfo) gifts.get(activity.selectedGiftIndex)).getId()), activity.giftBatchCount);
                        }
                        activity.lastGiftSendTime = System.currentTimeMillis();
                        activity.giftBatchCount = 0;
                    }
                    activity.diamondCount = activity.diamondCount - price;
                    activity.diamondCheck = (long) (activity.diamondCount * 1.06) + 1215;
                    activity.diamondText.setText(String.valueOf(activity.diamondCount));
                    // Cancel then start restarts the full 1.5 s window, so onFinish runs only
                    // after 1.5 s with no taps.
                    timer.cancel();
                    timer.start();

                    activity.lastGiftId = lastGiftId;
                    activity.pendingGiftCount += 1;
                    // Only the first tap in a window queues message 8. Later taps just raise
                    // pendingGiftCount, which sendPendingGift announces in one call.
                    if (!activity.giftSendScheduled) {
                        activity.uiHandler.sendEmptyMessageDelayed(8, activity.giftSendInterval);
                        activity.giftSendScheduled = true;
                    }

                    activity.setPrivateMode(lastGiftId);
                } else {
                    activity.showRechargeDialog(activity.getString(R.string.tip_recharge_to_send_gift));
                }
            }
        } catch (Exception e) {
            // Any failure here is only printed, for example a non-numeric price or an index beyond
            // the list.
            e.printStackTrace();
        }
    }
}
