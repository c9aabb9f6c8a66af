/*
 * Shows the guards of one user and lets the current user buy a gold or silver guard for that user.
 * Startup reads the target uid from the intent, attaches this view to the presenter and fires
 * three requests. The GuardView callbacks below store their answers: the guard bean with its price
 * lists, the guard list and the target's profile. The buy button opens a bottom popup only once
 * the profile is stored; the popup picks a length and a kind, shows price and expiry date, and
 * hands off to showBuyConfirm. onBuyResult turns the purchase code into a success dialog plus a
 * refresh, or into an error toast.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhanshow.library.LevelIconResolver;
import com.zhanshow.library.bus.RxBusHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.ui.ActivityStack;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.guard.component.DaggerGuardComponent;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenter;
import com.zennetro.kay.youchat.ui.recharge.view.RechageActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GuardActivity extends BaseActivity implements GuardView{

    /**
     * Toolbar views are not bound by ButterKnife; initToolbar looks them up inside the included
     * toolbar layout.
     */
    ImageView backButton;
    TextView titleView,saveView;
    @BindView(R.id.rl_guard)
    RelativeLayout rl_guard ;
    @BindView(R.id.rl_continar)
    RelativeLayout rl_continar;
    @BindView(R.id.tv_guard_number)
    TextView tv_guard_number;
    @BindView(R.id.rl_guardlist)
    ListView rl_guardlist;
    @BindView(R.id.tv_max_num)
    TextView tv_max_num;
    @BindView(R.id.no_data_state)
    LinearLayout no_data_state;
    @Inject
    GuardPresenter presenter;

    /**
     * Uid of the user whose guards are shown, from the "UID" extra; it goes into every presenter
     * request and into the guard event posted after a purchase.
     */
    private String targetUid;
    private String fromSource;
    private OtherInfo targetInfo;
    /**
     * Taken from presenter.getUserInfo in loadIntentData; its uid, nickname and diamond balance
     * feed every purchase path, so it must be set before the popup opens.
     */
    private UserInfo currentUser;
    /**
     * Three entries each, read at index 0, 1 and 2 for one, three and twelve months; both stay
     * null until setGuardBean runs.
     */
    private List<Integer> goldPrices, silverPrices;
    /**
     * Starts as an empty bean so it is non-null before setGuardBean. Its getLeft value is read as
     * remaining days, with "-1" handled as no time left.
     */
    private BuyAnchorGuardBean guardBean = new BuyAnchorGuardBean();
    protected CustomDialog buyGuardDialog,paySuccessDialog;
    /**
     * The list last passed to showGuardList; the adapter wraps this same list rather than a copy.
     */
    List<OtherInfo> guardList;
    private GuardAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_guard;
    }

    @Override
    public void initInjector() {
        DaggerGuardComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    /**
     * Binding comes first because loadIntentData changes rl_guard and tv_max_num, and attachView
     * must run before the presenter requests that loadIntentData starts.
     */
    @Override
    public void initUIAndListener() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        loadIntentData();
        initToolbar();

    }

    /**
     * Reads both extras, then starts the status, guard list and profile requests for the target.
     * On one's own page the buy area is hidden; otherwise the stored maximum guard count is shown
     * after the current count, for example "/20".
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        targetUid = intent.getStringExtra("UID");
        fromSource = intent.getStringExtra("FROM");
        currentUser = presenter.getUserInfo();
        // The purchase itself goes through buyGuardForAnchor in showBuyConfirm; this call is
        // repeated after a successful purchase and each time the popup opens.
        presenter.buyGuard(currentUser.getUid(),targetUid);
        presenter.loadGuardList(targetUid);
        presenter.loadFollowPeople(targetUid);
        if (currentUser.getUid().equals(targetUid)) {
            rl_guard.setVisibility(View.GONE);
        }else {
            rl_guard.setVisibility(View.VISIBLE);
            String watchmen_max_num = PreferenceUtils.getString(this, "watchmen_max_num");
            tv_max_num.setText("/"+watchmen_max_num);
            }


    }

    /**
     * The save view is set INVISIBLE rather than GONE, so it keeps its space in the toolbar. The
     * back button finishes the activity, with double taps filtered.
     */
    private void initToolbar() {
        backButton = (ImageView) findViewById(R.id.include_contribution_toolbar).findViewById(R.id.dialog_edit_back);
        titleView = (TextView) findViewById(R.id.include_contribution_toolbar).findViewById(R.id.dialog_edit_title);
        saveView = (TextView) findViewById(R.id.include_contribution_toolbar).findViewById(R.id.dialog_edit_save);

        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        titleView.setText(R.string.titlt_guard);
        saveView.setVisibility(View.INVISIBLE);


    }

    /**
     * Unsubscribes the presenter once the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The count is always written first. An empty list shows the empty-state view and leaves the
     * new adapter unattached, while a non-empty one hides it and attaches the adapter. A null list
     * throws at size() and the catch swallows it, which leaves the screen unchanged.
     */
    @Override
    public void showGuardList(List<OtherInfo> t) {
        try {
            guardList = t;
            tv_guard_number.setText(t.size()+"");;
          // A fresh adapter is built on every call, so refreshList and onBuyResult always notify
          // the latest one.
          adapter = new GuardAdapter(guardList);
        if (t.size()==0) {
            no_data_state.setVisibility(View.VISIBLE);
        }else {
        no_data_state.setVisibility(View.GONE);
        rl_guardlist.setAdapter(adapter);
        }
        }catch (Exception e){
        }
    }

    /**
     * Code 1 is success; codes -1 to -5 each show their own toast; any other code is ignored.
     */
    @Override
    public void onBuyResult(int guardLevel, int code, String guardType, String nickname) {
      switch (code) {
          case 1:
              // The event is posted only when a WatchLiveActivity is on the activity stack, under
              // the string key "handle_guard_msg". It carries the buyer's nickname, the guard type
              // and level, and the target uid.
              showPaySuccessDialog();
              if (ActivityStack.getInstance().hasActivity(WatchLiveActivity.class)) {
                  GuardEvent event = new GuardEvent();
                  event.setNickname(nickname);
                  event.setGuardType(guardType);
                  event.setTargetUid(targetUid);
                  event.setGuardLevel(guardLevel);
                  RxBusHelper.getInstance().post("handle_guard_msg",event);
              }
              // Status and follow data are requested again, so the popup works from the new guard
              // state after a purchase.
              presenter.buyGuard(currentUser.getUid(),targetUid);
              presenter.loadFollowPeople(targetUid);
              if (adapter != null) adapter.notifyDataSetChanged();
              break;
          case -1:
              ToastUtils.show((Context) this, getString(R.string.error_status));
              break;
          case -2:
              ToastUtils.show((Context) this, getString(R.string.dimond_less));
              break;
          case -3:
              ToastUtils.show((Context) this, getString(R.string.uid_none));
              break;
          case -4:
              ToastUtils.show((Context) this, getString(R.string.guard_over));
              break;
          case -5:
              ToastUtils.show((Context) this, getString(R.string.only_buy_gold));
              break;
          default:
              break;
      }


    }

    @Override
    public void setTargetInfo(OtherInfo info) {
        targetInfo = info;
    }

    /**
     * The bean must be non-null, because its price lists are read from it at once. The popup
     * listeners read these fields at each change, so a later bean takes effect without reopening.
     */
    @Override
    public void setGuardBean(BuyAnchorGuardBean bean) {
        guardBean = bean;
        goldPrices = guardBean.getGold_price();
        silverPrices = guardBean.getSilver_price();
    }

    /**
     * The adapter is null until showGuardList has run at least once.
     */
    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Taps are ignored until setTargetInfo has stored a profile, because the popup reads its icon,
     * level, sex and nickname.
     */
    @OnClick(R.id.btn_buy)
    void buy_guard(){
        if(targetInfo!=null) {
            showBuyPopup();
        }
    }

    /**
     * 显示购买成功
     */
    private void showPaySuccessDialog() {
        // The dialog can be cancelled by the user, and it also closes itself after about one
        // second from a separate thread.
        try {
            paySuccessDialog = new CustomDialog(this,R.layout.pay_succed,R.style.dialog_tran);
            paySuccessDialog.show();
            paySuccessDialog.setCancelable(true);
            new Thread(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    paySuccessDialog.dismiss();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * length is "1", "3" or "12" months and payType is "0" for gold or "1" for silver, as the
     * popup passes them. When left is "-1", the purchase starts at once. When the bean's type is
     * "1" and gold is chosen, the confirmation dialog appears with the remaining days, and the
     * purchase waits for the positive button. Every other case, including a null bean, buys at
     * once. The dialog is built on every call but shown only in that one branch.
     */
    protected void showBuyConfirm(final String length, final String payType)
    {
        buyGuardDialog = new CustomDialog(this,R.layout.buy_guard_dialog,R.style.dialog_tran);
        buyGuardDialog.setCancelable(true);
        Button btn_pos = (Button)buyGuardDialog. findViewById(R.id.btn_pos);
        Button btn_neg = (Button) buyGuardDialog. findViewById(R.id.btn_neg);
        TextView mTitle = (TextView) buyGuardDialog.findViewById(R.id.txt_title);
        TextView mMsgOne = (TextView)buyGuardDialog. findViewById(R.id.txt_msg_one);
        mTitle.setText(R.string.tip_tip);
        btn_pos.setText(R.string.btn_txt_confirm);
        if(guardBean != null && guardBean.getLeft().equals("-1"))
           presenter.buyGuardForAnchor(targetUid, length, payType, currentUser.getNickname());
        else if(guardBean != null && guardBean.getType().equals("1"))
        {
          if(payType.equals("0")) {
              buyGuardDialog.show();

              mMsgOne.setText(getString(R.string.override_head)+guardBean.getLeft()+getString(R.string.override_behind));
          }
          else
              presenter.buyGuardForAnchor(targetUid, length, payType, currentUser.getNickname());
        }
        else
            presenter.buyGuardForAnchor(targetUid, length, payType, currentUser.getNickname());
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buyGuardForAnchor(targetUid, length, payType, currentUser.getNickname());
                buyGuardDialog.dismiss();
            }
        });
        btn_neg.setText(R.string.btn_txt_cancel);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyGuardDialog.dismiss();
            }
        });

    }

    /**
     * Today is formatted and parsed back to drop the time of day, which gives local midnight. The
     * number of days is added and the result is formatted as yyyy-MM-dd, so 30 gives the date 30
     * days after today.
     */
    public String getExpireDate(int number) throws ParseException {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(sdf.format(new Date()));
        Date expireDate=addDays(date,number);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(expireDate);
    }

    /**
     * Each day counts as a fixed 86,400,000 ms. Because result is a long, the product is computed
     * in long arithmetic, so 360 days gives 31,104,000,000 ms without int overflow.
     */
    public static Date addDays(Date date, long result) throws ParseException {
        long time = date.getTime();
        time += result * 24 * 60 * 60 * 1000; //86400000
        date = new Date(time);
        return date;
    }

    /**
     * Builds a full-width popup at the bottom of the window. It starts with the one-month gold
     * price and a 30-day extension on top of the remaining days, and then updates both as the
     * radio groups change.
     */
    private void showBuyPopup() {
        View rootView = getWindow().getDecorView();
        View buyView = LayoutInflater.from(getActivity()).inflate(R.layout.set_managerment, null);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(buyView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup is shown before its views are wired. If setup throws later, it stays open with
        // only the listeners attached up to that point.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LinearLayout ll_dismiss = (LinearLayout) buyView.findViewById(R.id.ll_dismiss);
        RadioButton rb_one_month = (RadioButton) buyView.findViewById(R.id.rb_one_month);
        RadioButton rb_three_month = (RadioButton) buyView.findViewById(R.id.rb_three_month);
        RadioButton rb_twelve_moth = (RadioButton) buyView.findViewById(R.id.rb_twelve_moth);
        RadioButton rb_gold = (RadioButton) buyView.findViewById(R.id.rb_gold);
        RadioButton rb_silver = (RadioButton) buyView.findViewById(R.id.rb_silver);
        RadioGroup rg_buy_length = (RadioGroup) buyView.findViewById(R.id.rg_buy_length);
        RadioGroup rg_gold_silver = (RadioGroup) buyView.findViewById(R.id.rg_gold_silver);
        Button btn_buy = (Button) buyView.findViewById(R.id.btn_buy);
        TextView tv_watch_nickname = (TextView)buyView. findViewById(R.id.tv_watch_nickname);
        ImageView iv_watch_icon = (ImageView) buyView.findViewById(R.id.iv_watch_icon);
        ImageView iv_watch_level = (ImageView)buyView. findViewById(R.id.iv_watch_level);
        ImageView iv_gender = (ImageView) buyView.findViewById(R.id.iv_gender);
        final ImageView iv_ranking = (ImageView) buyView.findViewById(R.id.iv_ranking);
        final ImageView prevent = (ImageView) buyView.findViewById(R.id.prevent);
        final ImageView iv_cool = (ImageView) buyView.findViewById(R.id.iv_cool);
        final ImageView iv_shou = (ImageView) buyView.findViewById(R.id.iv_shou);
        final ImageView iv_gift = (ImageView) buyView.findViewById(R.id.iv_gift);
        final TextView tv_watch_diamond = (TextView)buyView. findViewById(R.id.tv_watch_diamond);
        final TextView tv_money_lack = (TextView) buyView.findViewById(R.id.tv_money_lack);
        final TextView tv_buy_time = (TextView) buyView.findViewById(R.id.tv_buy_time);
        ImageView watch_cancle = (ImageView) buyView.findViewById(R.id.watch_cancle);
        try {
            ll_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // For example, left "-1" gives today plus 30 days and left "12" gives today plus 42
            // days; text that is not a number throws here and lands in the outer catch.
            if (guardBean.getLeft().equals("-1"))
            {
                tv_buy_time.setText(getExpireDate(30).toString());
            }
            else
            {
                tv_buy_time.setText(getExpireDate(Integer.parseInt(guardBean.getLeft())+30).toString());
            }
            presenter.buyGuard(currentUser.getUid(),targetUid);

            tv_watch_diamond.setText(""+String.valueOf(goldPrices.get(0)));

            if(!TextUtils.isEmpty(targetInfo.getIcon_small())){
                GlideImageLoader.loadImage(this, targetInfo.getIcon_small(), iv_watch_icon);
            }
            if (targetInfo.getLevel()!=null){
                iv_watch_level.setImageResource(LevelIconResolver.getLevelIcon(this,targetInfo.getLevel()));
            }
            if(targetInfo.getSex().equals("1")){
                iv_gender.setImageResource(R.drawable.male);
            }else{
                iv_gender.setImageResource(R.drawable.female);
            }
            tv_watch_nickname.setText(""+targetInfo.getNickname());

            watch_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Switching the kind swaps the feature icons; only the prevent icon differs between
            // gold and silver. The price comes from the matching list at index 0 for one month, 1
            // for three months and 2 otherwise.
            rg_gold_silver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (rb_gold.getId()==checkedId) {
                        iv_ranking.setImageResource(R.drawable.ranking_normal);
                        prevent.setImageResource(R.drawable.prevent_normal);
                        iv_cool.setImageResource(R.drawable.cool_watch);
                        iv_shou.setImageResource(R.drawable.shou_watch);
                        iv_gift.setImageResource(R.drawable.gift_normal);
                        if(rb_one_month.isChecked())tv_watch_diamond.setText(""+String.valueOf(goldPrices.get(0)));
                        else if (rb_three_month.isChecked())tv_watch_diamond.setText(""+String.valueOf(goldPrices.get(1)));
                        else tv_watch_diamond.setText(""+String.valueOf(goldPrices.get(2)));
                    }else if (rb_silver.getId()==checkedId) {
                        iv_cool.setImageResource(R.drawable.cool_watch);
                        iv_shou.setImageResource(R.drawable.shou_watch);
                        iv_ranking.setImageResource(R.drawable.ranking_normal);
                        prevent.setImageResource(R.drawable.prevent_select);
                        iv_gift.setImageResource(R.drawable.gift_normal);
                        if(rb_one_month.isChecked())tv_watch_diamond.setText(""+String.valueOf(silverPrices.get(0)));
                        else if (rb_three_month.isChecked())tv_watch_diamond.setText(""+String.valueOf(silverPrices.get(1)));
                        else tv_watch_diamond.setText(""+String.valueOf(silverPrices.get(2)));
                    }
                }
            });

            // The expiry counts from the remaining days, with "-1" as 0, plus 30, 90 or 360 days;
            // for example, left "5" with three months gives today plus 95 days. The price follows
            // the kind that is checked at that moment.
            rg_buy_length.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int  days;
                    if (guardBean.getLeft().equals("-1")) {
                        days =0;
                    }else{
                        days =Integer.parseInt(guardBean.getLeft());
                    }


                    if (rb_one_month.getId() == checkedId) {
                        try {
                            String mexpiredate =getExpireDate(days +=30);
                            tv_buy_time.setText(mexpiredate);
                                      } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (rb_gold.isChecked()) tv_watch_diamond.setText("" + String.valueOf(goldPrices.get(0)));
                        else tv_watch_diamond.setText("" + String.valueOf(silverPrices.get(0)));

                      } else if (rb_three_month.getId() == checkedId) {

                        try {
                            String dateStr = getExpireDate(days +=90);
                            tv_buy_time.setText(dateStr);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (rb_gold.isChecked())
                            tv_watch_diamond.setText("" + String.valueOf(goldPrices.get(1)));
                        else tv_watch_diamond.setText("" + String.valueOf(silverPrices.get(1)));
                    } else if (rb_twelve_moth.getId() == checkedId) {
                        try {
                            String dateStr = getExpireDate(days +=360);
                            tv_buy_time.setText(dateStr.toString());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (rb_gold.isChecked())
                            tv_watch_diamond.setText("" + String.valueOf(goldPrices.get(2)));
                        else
                            tv_watch_diamond.setText("" + String.valueOf(silverPrices.get(2)));
                    }
                }
            });
            // Both values are parsed when the popup opens, from the balance and the price text
            // shown at that moment. Non-numeric text throws here and is caught below. The buy
            // button reads the price shown at its tap, for the guard chosen by then.
            final int diamondCount = Integer.parseInt(currentUser.getDiamond());
            // If the balance is below the price shown when the popup opens, the shortage warning
            // is visible from the start.
            final int priceCount = Integer.parseInt(tv_watch_diamond.getText().toString());
            if (diamondCount < priceCount) {
                tv_money_lack.setVisibility(View.VISIBLE);
            }
            // With enough diamonds, the months and kind codes go to showBuyConfirm and the popup
            // closes. Otherwise the warning and a toast are shown, the recharge screen opens, and
            // the popup stays up. If neither kind is checked, nothing happens.
            btn_buy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (diamondCount >= Integer.parseInt(tv_watch_diamond.getText().toString())) {
                        if (rb_gold.isChecked()) {
                            if (rb_one_month.isChecked()) {
                               showBuyConfirm("1","0");
                               popupWindow.dismiss();
                            } else if(rb_three_month.isChecked()){
                                showBuyConfirm("3","0");
                                popupWindow.dismiss();
                                popupWindow.dismiss();
                            }else {
                                showBuyConfirm("12","0");
                                popupWindow.dismiss();
                            }
                         } else if (rb_silver.isChecked()) {
                            if (rb_one_month.isChecked()) {
                                showBuyConfirm("1","1");
                                popupWindow.dismiss();
                            } else if (rb_three_month.isChecked()) {
                                showBuyConfirm("3","1");
                                popupWindow.dismiss();
                            } else {
                                showBuyConfirm("12","1");
                                popupWindow.dismiss();
                            }
                        }
                    } else {
                        tv_money_lack.setVisibility(View.VISIBLE);
                        ToastUtils.show((Context) getActivity(), getActivity().getString(R.string.dimond_less));
                        Intent rechargeIntent = new Intent(getActivity(), RechageActivity.class);
                        startActivity(rechargeIntent);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the given list without copying it, and item ids are simply positions.
     */
    class GuardAdapter extends BaseAdapter {
        List<OtherInfo> items;
        public GuardAdapter(List<OtherInfo> userAccountInfos){
            this.items = userAccountInfos;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the holder stored in the view tag. An item without avatar or
         * level shows the layout's default avatar and no level icon, not a recycled row's.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GuardViewHolder holder;
            if (convertView == null) {
                holder = new GuardViewHolder();
                convertView = View.inflate(GuardActivity.this, R.layout.guard_list, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.iv_concern_icon);//头像
                holder.gender = (ImageView) convertView.findViewById(R.id.iv_concern_genger);//性别
                holder.level = (ImageView) convertView.findViewById(R.id.iv_concern_level);//等级
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_concern_name);// 昵称
                holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_authicon);//金银守护
                holder.itemLayout = (LinearLayout)convertView. findViewById(R.id.ll_guard_item);
                holder.lengthText = (TextView)convertView. findViewById(R.id.tv_length);//时间
                holder.yearIcon = (ImageView) convertView.findViewById(R.id.iv_watch_year);
                holder.personalPageLayout = (LinearLayout) convertView.findViewById(R.id.ll_in_personal_page);;
                convertView.setTag(holder);
            } else {
                holder = (GuardViewHolder) convertView.getTag();
            }
            // Both views are made visible on every bind, so a recycled row never keeps a hidden
            // state.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.gender.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(items.get(position).getIcon_small())){
                GlideImageLoader.loadImage(GuardActivity.this.getActivity(), items.get(position).getIcon_small(), holder.avatar);
            }else{
                holder.avatar.setImageResource(R.drawable.default_image);
            }
            if (items.get(position).getLevel()!=null){
                holder.level.setImageResource(LevelIconResolver.getLevelIcon(GuardActivity.this.getActivity(),items.get(position).getLevel()));
            }else{
                holder.level.setImageDrawable(null);
            }
            // getWatch_type, getWatch_year and getSex must be non-null, because equals is called
            // on each. Type "0" shows the gold badge and anything else shows the silver one; the
            // year icon appears only for "1".
            if(items.get(position).getWatch_type().equals("0")){
                holder.authIcon.setVisibility(View.VISIBLE);
                holder.authIcon.setImageResource(R.drawable.gold_watch_small);
            }else{
                holder.authIcon.setVisibility(View.VISIBLE);
                holder.authIcon.setImageResource(R.drawable.silver_watch_small);
            }
            if(items.get(position).getWatch_year().equals("1")){
                holder.yearIcon.setVisibility(View.VISIBLE);
            }else{
                holder.yearIcon.setVisibility(View.GONE);
            }

            if(items.get(position).getSex().equals("1")){
                holder.gender.setImageResource(R.drawable.male);
            }else{
                holder.gender.setImageResource(R.drawable.female);
            }
            holder.nameText.setText(""+items.get(position).getNickname());
            // A new listener is made on each bind with this adapter and the current position, so a
            // recycled row opens the user now at that position.
            holder.personalPageLayout.setOnClickListener(new GuardItemClickListener(this,position));
            holder.lengthText.setText(items.get(position).getWatch_left());
            return convertView;
        }

    }

    class GuardViewHolder {
        ImageView avatar, gender, level,authIcon,yearIcon;
        TextView nameText,lengthText;
        LinearLayout itemLayout;
        LinearLayout  personalPageLayout;
    }

}
