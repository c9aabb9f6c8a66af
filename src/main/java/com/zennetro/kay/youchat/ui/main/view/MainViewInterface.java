/*
 * Groups the callback contracts that the main screens implement so that loaded data or failures
 * can be pushed into them. Each nested interface serves one screen. View takes moment news, paged
 * live-room lists, notice counts, support lists and comment lists. MainView takes follows,
 * client-update prompts and room entry. MeView takes contributions and user info. ServiceView
 * takes notice details.
 */
package com.zennetro.kay.youchat.ui.main.view;

import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDetailsCountBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDtailsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;

import java.util.List;

public interface MainViewInterface {
     /**
      * Success and error callbacks come in pairs for news and live rooms, so an implementor must
      * handle both to leave its list in a defined state.
      */
     interface View  {
        /**
         * 更新动态列表
         */
        void showGroupNewsList(GroupNewsBean kindsListBean, int random);
        /**
         * 显示动态列表异常错误
         */
        void showGroupNewsError();
        /**
         * 显示列表实况
         */
        void showLiveRoomList(List<LiveRoom> msg, int page);
        /**
         * 显示列表实况异常错误
         */
        void showLiveRoomListError();
        /**
         * 更新消息通知条数
         */
        void updataNoticeConunts(MomentDetailsCountBean bean);
        /**
         * 更新点赞列表
         */
        void updateAllSupportList(SupportListBean bean);
        /**
         * 更新所有评论列表
         */
        void updateAllCommentList(CommentListBean mAllCommentlistBean, int random);
    }

    /**
     * Host-screen callbacks: entryLiveRoom is keyed only by the room id string, and updateFollow
     * carries no data, so the implementor must reload its follow state itself.
     */
    interface MainView  {
        void showFollowList(List<String> followList);
        void showUpdateDialog(NewClientBean jsonToObject);
        void entryLiveRoom(String roomId);
        void updateFollow();
    }

    /**
     * Profile-screen callbacks, each carrying a whole replacement list or user object.
     */
    interface MeView {
        void updatacontributionslist(List<OtherInfo> contributionslist);
        void updateUserInfo(UserInfo userInfo);
    }

    interface ServiceView {
        /**
         * 更新公告信息
         */
        void updataNoticeDetails(MomentDtailsBean bean);
    }

}
