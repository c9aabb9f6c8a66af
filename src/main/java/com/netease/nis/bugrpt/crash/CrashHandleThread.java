/*
 * Uploads one crash report on its own thread and caches it on disk when the upload fails. run
 * takes a lock shared by every instance and checks the per-report send limit. It then builds the
 * payload via getCrashInfoPostData and getCrashInfoData, which gather app, device, extended, user
 * and SDK-version data into JSON. Finally it sends the payload and either increments the send
 * count or calls flush. run reads the context, strategy, cache directory and version given through
 * the chained setters, so these are set before the thread starts.
 */
package com.netease.nis.bugrpt.crash;

import android.content.Context;
import android.util.Log;

import com.netease.nis.bugrpt.CrashHandler;
import com.netease.nis.bugrpt.tool.AppInfo;
import com.netease.nis.bugrpt.tool.CacheHelper;
import com.netease.nis.bugrpt.tool.Common;
import com.netease.nis.bugrpt.tool.DeviceInfo;
import com.netease.nis.bugrpt.tool.HttpUtil;
import com.netease.nis.bugrpt.tool.SharedPrefUtil;
import com.netease.nis.bugrpt.user.UserStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送crash信息,失败时写缓存
 */
public class CrashHandleThread extends Thread implements Runnable
{
  //线程锁
  private static ReentrantLock mLock = new ReentrantLock();
  /**
   * Holds self-track entries recording payload part lengths, such as "head:120"; only
   * flushSelfTrack reads them.
   */
  private LinkedList<String> mCacheItemList = new LinkedList<String>();

  //成员变量
  private CrashDetailBean mBean = null;
  private UserStrategy mUserStrategy = null;
  private Context mContext = null;
  private JSONObject mVersion = new JSONObject();
  private String mCacheDir = "";
  /**
   * Stays true until a send or a cache write succeeds, so flush writes the payload at most once
   * after a successful write.
   */
  private boolean mNeedCache = true;
  /**
   * Filled by run before sending; it stays empty if payload building failed, and in that case
   * flush writes nothing.
   */
  private String mPostData = "";
  private boolean mbIdel = true;

  // 构造函数
  public CrashHandleThread(CrashDetailBean bean)
  {
    mBean = bean;
  }

  // 同步缓存
  public synchronized void flush()
  {
    // A failed write leaves mNeedCache true, so a later flush call retries the write; synchronized
    // keeps this call and the one from run from writing twice.
    if(mNeedCache && !mPostData.equals(""))
    {
      mNeedCache = !CacheHelper.getInstance().writeCrashLog(mPostData, mCacheDir);
    }
  }
  
  //是否空闲
  public CrashHandleThread setIdel(boolean bInde)
  {
    mbIdel = bInde;
    return this;
  }

  //设置上下文
  public CrashHandleThread setContext(Context context)
  {
    mContext = context;
    return this;
  }

  //设置用户策略
  public CrashHandleThread setUserStrategy(UserStrategy strategy)
  {
    mUserStrategy = strategy;
    return this;
  }

  //设置缓存目录
  public CrashHandleThread setCacheDir(String dir)
  {
    mCacheDir = dir;
    return this;
  }

  //设置sdk版本号
  public CrashHandleThread setSdkVersion(JSONObject object)
  {
    mVersion = object;
    return this;
  }

  @Override
  public void run()
  {
     // Because the lock is static, only one instance sends at a time and several crash threads
     // queue up instead of uploading in parallel.
     mLock.lock();
    try
    {
      // The limit is checked and incremented per bean through SharedPrefUtil; only successful
      // sends are counted, so failed attempts do not use up the limit.
      SharedPrefUtil pref = new SharedPrefUtil(mContext);
      //没有到达上限个数,才进行上传
      if(pref.isReachLimitCount(mBean) == false)
      {
        Log.d("bugrpt", Thread.currentThread().getName() + " is runing");
        // Any exception while assembling the payload yields an empty string here rather than
        // propagating.
        mPostData = getCrashInfoPostData(mBean, true);
        boolean bSucc = HttpUtil.send(mPostData, HttpUtil.DataType.CRASHINFO_UPLOAD,mbIdel);
        if(bSucc == true)
        {
          // Cleared so a later flush call does not cache a report that was already sent.
          mNeedCache = false;
          Log.d("bugrpt", "Thread send success");
          pref.increaseCrashSendCount(mBean);
        }
        else
        {
          Log.d("bugrpt", "Thread send failed");
          flush();
        }
      }
      else
      {
        Log.d("bugrpt", "Already reached limited count");
      }
    }
    catch (Exception e)
    {
      Log.d("bugrpt", "Exception in thread");
      e.printStackTrace();
    }
    finally
    {
      mLock.unlock();
    }
  }

  //组装crash扩展信息
  private JSONObject getCrashExtendsInfo(Context context, CrashDetailBean bean)
  {
    JSONObject extendsCrashInfo = new JSONObject();
    try
    {
      // Each getter may return null or an empty value; a JSONException is swallowed and the partly
      // filled object is still returned.
      extendsCrashInfo.put("ThreadInfo", bean.getAllThreadStack());
      extendsCrashInfo.put("Syslog", bean.getSysLog(context));
      extendsCrashInfo.put("AnrMessage", bean.getAnrMsg());
      extendsCrashInfo.put("AnrTrace", bean.getAnrTraceInfo());
    }
    catch (Exception ex)
    {
      //ignore
    }
    return extendsCrashInfo;
  }

  //获取渠道信息
  private  String getChannelInternal(Context context)
  {
    // These meta-data keys are tried in order and the first non-empty value wins. For example, if
    // the first key is empty and the second holds "x", the result is "x"; if none match, the
    // result is "".
    String[] channelItems = {"UMENG_CHANNEL", "TD_CHANNEL_ID", "CHANNEL"};
    String channel = "";
    for(String item : channelItems)
    {
      channel = AppInfo.getChannelFromXml(context, item);
      if(!Common.isNullOrNil(channel))
      {
        return channel;
      }
    }
    return "";
  }

  //获取用户自定义的相关信息
  private JSONObject getUserExtraInfo(Context context)
  {
    String channel = "";
    String userId= "";
    String userTag = "";
    String scene = "";
    String log = "";

    // Without a strategy, every field stays an empty string.
    if(mUserStrategy != null)
    {
      channel = mUserStrategy.getChannel();
      userId = mUserStrategy.getUserId();
      userTag = mUserStrategy.getUserTag();
      scene = mUserStrategy.getScene();
      log = mUserStrategy.getTrackLog();
    }

    // A channel from the strategy takes precedence; the manifest lookup runs only when it is null
    // or empty.
    if(Common.isNullOrNil(channel))
    {
      channel = getChannelInternal(context);
    }
    Log.d("bugrpt", "channel:" + channel);

    JSONObject extendsCrashInfo = new JSONObject();

    try
    {
      extendsCrashInfo.put("Channel", channel);
      extendsCrashInfo.put("UserId", userId);
      extendsCrashInfo.put("UserTag", userTag);
      extendsCrashInfo.put("Scene", scene);
      extendsCrashInfo.put("UserLog", log);
    }
    catch (Exception ex)
    {
      //ignore
    }

    return extendsCrashInfo;
  }

  //获取用户自定义的rep数据
  private JSONObject getUserParam()
  {
    JSONObject userDefineParam = new JSONObject();
    if(mUserStrategy != null)
    {
      userDefineParam = mUserStrategy.getUserDefineParam();
    }

    return userDefineParam;
  }

  /**
   * 组装crash信息数据
   *
   */
  private String getCrashInfoData(CrashDetailBean bean, boolean bEncrypt)
  {
    String sendStr = "";
    JSONObject data = new JSONObject();

    try
    {
      Context context = mContext;
      String appName = new AppInfo().getApplicationName(context);
      String appVer =  mUserStrategy.getAppVersion(context);
      String packageName = context.getPackageName();

      //超过最大长度后,要截断
      String crashInfo = Common.truncateUserInput(bean.getCrashInfo(), 98304);
      data.put("crashinfo", crashInfo);
      data.put("appname", appName);
      data.put("version", appVer);
      data.put("packagename", packageName);

      String presetTag = bean.getPlatformTag();
      Log.d("bugrpt", "platform tag:" + presetTag);
      data.put("tag", presetTag);

      String type = bean.getExceptionType();
      Log.d("bugrpt", "type:" + type);
      data.put("exceptiontype", type);

      JSONObject extendCrashInfo = getCrashExtendsInfo(context, bean);
      data.put("crashinfoExtends", extendCrashInfo);

      data.put("machineInfo", DeviceInfo.collectDeviceInfo(context,CrashHandler.getInstance().getStartTime()));

      // Runs on the possibly truncated text. At this point the track list holds the head-length
      // entry; the data length is added only after this method returns.
      flushSelfTrack(crashInfo);

      JSONObject userExtraInfo = getUserExtraInfo(context);
      data.put("extraInfo", userExtraInfo);

      JSONObject userParam = getUserParam();
      data.put("userParam", userParam);

      JSONObject sdkVersion = getFmtSdkVersion();
      data.put("sdkversion", sdkVersion);

      //加密
      if(bEncrypt == true)
      {
        // Encryption covers the whole JSON string; when bEncrypt is false, the plain JSON is
        // returned.
        sendStr = Common.encryptData(data.toString());
      }
      else
      {
        sendStr = data.toString();
      }
    }
    catch (Exception e)
    {
      Log.d("bugrpt", "exception in getCrashInfoData");
      //ignore
    }

    // sendStr is assigned only at the end of the try block, so any exception above returns an
    // empty string.
    return sendStr;
  }

  //获取发送内容
  private String getCrashInfoPostData(CrashDetailBean bean, boolean bEncrypt)
  {
    String postRetString = "";
    try
    {
      // b records whether any data was produced; without data, no body is formatted and "" is
      // returned even though the head was built.
      boolean b = false;
      Map<String, String> bodyMap = new HashMap<String, String>();

      String crashPushHead = HttpUtil.getProtocolHeaderData(mUserStrategy.getAppID(mContext), bEncrypt);
      bodyMap.put("head", crashPushHead);
      addSelfTrack("head:" + crashPushHead.length());

      String data = getCrashInfoData(bean, bEncrypt);
      if(!data.equals(""))
      {
        bodyMap.put("data", data);
        b = true;
        addSelfTrack("data:" + data.length());
      }

      //有数据时才组装发送内容
      if(b == true)
      {
        postRetString = HttpUtil.fmtPostData(bodyMap, "UTF-8");
      }
    }
    catch(Exception e)
    {
      Log.d("bugrpt", "exception in getCrashInfoPostData");
      //ignore
    }
    return postRetString;
  }

  /**
   * Rewrites each string entry to carry its key as a prefix, so {"k":"v"} becomes {"k":"k:v"};
   * entries of other types are dropped with a log line.
   */
  public JSONObject getFmtSdkVersion()
  {
    JSONObject fmt = new JSONObject();
    Iterator<String> it = mVersion.keys();
    String key = "";
    Object element = null;
    try
    {
      while(it.hasNext())
      {
        key = it.next();
        element = mVersion.get(key);

        if(element instanceof String)
        {
          fmt.put(key, (key + ":" + (String) element));
        }
        else
        {
          Log.d("bugrpt", "Unknown sdk version type");
        }
      }
    }
    catch (JSONException e)
    {
      // A JSONException stops the loop, but the keys copied before it are still returned.
      e.printStackTrace();
    }

    return fmt;
  }

  //自身跟踪信息记录
  private void addSelfTrack(String value)
  {
    try
    {
      // Failures are swallowed so tracking cannot interrupt payload assembly.
      if(mCacheItemList != null)
      {
        mCacheItemList.add(value);
      }
    }
    catch (Exception e)
    {
      //ignor
    }
  }

  //自身出错时输出跟踪信息
  private void flushSelfTrack(String errString)
  {
    try
    {
      // Both substrings must appear in the text; for any other crash nothing is emitted.
      if((errString.contains("java.lang.OutOfMemoryError")) && (errString.contains("bugrpt")))
      {
        for(String item : mCacheItemList)
        {
          // Entries are not removed afterwards, so a second call would replay them again.
          CrashHandler.leaveBreadcrumb(item);
        }
      }
    }
    catch (Exception e)
    {
      //ignore
    }
  }
}
