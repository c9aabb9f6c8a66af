/*
 * Declares every server call as a Retrofit method: each returns an Observable that sends its
 * request when subscribed, and Gson turns the reply into the named bean. Most are form posts whose
 * @Field names are the keys the server reads, so a Java parameter can be renamed but a @Field
 * string cannot. Retrofit leaves out a field whose value is null, so passing null drops that key
 * instead of sending empty text.
 */
package com.zennetro.kay.youchat.data.api;

import com.zennetro.kay.youchat.bean.AddressBean;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.DanmuBean;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.IsPayLiveBean;
import com.zennetro.kay.youchat.bean.LeaveRoomBean;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.PublishMomentsBean;
import com.zennetro.kay.youchat.bean.SensitiveBean;
import com.zennetro.kay.youchat.bean.ShareObtainDiamondBean;
import com.zennetro.kay.youchat.bean.SplashBean;
import com.zennetro.kay.youchat.bean.anchor.LiveFinishBean;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.chat.FollowBean;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.chat.SendGiftResult;
import com.zennetro.kay.youchat.bean.chat.WatcherList;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.CreateLiveRoomData;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDtailsBean;
import com.zennetro.kay.youchat.bean.momoents.ReleaseBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The app's REST server. Every call but the open ones carries the signed-in Session's live token;
 * two names on one path are the same call made by different screens.
 */
public interface ApiService {

    // users
    @FormUrlEncoded @POST("user/me")
    Observable<UserInfo> getLiveData(@Field("uid") String uid, @Field("token") String token);

    /**
     * Arguments go in declared order: token comes first here, unlike getLiveData above, which
     * takes uid first.
     */
    @FormUrlEncoded @POST("user/info")
    Observable<OtherBean> getOtherInfo(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded @POST("user/status")
    Observable<Status> getStatus(@Field("token") String token, @Field("uid") String uid);

    /**
     * follow and followUser send the same three fields; type is passed through exactly as given.
     */
    @FormUrlEncoded @POST("user/follow")
    Observable<FollowBean> follow(@Field("token") String token, @Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded @POST("user/follow")
    Observable<FollowBean> followUser(@Field("token") String token, @Field("uid") String uid, @Field("type") String type);

    /**
     * Returns a bare JSON array of strings, so the reply body must be an array. The two-argument
     * getFollowList below posts to guard/list and returns another type; the argument count picks
     * which one runs.
     */
    @FormUrlEncoded @POST("user/follows")
    Observable<List<String>> getFollowList(@Field("token") String token);

    /**
     * page is sent as text, as in every paged call here; convert an int page with String.valueOf.
     */
    @FormUrlEncoded @POST("user/contributions")
    Observable<WatcherList> getContributions(@Field("token") String token, @Field("uid") String uid, @Field("page") String page);

    /**
     * Sends only version, so it can run before any Session exists.
     */
    @FormUrlEncoded @POST("app/sensitive")
    Observable<SensitiveBean> getSensitiveWords(@Field("version") String version);

    /**
     * GET calls carry no form body and no token.
     */
    @GET("app/splash")
    Observable<SplashBean> getSplash();

    @GET("app/address")
    Observable<AddressBean> loadAddress();

    // hall
    @FormUrlEncoded @POST("live/list")
    Observable<List<LiveRoom>> getLiveRooms(@Field("token") String token, @Field("type") String type, @Field("page") String page);

    /**
     * Returns a bare JSON array, like getLiveRooms; a reply that is an object instead makes Gson
     * fail and the Observable end with an error.
     */
    @FormUrlEncoded @POST("live/category")
    Observable<List<LiveRoom>> getLiveRoomsByCategory(@Field("token") String token, @Field("area") String area, @Field("type") String type, @Field("page") String page);

    /**
     * Same GroupNewsBean reply as getGroupNews below.
     */
    @FormUrlEncoded @POST("live/follow")
    Observable<GroupNewsBean> getFollowLiveRooms(@Field("token") String token, @Field("page") String page);

    @FormUrlEncoded @POST("live/pay")
    Observable<IsPayLiveBean> isPayLive(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded @POST("live/pay")
    Observable<IsPayLiveBean> getPayLiveStatus(@Field("token") String token, @Field("id") String id);

    // moments
    @FormUrlEncoded @POST("moments/group")
    Observable<GroupNewsBean> getGroupNews(@Field("token") String token, @Field("page") String page);

    /**
     * uid picks whose moments are listed; the reply's group holds them.
     */
    @FormUrlEncoded @POST("moments/release")
    Observable<ReleaseBean> getReleaseList(@Field("token") String token, @Field("uid") String uid, @Field("page") String page);

    /**
     * Reads a page of comments; the four-argument overload of the same name posts to
     * moments/comment instead, and Java picks between them by argument count.
     */
    @FormUrlEncoded @POST("moments/comments")
    Observable<CommentListBean> getCommentList(@Field("token") String token, @Field("cid") String cid, @Field("page") String page);

    /**
     * content comes before to_uid here but after it in replyComment; both are Strings, so swapped
     * arguments compile and send the text in the wrong field.
     */
    @FormUrlEncoded @POST("moments/comment")
    Observable<CommentListBean> getCommentList(@Field("token") String token, @Field("cid") String cid, @Field("content") String content, @Field("to_uid") String toUid);

    @FormUrlEncoded @POST("moments/comment")
    Observable<CommentListBean> replyComment(@Field("token") String token, @Field("cid") String cid, @Field("to_uid") String toUid, @Field("content") String content);

    /**
     * Takes no page; getSupportListPage is the paged form on moments/supports.
     */
    @FormUrlEncoded @POST("moments/support")
    Observable<SupportListBean> getSupportList(@Field("token") String token, @Field("cid") String cid);

    @FormUrlEncoded @POST("moments/supports")
    Observable<SupportListBean> getSupportListPage(@Field("token") String token, @Field("cid") String cid, @Field("page") String page);

    /**
     * cid is the moment's id as MomentsBean.getCid returns it.
     */
    @FormUrlEncoded @POST("moments/delete")
    Observable<Status> deleteMoment(@Field("token") String token, @Field("cid") String cid);

    // guards
    @FormUrlEncoded @POST("guard/info")
    Observable<OtherBean> getGuardList(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded @POST("guard/list")
    Observable<FollowPeopleList> getFollowPeopleList(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded @POST("guard/list")
    Observable<FollowPeopleList> getFollowList(@Field("token") String token, @Field("uid") String uid);

    /**
     * Posts to guard/detail, the same path as loadRoomDetail; the call on guard/buy is
     * buyAnchorGuard below.
     */
    @FormUrlEncoded @POST("guard/detail")
    Observable<BuyAnchorGuardBean> buyGuard(@Field("token") String token, @Field("uid") String uid, @Field("to_uid") String toUid);

    /**
     * months and pay_type are text, so String.valueOf(3) sends months=3.
     */
    @FormUrlEncoded @POST("guard/buy")
    Observable<BuyAnchorGuardBean> buyAnchorGuard(@Field("token") String token, @Field("to_uid") String toUid, @Field("months") String months, @Field("pay_type") String payType);

    // anchor
    @FormUrlEncoded @POST("live/create")
    Observable<CreateLiveRoomData> createLiveRoom(@Field("token") String token, @Field("title") String title, @Field("coin_type") String coinType, @Field("cost") String cost);

    /**
     * id is the live id from CreateLiveRoomData.InfoBean.getId, and page pages the reply.
     */
    @FormUrlEncoded @POST("live/status")
    Observable<LiveRoomStatus> getLiveRoomStatus(@Field("token") String token, @Field("id") String liveId, @Field("page") String page);

    /**
     * Sends only the token, so no live id goes with it; the reply is a LiveFinishBean.
     */
    @FormUrlEncoded @POST("live/finish")
    Observable<LiveFinishBean> finishLive(@Field("token") String token);

    /**
     * Posts to live/card and answers with an OtherBean, the same shape as getOtherInfo.
     */
    @FormUrlEncoded @POST("live/card")
    Observable<OtherBean> muteUser(@Field("token") String token, @Field("uid") String uid, @Field("anchor_uid") String anchorUid);

    /**
     * All five fields are text, so numeric values must be converted before the call.
     */
    @FormUrlEncoded @POST("live/member")
    Observable<Status> updateLiveSettings(@Field("token") String token, @Field("room") String room, @Field("uid") String uid, @Field("type") String type, @Field("value") String value);

    @FormUrlEncoded @POST("live/danmu")
    Observable<DanmuBean> getDanmuStatus(@Field("token") String token);

    @FormUrlEncoded @POST("live/manager")
    Observable<Status> setRoomManager(@Field("token") String token, @Field("room") String room, @Field("uid") String uid);

    @FormUrlEncoded @POST("live/state")
    Observable<Status> updateStatus(@Field("token") String token, @Field("uid") String uid, @Field("state") String state);

    // watching
    @FormUrlEncoded @POST("live/enter")
    Observable<Status> loadLiveToken(@Field("token") String token, @Field("room") String room);

    /**
     * Parameter names differ from the fields: id fills uid and type fills to_uid, so pass
     * arguments by position as in buyGuard.
     */
    @FormUrlEncoded @POST("guard/detail")
    Observable<BuyAnchorGuardBean> loadRoomDetail(@Field("token") String token, @Field("uid") String id, @Field("to_uid") String type);

    /**
     * The room argument fills the uid field.
     */
    @FormUrlEncoded @POST("guard/list")
    Observable<FollowPeopleList> loadRoomInfo(@Field("token") String token, @Field("uid") String room);

    /**
     * num is an int that Retrofit sends as text, so 10 goes as num=10; the reply's SendMsg carries
     * the anchor's bills after the gift.
     */
    @FormUrlEncoded @POST("gift/send")
    Observable<SendGiftResult> sendGift(@Field("token") String token, @Field("to_uid") String toUid, @Field("id") String giftId, @Field("num") int num);

    @FormUrlEncoded @POST("live/gag")
    Observable<OtherBean> setGag(@Field("token") String token, @Field("room") String room, @Field("uid") String uid);

    /**
     * Answers with a LiveRoomStatus, the type getLiveRoomStatus returns, not a Status.
     */
    @FormUrlEncoded @POST("live/admin")
    Observable<LiveRoomStatus> setAdmin(@Field("token") String token, @Field("id") String liveId, @Field("uid") String uid);

    /**
     * Sends the token only, like finishLive.
     */
    @FormUrlEncoded @POST("live/leave")
    Observable<LeaveRoomBean> leaveRoom(@Field("token") String token);

    @FormUrlEncoded @POST("live/danmu")
    Observable<DanmuBean> loadOnlineList(@Field("token") String token);

    @FormUrlEncoded @POST("live/kick")
    Observable<Status> blockUser(@Field("token") String token, @Field("id") String liveId, @Field("uid") String uid);

    @FormUrlEncoded @POST("share/diamond")
    Observable<ShareObtainDiamondBean> queryShareDiamond(@Field("token") String token, @Field("uid") String uid);

    /**
     * diamond is text as well, so convert a number with String.valueOf before the call.
     */
    @FormUrlEncoded @POST("share/tip")
    Observable<Status> sendDiamondTip(@Field("token") String token, @Field("id") String liveId, @Field("code") String code, @Field("diamond") String diamond, @Field("type") String type);

    /**
     * From here down to closeLive every call answers with a bare Status, so success is read only
     * from its status code.
     */
    @FormUrlEncoded @POST("live/level")
    Observable<Status> changeRoomLevel(@Field("token") String token, @Field("id") String liveId, @Field("level") String level);

    @FormUrlEncoded @POST("live/op")
    Observable<Status> changeRoomStatus(@Field("token") String token, @Field("id") String liveId, @Field("op") String op);

    @FormUrlEncoded @POST("live/roomgag")
    Observable<Status> setRoomGag(@Field("token") String token, @Field("id") String liveId, @Field("type") String type);

    @FormUrlEncoded @POST("live/lock")
    Observable<Status> loadRoomBanList(@Field("token") String token, @Field("id") String liveId);

    @FormUrlEncoded @POST("live/unmanager")
    Observable<Status> removeManager(@Field("token") String token, @Field("uid") String uid);

    @FormUrlEncoded @POST("live/check")
    Observable<Status> loadRoomStatus(@Field("token") String token, @Field("room") String room);

    @FormUrlEncoded @POST("live/profile")
    Observable<Status> fetchProfile(@Field("token") String token, @Field("id") String id);

    /**
     * setTop and setRecommend share one shape: the live id plus a flag text sent as given.
     */
    @FormUrlEncoded @POST("live/top")
    Observable<Status> setTop(@Field("token") String token, @Field("id") String liveId, @Field("flag") String flag);

    @FormUrlEncoded @POST("live/recommend")
    Observable<Status> setRecommend(@Field("token") String token, @Field("id") String liveId, @Field("flag") String flag);

    /**
     * Takes a uid, not a live id, unlike finishLive, which sends only the token.
     */
    @FormUrlEncoded @POST("live/close")
    Observable<Status> closeLive(@Field("token") String token, @Field("uid") String uid);

    // profile
    @FormUrlEncoded @POST("user/concern")
    Observable<FollowPeopleList> getConcernList(@Field("token") String token, @Field("uid") String uid, @Field("type") String type);

    /**
     * The music calls answer with MusicBean; searchMusic sends the keyword as typed, form-encoded
     * by Retrofit.
     */
    @FormUrlEncoded @POST("music/hot")
    Observable<MusicBean> loadHotMusic(@Field("token") String token);

    @FormUrlEncoded @POST("music/search")
    Observable<MusicBean> searchMusic(@Field("token") String token, @Field("keyword") String keyword);

    /**
     * Returns the raw ResponseBody, which Gson does not touch; the subscriber must read it and
     * close it, or the connection stays held.
     */
    @FormUrlEncoded @POST("app/ip")
    Observable<okhttp3.ResponseBody> getIPLocation(@Field("token") String token);

    @FormUrlEncoded @POST("live/notice")
    Observable<MomentDtailsBean> getNotices(@Field("token") String token);

    @Multipart @POST("moments/publish")
    Observable<PublishMomentsBean> publishMoment(@Part("token") RequestBody token, @Part("msg") RequestBody msg, @Part List<MultipartBody.Part> images);
}
