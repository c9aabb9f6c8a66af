/*
 * Shows another user's profile page. The target uid comes from the launching intent, and the
 * injected presenter loads that user's data. Results come back through the OtherInfoView
 * callbacks, which fill the header, the contribution icons, the live button and the bottom
 * fragment. Follow and block state is held only in the texts of tvCare and tvBlack: click handlers
 * read those texts to choose which request to send, pendingAction records which kind of request is
 * outstanding so onActionSuccess flips the matching labels, and on back the same texts become
 * "0"/"1" extras in the result intent. Blocking and unblocking also update the NIM FriendService
 * blacklist next to the presenter request. initUIAndListener uses the presenter, so it needs
 * initInjector to have run first.
 */
package com.zennetro.kay.youchat.ui.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zhanshow.library.LevelIconResolver;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.ui.ActivityStack;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.concern.view.ConcernActivity;
import com.zennetro.kay.youchat.ui.contributioncharts.view.ContributionchartsActivity;
import com.zennetro.kay.youchat.ui.edit.view.pickerview.util.AgeStarUtil;
import com.zennetro.kay.youchat.ui.message.session.SessionTypes;
import com.zennetro.kay.youchat.ui.other.component.OtherComponent;
import com.zennetro.kay.youchat.ui.other.component.OtherComponentBuilder;
import com.zennetro.kay.youchat.ui.other.presenter.OtherInfoPresenter;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.utils.DisplayUtils;
import com.zennetro.kay.youchat.utils.LocationFormatter;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.PriLivePopWindow;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 他人信息界面
 */
public class OtherActivity extends BaseActivity implements HasComponent, OtherInfoView {
    /**
     * Filled by activityComponent.inject in initInjector; every later use depends on that
     * injection having happened.
     */
    @Inject
    OtherInfoPresenter presenter;
    /**
     * Built once in initInjector and handed out through getComponent and getActivityComponent.
     */
    private OtherComponent activityComponent;

    @BindView(R.id.iv_level) ImageView iv_level;//等级
    @BindView(R.id.iv_under_level) ImageView iv_under_level;
    @BindView(R.id.tv_show_job) TextView tvShowJob;
    @BindView(R.id.iv_first) ImageView iv_first;
    @BindView(R.id.iv_black) ImageView ivBlack;
    @BindView(R.id.other_item_black) LinearLayout rlBlack;
    @BindView(R.id.other_item_care) LinearLayout rlCare;
    @BindView(R.id.other_tv_care) TextView tvCare;
    @BindView(R.id.other_tv_black) TextView tvBlack;
    @BindView(R.id.tv_auth_name) TextView tv_auth_name;//认证标识
    @BindView(R.id.iv_authicon) ImageView iv_authicon;//认证标识
    @BindView(R.id.ll_otherinformation) LinearLayout ll_otherinformation;
    @BindView(R.id.sv_xscrollview) ScrollView mScrollview;
    @BindView(R.id.iv_scrollview_back) ImageView mScrollviewBack;
    @BindView(R.id.tv_location) TextView tvlocation;//地址
    @BindView(R.id.iv_concern)
    ImageView ivConcern;
    @BindView(R.id.rl_contribution_list) RelativeLayout rlContributionList;
    @BindView(R.id.ll_start_live) LinearLayout ll_start_live;
    @BindView(R.id.iv_gender) ImageView ivgender;
    @BindView(R.id.tv_user_nickname) TextView tvUserNickname;//昵称
    @BindView(R.id.ll_concern) LinearLayout llConcern;
    @BindView(R.id.tv_care_number) TextView tvCareNumber;//关注
    @BindView(R.id.tv_virtual_money) TextView tvVirtualMoney;//送出的礼物
    @BindView(R.id.ll_funs) LinearLayout llFuns;
    @BindView(R.id.tv_fans_number) TextView tvFansNumber;//粉丝数
    @BindView(R.id.tv_send_money) TextView tv_send_money;//钻石数
    @BindView(R.id.tv_user_live_id) TextView tvUserLiveId;//id
    @BindView(R.id.tv_state_message) TextView tvStateMessage;//状态
    @BindView(R.id.tv_show_age) TextView tvShowAge;
    @BindView(R.id.id_btm_fragment) LinearLayout id_btm_fragment;//底部
    @BindView(R.id.iv_back) ImageView back;//返回
    /**
     * Created lazily the first time the fee check passes, and reused while it exists; both popup
     * close paths set it back to null so the next check builds a new one.
     */
    private PriLivePopWindow livePopup;//私密直播显示框
    /**
     * Raw intent extra; it is copied into otherUid only when non-empty, so a missing extra leaves
     * otherUid as "".
     */
    private String uid;
    private List<ImageView> contributionIcons;//贡献排名图标
    /**
     * Extra key telling ContributionchartsActivity which screen opened it.
     */
    private final String fromTag = "FROM";
    /**
     * otherUid and myUid are compared by the click handlers to refuse acting on oneself; myUid is
     * filled from the presenter's current user in loadUserInfo.
     */
    private String otherUid = "",otherNickname = "",myUid = "";
    /**
     * 0 means a follow/unfollow request is outstanding and 1 means block/unblock; it must be set
     * before the request so onActionSuccess flips the right labels. It defaults to 0.
     */
    private int pendingAction;
    /**
     * Passed to the private-live popup as a string. It is set from the loaded info, forced to "0"
     * after a block, and toggled after each successful follow request.
     */
    private String friendState;//我对他（好友状态）0:未关注 1:已关注
    /**
     * initUIAndListener already loads the info once, so the first onResume skips the reload and
     * only later resumes fetch fresh data.
     */
    private boolean firstResume = true;//跳过第一次

    @Override
    public int initContentView() {
        return R.layout.activity_other;
    }

    @Override
    public void initInjector() {
        // The component is built from the app component and the activity module, and inject then
        // fills presenter.
        activityComponent = OtherComponentBuilder.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build();
        activityComponent.inject(this);
    }

    @Override
    public void initUIAndListener() {
        // Views are bound before the presenter gets its view, so callbacks find bound fields;
        // onCreate binds them again.
        ButterKnife.bind(this);
        presenter.setView(this);
        uid = getIntent().getStringExtra("uid");
        if (!TextUtils.isEmpty(uid)){
            otherUid = uid;
        }
        // Starts the first load; the data arrives later through onOtherInfoLoaded and the other
        // view callbacks.
        loadUserInfo();
        // There are three slots, and the loop bound must match resIds.length. All three start
        // hidden; showContributionIcons shows one per contributor.
        int[] resIds = new int[]{R.id.iv_contribution_1, R.id.iv_contribution_2, R.id.iv_contribution_3};
        contributionIcons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageView contributionIv = (ImageView)findViewById(resIds[i]);
            contributionIv.setVisibility(View.GONE);
            contributionIcons.add(contributionIv);
        }
    }

    private void loadUserInfo(){
        // The profile result comes back via onOtherInfoLoaded; myUid is taken from the user the
        // presenter already holds.
        presenter.loadOtherInfo(otherUid);
        myUid = presenter.getUserInfo().getUid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume after the first one, so the labels and counts reflect the latest
        // server state.
        if (!firstResume){
            presenter.loadOtherInfo(otherUid);
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to unsubscribe before the activity is torn down.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    void close(){
        // setResultAndFinish only stores the result; finish is what closes the screen.
        setResultAndFinish();
        finish();
    }

    /**
     * Maps the label texts to result codes. For example, a care label showing the follow text
     * gives care="0", and a block label showing the release text gives black="1". A label matching
     * neither string leaves its extra as "", as happens before any info has loaded. The result
     * code is 1.
     */
    private void  setResultAndFinish(){
        Intent intent=new Intent();
        //根据界面上关注和拉黑标记，返回不同的数据
        String cares = "";
        String blacks = "";
        if (tvCare.getText()!=null){
            if ( tvCare.getText().equals(getString(R.string.details_key_follow))) {
                cares="0";//未关注
            } else if (tvCare.getText().equals(getString(R.string.txt_follow_over))) {
                cares="1";//已关注
            }
        }
        if (tvBlack.getText()!=null){
            if ( tvBlack.getText().equals(getString(R.string.tip_release_from_blacklist))) {
                blacks="1";//已拉黑
            } else if (tvBlack.getText().equals(StringResolver.getInstance().getString(R.string.txt_make_blacklist))) {
                blacks="0";//未拉黑
            }
        }
        intent.putExtra("care",cares);
        intent.putExtra("black",blacks);
        setResult(1, intent);
    }
    //显示用户数据
    public void showUserInfo(OtherInfo userInfo) {
        id_btm_fragment.setVisibility(View.GONE);
        ll_otherinformation.setVisibility(View.VISIBLE);
        showAgeAndJob(userInfo);
        if (userInfo != null) {
            //送出的钻石数
            String allDiamondStr = userInfo.getAll_diamond();
            String diamondStr = userInfo.getDiamond();
            // Both diamond strings must be decimal integers, since parseInt throws on anything
            // else and the rest of the method is skipped. Example: all_diamond "500" and diamond
            // "120" show 380 sent; a negative difference is clamped to 0.
            int allDiamond = Integer.parseInt(allDiamondStr);
            int diamond = Integer.parseInt(diamondStr);
            int sentDiamond = allDiamond-diamond;
            if (sentDiamond<0){
                sentDiamond = 0;
            }
            if (!TextUtils.isEmpty(userInfo.getLevel())) {
                Integer.parseInt(userInfo.getLevel());
            }
            //认证等级标识
            try {
                // Auth 1 and 2 each show a different badge under the level icon; any other value
                // hides it.
                if (userInfo.getAuth()==1){
                    iv_under_level.setVisibility(View.VISIBLE);
                    iv_under_level.setImageResource(R.drawable.guanv);
                }else if (userInfo.getAuth()==2){
                    iv_under_level.setVisibility(View.VISIBLE);
                    iv_under_level.setImageResource(R.drawable.me_putongv);
                }else {
                    iv_under_level.setVisibility(View.GONE);
                }
            }catch (Exception e){}
            //昵称
            if (userInfo.getNickname() != null) {
                tvUserNickname.setText(userInfo.getNickname());
                otherNickname = userInfo.getNickname();
            }
            //状态
            if (userInfo.getCauserie() != null && !userInfo.getCauserie().equals("")) {
                tvStateMessage.setText(userInfo.getCauserie());
            }
            //等级
            if (!TextUtils.isEmpty(userInfo.getLevel()) && userInfo.getLevel().length() <= 3) {
                iv_level.setImageResource(LevelIconResolver.getLevelIcon(OtherActivity.this, userInfo.getLevel()));
            }
            //送出的礼物数
            if (userInfo.getAll_bill() != null) {
                tvVirtualMoney.setText("" + DisplayUtils.formatAmount(OtherActivity.this, (userInfo.getAll_bill() + "")));
            }
            //我关注的人的数量
            if (userInfo.getMy_care() != null) {
                tvCareNumber.setText(userInfo.getMy_care() + "");
            }
            //关注我的人数
            if (userInfo.getCare_me() != null) {
                tvFansNumber.setText(userInfo.getCare_me() + "");
            }
            tv_send_money.setText("" + DisplayUtils.formatAmount(OtherActivity.this, (sentDiamond + "")));//钻石数
            if (userInfo.getUid() != null) {
                tvUserLiveId.setText(getString(R.string.live_item_key_id) + userInfo.getUid());//id
            }
            // The check is on getIcon, but the image loaded into the header background is
            // getIcon_middle.
            if (!TextUtils.isEmpty(userInfo.getIcon())) {
                GlideImageLoader.loadImage(getActivity(), userInfo.getIcon_middle(), mScrollviewBack);
            }
            //头像点击事件,放大显示头像
            if (!TextUtils.isEmpty(userInfo.getIcon())) {
                // The listener keeps this userInfo, so a tap shows the avatar from the most recent
                // load.
                mScrollviewBack.setOnClickListener(new AvatarClickListener(this, userInfo));
            }
            LogUtil.debug("birth: " + userInfo.getBirth());
            //年龄星座
            if (userInfo.getBirth() != null) {
                showBirthAge(userInfo.getBirth());
            }
            //认证标识
            if (userInfo.getAuth()==1){
                iv_authicon.setVisibility(View.VISIBLE);
                iv_authicon.setImageResource(R.drawable.guanv);
                tv_auth_name.setText(R.string.txt_auth_admin);
            }else if (userInfo.getAuth()==2){
                iv_authicon.setVisibility(View.VISIBLE);
                iv_authicon.setImageResource(R.drawable.me_putongv_special);
                tv_auth_name.setText(getString(R.string.word_double_rz) +
                        (TextUtils.isEmpty(userInfo.getAuth_name())?"":": " + userInfo.getAuth_name()));
            }else {
                iv_authicon.setVisibility(View.GONE);
                tv_auth_name.setVisibility(View.GONE);
            }
            //性别
            if ("1".equals(userInfo.getSex())) {
                ivgender.setImageResource(R.drawable.male);
            } else if ("2".equals(userInfo.getSex())) {
                ivgender.setImageResource(R.drawable.female);
            } else {
                ivgender.setImageResource(R.drawable.female);
            }
            //所在地
            LogUtil.debug("from: " + userInfo.getFrom());
            if (userInfo.getFrom() != null) {
                tvlocation.setText(LocationFormatter.format(getActivity(), userInfo.getFrom()));
            }
            //关注
            friendState = ""+userInfo.getFriend();
            if (userInfo.getFriend() == 0) {
                tvCare.setText(R.string.details_key_follow);
            } else if (userInfo.getFriend() == 1){
                tvCare.setText(R.string.txt_follow_over);
                tvCare.setSelected(true);
                ivConcern.setSelected(true);
            }
            //黑名单
            if (userInfo.getBlacklist() == 1){
                tvBlack.setText(R.string.tip_release_from_blacklist);
                tvBlack.setSelected(true);
                ivBlack.setSelected(true);
            }else if (userInfo.getBlacklist() == 0){
                tvBlack.setText(R.string.txt_make_blacklist);
            }
        }
    }
    @Override
    public void onOtherInfoLoaded(OtherInfo result) {
        showUserInfo(result);
        if (result != null && findFragment(OtherBtmFragment.class) == null) {
            Bundle args = new Bundle();
            args.putString("uid", otherUid);
            args.putString("age", result.getBirth());
            args.putString("job", result.getJob());
            OtherBtmFragment fragment = new OtherBtmFragment();
            fragment.setArguments(args);
            loadMultipleRootFragment(R.id.id_btm_fragment, 0, fragment);
        }
    }
    //生日转年龄
    public String birthToAge(String brith) {
        String age = null;
        if (brith != null && !brith.equals("")) {
            Date date = parseBirthDate(brith);
            age = "";
            try {
                age = "" + AgeStarUtil.getAge(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String star = AgeStarUtil.getConstellation(date);
            LogUtil.debug("age: " + age + ";star: " + star);
        }
        return age;
    }

    public void showAgeAndJob(OtherInfo userInfo){
        try {
            // isNull is true only when the birth string is non-empty, which also rules out null.
            boolean isNullBirthday = !TextUtils.isEmpty(userInfo.getBirth());
            boolean isNullAge = userInfo.getBirth() != null;
            boolean isNull = isNullBirthday & isNullAge;
            //显示年龄
            if (isNull) {
                tvShowAge.setText(birthToAge(userInfo.getBirth()));
            } else {
                // With no birth value, the age text falls back to "25"; a missing job falls back
                // to the fixed job text below.
                tvShowAge.setText("25");
            }
            //显示职业
            if (!TextUtils.isEmpty(userInfo.getJob())) {
                tvShowJob.setText(userInfo.getJob());
            } else {
                tvShowJob.setText("主播");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActionSuccess(){
        // The current label text decides which way to flip. Following also resets the block label
        // to "not blocked", because a user cannot be both followed and blocked.
        if (pendingAction == 0) {
            if (tvCare.getText()!=null){
                if (tvCare.getText().equals(getString(R.string.details_key_follow))) {
                    tvCare.setText(getString(R.string.txt_follow_over));
                    tvCare.setSelected(true);
                    ivConcern.setSelected(true);
                    tvBlack.setText(getString(R.string.txt_make_blacklist));
                    tvBlack.setSelected(false);
                    ivBlack.setSelected(false);
                } else if (tvCare.getText().equals(getString(R.string.txt_follow_over))) {
                    tvCare.setText(getString(R.string.details_key_follow));
                    tvCare.setSelected(false);
                    ivConcern.setSelected(false);
                }
            }
        }else if(pendingAction == 1){
            // A successful block also resets the follow label and sets friendState to "0", so the
            // later toggle is skipped for this action.
            if (tvBlack.getText()!=null){
                if (tvBlack.getText().equals(getString(R.string.txt_make_blacklist))) {
                    tvBlack.setText(getString(R.string.tip_release_from_blacklist));
                    tvBlack.setSelected(true);
                    ivBlack.setSelected(true);
                    tvCare.setText(getString(R.string.details_key_follow));
                    tvCare.setSelected(false);
                    ivConcern.setSelected(false);
                    friendState = "0";
                } else if (tvBlack.getText().equals(getString(R.string.tip_release_from_blacklist))) {
                    tvBlack.setText(getString(R.string.txt_make_blacklist));
                    tvBlack.setSelected(false);
                    ivBlack.setSelected(false);
                }
            }

        }

        // The popup, if open, reloads its follow button after either action.
        if (livePopup != null) {livePopup.refreshFollow();}
        // Flips "0" to "1" or "1" to "0" after a successful follow or unfollow (a block has set
        // "0" above), so the private-live popup sees the current state.
        if (pendingAction == 0 && friendState!=null) {
            int friendNowState = Integer.valueOf(friendState);
            friendState = ""+((friendNowState + 1) % 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    //查看关注列表
    @OnClick(R.id.ll_concern)
    void getCareList(){
        // Both list screens are the same activity; the "data" extra ("concern" here, "funs" below)
        // selects the list shown for otherUid.
        Intent intent = new Intent(this, ConcernActivity.class);
        intent.putExtra("data","concern");
        intent.putExtra("uid",otherUid);
        startActivity(intent);
    }

    //查看粉丝列表
    @OnClick(R.id.ll_funs)
    void getFansList(){
        Intent intent = new Intent(this, ConcernActivity.class);
        intent.putExtra("data","funs");
        intent.putExtra("uid",otherUid);
        startActivity(intent);
    }


    @OnClick(R.id.other_item_black)
    void addBlackList() {
        // Blocking oneself is refused with a toast before any state changes.
        if (otherUid.equals(myUid)){
            ToastUtils.show(this, getString(R.string.tip_cannot_black_yourself));
            return;
        }
        // pendingAction is set before the confirm dialog appears, so a later success is treated as
        // a block toggle.
        pendingAction = 1;
        if (tvBlack.getText().equals(getString(R.string.txt_make_blacklist))) {
            // The dialog cannot be cancelled by back or outside taps; only its two buttons close
            // it, and only the positive one blocks.
            final CustomDialog dialog = new CustomDialog(this, R.layout.view_alertdialog, R.style.dialog_tran);
            dialog.show();//显示对话框
            dialog.setCancelable(false);
            Button posBtn = (Button) dialog.findViewById(R.id.btn_pos);//确定按钮
            Button negBtn = (Button) dialog.findViewById(R.id.btn_neg);//取消按钮
            TextView titleView = (TextView) dialog.findViewById(R.id.txt_title);
            TextView msgView = (TextView) dialog.findViewById(R.id.txt_msg);
            titleView.setText(R.string.tip_tip);
            msgView.setText(R.string.dialog_tip_blacklist);
            posBtn.setText(R.string.txt_make_blacklist);
            posBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    blockUser();
                }
            });
            negBtn.setText(R.string.btn_txt_cancel);
            negBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else if(tvBlack.getText().equals(getString(R.string.tip_release_from_blacklist))){
            // Unblocking is not confirmed. It sends state "0" through the same followUser call
            // that unfollows, then removes the user from the NIM blacklist; that removal only logs
            // its outcome.
            presenter.followUser(OtherActivity.this,otherUid,"0");//解除拉黑
            NIMClient.getService(FriendService.class).removeFromBlackList(otherUid).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    LogUtil.debug("网易云信解除拉黑成功");
                }

                @Override
                public void onFailed(int code) {
                    LogUtil.error("网易云信解除拉黑失败,错误码: " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    LogUtil.error("网易云信解除拉黑失败,异常: " + exception.getMessage());
                }
            });


        }

    }


    @OnClick(R.id.other_item_care)
    void addCareList() {
        if (otherUid.equals(myUid)){
            ToastUtils.show(this, getString(R.string.tip_cannot_follow_yourself));
            return;
        }
        pendingAction = 0;
        //关注操作
        if (!TextUtils.isEmpty(otherUid)){
            // The label picks the request: the follow text sends "1", and the followed text sends
            // "0" to unfollow.
            if (tvCare.getText().equals(getString(R.string.details_key_follow))) {
                presenter.followUser(OtherActivity.this,otherUid,"1");
            }else if (tvCare.getText().equals(getString(R.string.txt_follow_over))) {
                presenter.followUser(OtherActivity.this,otherUid,"0");
            }
        }
    }

    private void blockUser(){
        // State "2" asks the presenter to block. The NIM blacklist add runs in parallel and its
        // outcome is only logged, so the two can disagree.
        presenter.followUser(OtherActivity.this,otherUid,"2");
        NIMClient.getService(FriendService.class).addToBlackList(otherUid).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                LogUtil.debug("网易云信拉黑成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.error("网易云信拉黑失败,错误码: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.error("网易云信拉黑失败,异常: " + exception.getMessage());
            }
        });
    }

    @OnClick(R.id.ll_otherinformation)
    void sendMessage() {
        if (otherUid.equals(myUid)){
            ToastUtils.show(this, getString(R.string.tip_cannot_chat_yourself));
            return;
        }
        // The follow flag passed to the chat screen is "0" when the label shows the follow text,
        // and "1" for anything else.
        StartMessageActivity.start(this, otherUid, SessionTypes.getDefault(),"other",otherNickname,
                (getString(R.string.details_key_follow).equals(tvCare.getText())?"0":"1"));
    }

    /**
     * Opens this screen for a uid; initUIAndListener reads the "uid" extra set here.
     */
    public static void start(Context context,String uid) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }


    // The controls of an older layout, bound by OtherActivity_Unbinder.
    void clickdynamic() {
        // These two tab switches rely on the bottom fragment that onOtherInfoLoaded adds after the
        // first non-null load.
        findFragment(OtherBtmFragment.class).showDynamicTab();
    }

    void clickTag() {
        findFragment(OtherBtmFragment.class).showInfoTab();
    }

    /**
     * Thin forwarders that reuse the handlers bound to the current layout.
     */
    void clickapply() {
        addCareList();
    }

    void more() {
        addBlackList();
    }

    void clickGift() {
        Contribution();
    }

    void clickMessage() {
        sendMessage();
    }

    void rl_video_click() {
        // performClick runs whatever listener showLiveState last attached to the live button.
        ll_start_live.performClick();
    }

    public OtherComponent getActivityComponent() {
        return activityComponent;
    }

    //显示贡献排行
    @OnClick(R.id.rl_contribution_list)
    void Contribution() {
        // The "UID" extra names whose contribution chart to show.
        Intent intent = new Intent(OtherActivity.this, ContributionchartsActivity.class);
        intent.putExtra("UID", otherUid);
        intent.putExtra(fromTag, "OtherActivity");
        startActivity(intent);
    }

    @Override
    public void onContributionList(List<OtherInfo> data) {
        showContributionIcons(data);
    }

    @Override
    public void showLiveState(final OtherBean bean) {
        LogUtil.debug("live: " + bean.getLive().getStatus());
        if (bean.getLive().getStatus() == 1) {
            ll_start_live.setVisibility(View.VISIBLE);
            //点击按钮开始直播
            ll_start_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityStack.getInstance().hasActivity(WatchLiveActivity.class)) {
                        ToastUtils.show(OtherActivity.this, getString(R.string.tip_unable_start_live));
                    } else if (ActivityStack.getInstance().hasActivity(AnchorActivity.class)) {
                        ToastUtils.show(OtherActivity.this, getString(R.string.tip_unable_start_live_1));
                    } else {
                        startLiveOrWatch(bean);
                    }
                }
            });
        } else {
            ll_start_live.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleWatchLiveResult(String reason, final OtherBean otherBean) {
        if (!TextUtils.isEmpty(reason)) {
            if ("0".equals(reason)) {
                int diamond = Integer.valueOf(presenter.getUserInfo().getDiamond());
                int costDiamond = Integer.valueOf(otherBean.getLive().getLive_cost());
                if (diamond < costDiamond) {
                    ToastUtils.show(OtherActivity.this, getString(R.string.tip_watch_prilive_error));
                } else {
                    // friendState is empty when no profile load has set it; the value then comes
                    // from this bean's info.
                    if (TextUtils.isEmpty(friendState)){ //若没有，则重新获取
                        friendState = ""+otherBean.getInfo().getFriend();
                    }
                    PriLivePopWindow.LiveEntryPopupBuilder builder = new PriLivePopWindow.LiveEntryPopupBuilder();
                    builder.setCost("" + otherBean.getLive().getLive_cost());//共需要多少钻
                    builder.setFriend(""+friendState);//当前关注状态
                    builder.setIcon(otherBean.getInfo().getIcon());//用户头像
                    builder.setLevel(otherBean.getInfo().getLevel());//用户等级
                    builder.setNickName(otherBean.getInfo().getNickname());//用户nickname
                    // An open popup is reused, and show receives the new data from the builder.
                    if (livePopup == null) {

                        livePopup = new PriLivePopWindow(OtherActivity.this, ll_start_live);
                    }
                    livePopup.show(builder);//设置数据
                    livePopup.setListener(new PriLivePopWindow.LiveEntryPopupListener() {//弹框监听
                        @Override
                        public void onClickFollow(String state) {//关注
                            // Follow requests from the popup set pendingAction to 0, so
                            // onActionSuccess toggles the labels, refreshes the popup and flips
                            // friendState.
                            pendingAction = 0;
                            presenter.followUser(OtherActivity.this,otherBean.getInfo().getUid(),state);
                        }

                        @Override
                        public void onClickClose() {//关闭弹窗
                            if (livePopup != null) {
                                livePopup.dismiss();
                                livePopup = null;
                            }
                        }

                        @Override
                        public void onClickEntry() {//进入直播间
                            // The popup is dismissed and dropped before entering, so a later check
                            // builds a fresh one.
                            if (livePopup != null) {
                                livePopup.dismiss();
                                livePopup = null;
                            }
                            startWatchLive(otherBean);
                        }
                    });
                }
            } else {
                startWatchLive(otherBean);
            }

        }
    }

    public void startLiveOrWatch(OtherBean other){
        // Live type 1 needs the presenter's paid check, whose answer comes back through
        // handleWatchLiveResult; every other type enters directly.
        if (other.getLive().getLive_type() == 1) {//私密直播
            presenter.checkPaidLive(other.getLive().getId(),other);
        } else{
            startWatchLive(other);
        }
    }

    private void startWatchLive(OtherBean other) {//进入观看直播
        // Everything WatchLiveActivity receives is copied from the live and info parts of the
        // bean.
        Intent intent = new Intent(OtherActivity.this, WatchLiveActivity.class);
        intent.putExtra("roomid", other.getLive().getRoomid());
        intent.putExtra("uid", other.getInfo().getUid());
        intent.putExtra("rtmpurl", other.getLive().getRtmpurl());
        intent.putExtra("icon", other.getInfo().getIcon());
        intent.putExtra("id", other.getLive().getId());
        intent.putExtra("level", other.getInfo().getLevel());
        intent.putExtra("sex", other.getInfo().getSex());
        intent.putExtra("causerie", other.getInfo().getCauserie());
        intent.putExtra("nickname", other.getInfo().getNickname());
        startActivity(intent);
    }

    private void showContributionIcons(List<OtherInfo> contributionList) {
        // The top-contributor badge is shown when at least one contributor exists.
        if (contributionList != null && contributionList.size() > 0) {
            iv_first.setVisibility(View.VISIBLE);
        } else {
            iv_first.setVisibility(View.GONE);
        }
        //最多显示前三名，不足三名时只显示已有的
        int count = contributionList == null ? 0 : Math.min(3, contributionList.size());
        for (int i = 0; i < count; i ++) {
            contributionIcons.get(i).setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageRes(getActivity(),contributionList.get(i).getIcon_small(), contributionIcons.get(i),R.drawable.contribution_default_icon);
        }
    }
    //显示年龄
    public void showBirthAge(String birth) {
        // Computes and logs the age and constellation only. A getAge failure leaves age as "", but
        // a parse failure in parseBirthDate is not caught here.
        if (birth != null && !birth.equals("")) {
            Date date = parseBirthDate(birth);
            String age ="";
            String star = "";
            try {
                age = "" + AgeStarUtil.getAge(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            star = AgeStarUtil.getConstellation(date);
            LogUtil.debug("age: " + age + ";star: " + star);
        }
    }

    //生日为秒级时间戳
    private Date parseBirthDate(String birth) {
        // The birth value is in seconds and is multiplied as a long to get milliseconds, e.g.
        // "1000" becomes 1000000. Non-digit input throws NumberFormatException.
        long timeLong = Long.parseLong(birth) * 1000L;
        Date date = new Date(timeLong);
        return date;

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stores the same result as the back icon and finishes. It returns false
        // without calling super, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResultAndFinish();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a dialog with the enlarged middle-size avatar; it keeps an explicit reference to the
     * activity to build the dialog and load the image.
     */
    static class AvatarClickListener extends NoDoubleClickListener {
        final OtherActivity activity;
        final OtherInfo userInfo;

        AvatarClickListener(OtherActivity activity, OtherInfo otherInfo) {
            this.activity = activity;
            this.userInfo = otherInfo;
        }

        @Override
        protected void onNoDoubleClick(View v) {
            final CustomDialog customDialog = new CustomDialog(activity,
                    R.layout.show_icon_dialog, R.style.dialog_tran, 0, true);
            LinearLayout iconBack = (LinearLayout) customDialog.findViewById(R.id.ll_icon_back);
            // Tapping the dialog's backdrop dismisses it through AvatarDialogCloseListener.
            iconBack.setOnClickListener(new AvatarDialogCloseListener(this, customDialog));
            ImageView imageView = (ImageView) customDialog.findViewById(R.id.iv_my_icon);
            GlideImageLoader.loadHallImage(activity.getActivity(),this.userInfo.getIcon_middle(), imageView);
            customDialog.show();
        }
    }

    /**
     * Dismisses the avatar dialog it was built with.
     */
    static class AvatarDialogCloseListener implements View.OnClickListener {
        CustomDialog dialog;
        AvatarClickListener parent;

        AvatarDialogCloseListener(AvatarClickListener parent, CustomDialog customDialog) {
            this.parent = parent;
            this.dialog = customDialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }
}
