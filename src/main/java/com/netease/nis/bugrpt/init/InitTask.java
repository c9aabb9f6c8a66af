/*
 * Uploads an app-start record at most once per successful calendar day. run compares a date stored
 * in the "InitTag" preferences with today, and builds a form-encoded body from a protocol header
 * and a JSON payload of app and device fields. It sends that body through HttpUtil and writes
 * today's date back only when the send reports success. The constructor's context and the strategy
 * from setUserStrategy must both be set before run, because the header and payload read the app ID
 * and version from that strategy. A failed send leaves the stored date alone, so a later run on
 * the same day tries again.
 */
package com.netease.nis.bugrpt.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.netease.nis.bugrpt.tool.AppInfo;
import com.netease.nis.bugrpt.tool.Common;
import com.netease.nis.bugrpt.tool.DeviceInfo;
import com.netease.nis.bugrpt.tool.HttpUtil;
import com.netease.nis.bugrpt.user.UserStrategy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class InitTask implements Runnable {
    private Context mContext = null;
    private UserStrategy mUserStrategy = null;
    /**
     * Starts as an empty object and is nested under "sdkversion" unless setSdkVersion replaces it.
     */
    private JSONObject mVersion = new JSONObject();
    /**
     * Static, so it is shared by all instances; it selects both the encrypted payload and the flag
     * handed to the header builder, which keeps the two in agreement.
     */
    private static boolean mbEncoded = true;

    public InitTask(Context context)
    {
        mContext = context;
    }

    /**
     * Returns this so setup can be chained, as in new
     * InitTask(ctx).setSdkVersion(v).setUserStrategy(s).
     */
    public InitTask setSdkVersion(JSONObject sdkver)
    {
        mVersion = sdkver;
        return this ;
    }

    public void run()
    {
        // Any exception, such as one from a null context or strategy, is swallowed so the task
        // simply ends.
        try
        {
            Log.d("bugrpt", "InitTask Start...");
            if (isAppAleadyStartup())
                return;
            String SendPostData = getStartupPostData();
            // The day's date is recorded only after this send succeeds.
            boolean flag = HttpUtil.send(SendPostData, HttpUtil.DataType.INITINFO_UPLOAD, true);
            if(flag)
            {
                Log.d("bugrpt", "InitTask success");
                saveInitTag();
            }
            else
            {
                Log.d("bugrpt", "InitTask failed");
            }
            Log.d("bugrpt", "InitTask end");
        }
        catch(Exception e)
        {
        }
    }

    public InitTask setUserStrategy(UserStrategy userStrategy)
    {
        mUserStrategy = userStrategy ;
        return this;
    }

    /**
     * Reads the stored date and compares it with today's date formatted as "yyyy-MM-dd". A missing
     * key yields "", which never equals a formatted date, so the first ever run sends. Any read
     * error also returns false, so the task sends rather than skips.
     */
    private boolean isAppAleadyStartup()
    {
        boolean flag = false;
        try
        {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("InitTag", Context.MODE_PRIVATE );
            String str = sharedPreferences.getString("date","");

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String date = formatter.format(calendar.getTime());

            if( str.equals(date) )
            {
                flag = true;
            }
        }
        catch (Exception e)
        {
        }
        return flag;
    }

    /**
     * Overwrites the single "date" key; commit writes synchronously and its boolean result is
     * ignored.
     */
    private void saveInitTag()
    {
        try
        {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("InitTag", Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = sharedPreferences.edit();

            Calendar  calendar   =   Calendar.getInstance();
            // Pattern and locale must match isAppAleadyStartup, otherwise the stored string never
            // equals today's and every run uploads again.
            SimpleDateFormat  formatter   =   new  SimpleDateFormat ( "yyyy-MM-dd", Locale.CHINA);
            String date = formatter.format(calendar.getTime());

            editor.putString("date", date );
            editor.commit();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Gathers app and device fields into one JSON object and serializes it, encrypted when
     * mbEncoded is set. If any getter or put throws, sData is never assigned and "" is returned.
     */
    private String getInitDataInfo()
    {
        String sData = "";
        JSONObject jsonData = new JSONObject();

        try
        {
            AppInfo appInfo = new AppInfo() ;
            String appVersion = mUserStrategy.getAppVersion(mContext);
            Log.d("bugrpt", "app version:" + appVersion );

            String appName = appInfo.getApplicationName(mContext);
            String packname = mContext.getPackageName();

            DeviceInfo deviceInfo = new DeviceInfo() ;
            String imei = deviceInfo.getImei(mContext) ;
            String osVersion = deviceInfo.getOsVersion() ;
            String deviceType = deviceInfo.getDeviceType(mContext) ;
            String model = deviceInfo.getModel() ;
            String company = deviceInfo.getCompany() ;
            String mac = deviceInfo.getMacAdderss(mContext) ;
            String network = deviceInfo.getNetworkType(mContext) ;
            String carrier = deviceInfo.getSimCarrier(mContext) ;
            String daid = deviceInfo.getDaid(mContext);
            String android_id = deviceInfo.getAndroid_id(mContext);
            String openUDID = deviceInfo.getOpenUDID(mContext);

            jsonData.put("appname", appName ) ;
            jsonData.put("appver", appVersion ) ;
            jsonData.put("packagename", packname) ;
            jsonData.put("imei", imei ) ;
            jsonData.put("mac", mac) ;
            jsonData.put("daid", daid) ;
            jsonData.put("android_id", android_id) ;
            jsonData.put("open_uuid", openUDID) ;
            jsonData.put("", "Android");
            jsonData.put("osversion", osVersion ) ;
            jsonData.put("device", deviceType ) ;
            jsonData.put("model", model ) ;
            jsonData.put("company", company ) ;
            jsonData.put("carrier", carrier ) ;
            jsonData.put("network", network ) ;
            // Stored as a nested JSON object, not as a string.
            jsonData.put("sdkversion", mVersion ) ;

            // Only the payload is encrypted here; the header is built separately in
            // getStartupPostData.
            sData = mbEncoded ? Common.encryptData(jsonData.toString()) : jsonData.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return sData;
    }

    /**
     * Combines the header and payload under the form keys "head" and "data" and formats them as a
     * UTF-8 post body. Returns "" if building either part throws.
     */
    private String getStartupPostData()
    {
        String sSendPost = "";

        try
        {
            Map<String,String> dataMap = new HashMap<String, String>();

            String head = HttpUtil.getProtocolHeaderData(mUserStrategy.getAppID(mContext), mbEncoded );

        //  生成startup提交数据
            String data = getInitDataInfo() ;

            dataMap.put("head", head );
            dataMap.put("data", data ) ;

            sSendPost = HttpUtil.fmtPostData(dataMap, "UTF-8");
        }
        catch (Exception e)
        {
        }

        return sSendPost;
    }

}
