/*
 * Gathers device, OS, network, storage, memory, CPU and root details for a crash report and packs
 * them into org.json objects. collectDeviceInfo is the entry point: it creates a fresh DeviceInfo
 * and fills one JSONObject with timestamps, a file hash, IMEI and Android ID, all static Build
 * fields, memory sizes, CPU load, root status, resolution and orientation. The identity getters
 * cache their results in instance fields, so one instance reads each identifier only once unless
 * the lookup came back empty. Most methods catch their own exceptions and return a default such as
 * an empty string, "unknown", -1, -2 or false. A caller therefore gets partial data instead of an
 * error.
 */
package com.netease.nis.bugrpt.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.netease.nis.bugrpt.NativeCrashHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Per-instance caches filled lazily by the matching getters. An empty or null value means the
     * value was not yet read. A lookup that failed or returned null is therefore tried again on
     * the next call instead of being remembered.
     */
    private String imei = "";
    private String osversion = "";
    private String androidId = "";
    private String macAddress = "";
    private String model = "";
    private String daid = "";

    /**
     * Compared, ignoring case, against the Android ID in getOpenUDID and getDaid. A match there is
     * handled the same as having no Android ID.
     */
    public static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    /**
     * Joins a String[] with commas and no spaces. For example, {"arm64-v8a","armeabi-v7a"} gives
     * "arm64-v8a,armeabi-v7a". A null or non-array argument gives "", because the failed cast is
     * swallowed.
     */
    public static String getCpuList(Object value)
    {
        String cpuString="";
        StringBuffer cpusb=new StringBuffer("");
        if (value==null)
            return cpuString;
        try {
            String[] cpulist = (String[]) value;

            // The counter j detects the last element, so no comma follows it. An empty array
            // yields "".
            int j = 0;
            for (String cpu : cpulist) {
                j++;
                cpusb.append(cpu);
                if (j != cpulist.length) {
                    cpusb.append(',');
                }
            }
            cpuString=cpusb.toString();
        }catch (Exception e){}
        return  cpuString;
    }

    /**
     * Scans /system/build.prop line by line. The first line whose key is either the ABI list or
     * the single ABI property ends the scan, whichever comes first in the file. The method returns
     * only the first comma-separated entry of that value, or "" when the file or key is absent.
     */
    public static String getCpuAbi()
    {
        BufferedReader reader = null;
        InputStreamReader freader=null;
        String ret="";
        if(Common.checkFileExist("/system/build.prop"))
        {
            try {
                freader=new FileReader("/system/build.prop");
                reader = new BufferedReader(freader, 2048);
                String line;
                String sret=null;
                while ((line = reader.readLine()) != null) {
                    // The limit of 2 keeps any '=' inside the value. Lines without '=' are
                    // skipped.
                    String[] tmp = line.split("=", 2);
                    if (tmp.length != 2) {
                        continue;
                    }
                    if(tmp[0].equals("ro.product.cpu.abilist"))
                    {
                        sret=tmp[1];
                        break;
                    }
                    if(tmp[0].equals("ro.product.cpu.abi"))
                    {
                        sret=tmp[1];
                        break;
                    }
                }
                if(sret!=null) {
                    // For a value such as "arm64-v8a,armeabi-v7a", value[0] is "arm64-v8a". A
                    // value with no comma is returned whole.
                    String[] value = sret.split(",");
                    ret=value[0];
                }
            }catch(FileNotFoundException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally{
             if(reader!=null)
             {
                 try{
                     reader.close();
                 }
                 catch(Exception e){}
             }
                if(freader!=null)
                {
                    try {
                        freader.close();
                    }catch(Exception e){}
                }
            }//finally
        } //if(Common.checkFileExist("/system/build.prop"))
        return  ret;
    }

    /**
     * The result is cached in imei. If the TelephonyManager call throws, "" is stored, so the next
     * call tries again. A null return is also retried.
     */
    public String getImei(Context context) {
        if (imei == null || imei.equals(""))
            try {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
                imei = "";
            }
        return imei;
    }

    /**
     * Reads the static Build.SERIAL on every call with no caching. getOpenUDID treats "" and
     * Build.UNKNOWN from here as no serial.
     */
    public String getserial() {
        String serial="";
        try {
            serial=android.os.Build.SERIAL;
        }catch (Exception e){}
        return serial;
    }

    public String getOsVersion() {
        if (osversion == null || osversion.equals(""))
            try {
                osversion = android.os.Build.VERSION.RELEASE;
            } catch (Exception e) {
                osversion = "";
            }
        return osversion;
    }

    public String getModel() {
        if (model == null || model.equals(""))
            try {
                model = android.os.Build.MODEL;
            } catch (Exception e) {
                model = "";
            }
        return model;
    }

    public String getFingerprint(){
        String fp="";
        try{
            fp= android.os.Build.FINGERPRINT;
        }
        catch (Exception e){}
        return fp;
    }

    /**
     * Same cache-and-retry pattern as getImei, on the Secure.ANDROID_ID setting. getDaid and
     * getOpenUDID rely on this cached value.
     */
    public String getAndroid_id(Context context) {
        if (androidId == null || androidId.equals(""))
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                androidId = "";
            }
        return androidId;
    }

    public String getCompany()
    {
        String company="";
        try {
            company=android.os.Build.MANUFACTURER;
        }catch (Exception e){}
        return company;
    }

    /**
     * Depends on isTablet, so any configuration in the large or xlarge screen-size bucket is
     * reported as "Tablet".
     */
    public String getDeviceType(Context context) {
        return isTablet(context) ? "Tablet" : "phone";
    }

    /**
     * Returns the same setting as getAndroid_id, but reads it fresh each time and skips the cache
     * and the INVALID_ANDROID_ID filter. collectDeviceInfo stores this raw value as DEVICEID.
     */
    public String getDeviceID(Context context) {
        String deviceId="";
        try {
            deviceId=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e){}
        return deviceId;
    }

    /**
     * Falls back in a fixed order: IMEI, then Android ID (rejected when it equals
     * INVALID_ANDROID_ID, ignoring case), then serial (rejected when it reads as Build.UNKNOWN), then
     * Wi-Fi MAC (rejected when it is the placeholder 02:00:00:00:00:00 that newer systems give), then a
     * generated UUID kept in shared preferences.
     */
    public String getOpenUDID(Context context)
    {
        String openAppMac = getImei(context);
        if (openAppMac == null || openAppMac.equals(""))
        {
            openAppMac = getAndroid_id(context);
            if (openAppMac == null || openAppMac.toLowerCase().equals(INVALID_ANDROID_ID) || openAppMac.equals(""))
            {

                openAppMac = getserial();
                if(openAppMac == null || openAppMac.equals("") || openAppMac.equals(android.os.Build.UNKNOWN))
                {
                    openAppMac = getMacAdderss(context);
                    if (openAppMac == null || openAppMac.equals("") || openAppMac.equals("02:00:00:00:00:00"))
                    {
                        openAppMac = generateOpenUDID(context);
                    }
                }
            }
        }
        return openAppMac;
    }

    /**
     * Gives "WIFI" for Wi-Fi or a radio-technology name for mobile data. Any other active type, no
     * active network, or an exception gives "unknown".
     */
    public String getNetworkType(Context context) {
        String netType = "unknown";
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager mTelephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    int netTypeId;

                    // Without a TelephonyManager, the mobile case cannot be refined, so "unknown"
                    // is returned even though the connection is mobile.
                    if (mTelephonyManager != null)
                    {
                        netTypeId = mTelephonyManager.getNetworkType();
                    }
                    else
                    {
                        return netType;
                    }

                    switch (netTypeId) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return "1xRTT";
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return "CDMA";
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return "EDGE";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return "EVDO_0";
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return "EVDO_A";
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return "GPRS";
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return "HSDPA";
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return "HSPA";
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return "HSUPA";
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return "UMTS";
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return "eHRPD";
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return "EVDO_B";
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return "HSPA+";
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "iDen";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "LTE";
                        // Unknown
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // Unlisted codes keep their number. For example, NETWORK_TYPE_UNKNOWN (0)
                        // yields "MOBILE(0)".
                        default:
                            return "MOBILE(" + netTypeId + ")";
                    }
                } else {
                    netType = "unknown";
                }
            }
        }catch (Exception e){}
        return netType;
    }

    /**
     * Caches the Wi-Fi MAC in lowercase. A null from the system stays null, and an exception
     * stores "", so both are retried on the next call.
     */
    public String getMacAdderss(Context context)
    {
        if (macAddress == null || macAddress.equals(""))
            try {
                final WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
                if(macAddress!=null)
                {
                    macAddress=macAddress.toLowerCase();
                }
            } catch (Exception e) {
                macAddress = "";
            }
        return macAddress;
    }

    /**
     * Chooses a fixed label by the first five digits of the subscriber ID. 46000 and 46002 map to
     * the same label. A null subscriber ID throws inside the try, and other prefixes fall through,
     * so both give "unknown".
     */
    public String getSimCarrier(Context context){
        String carrier="unknown";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String uuid = mTelephonyManager.getSubscriberId();
            if (uuid.startsWith("46000"))  //46000
            {
                carrier="中国移动";

            } else if (uuid.startsWith("46002")) //46002
            {
                carrier="中国移动";
            } else if (uuid.startsWith("46001")) //46001
            {
                carrier="中国联通";
            } else if (uuid.startsWith("46003")) //46003
            {
                carrier="中国电信";
            }
        }catch (Exception e){}
        return carrier;
    }

    /**
     * Builds a stable hash from IMEI, Android ID, MAC and model concatenated in that order. Nulls
     * become "", and an Android ID equal to INVALID_ANDROID_ID also becomes "". The hash is cached
     * in daid. Changing the order or the inputs changes the value for every device.
     */
    public String getDaid(Context context)
    {
        if (daid == null || daid.equals("")) {
            try {
                String imei = getImei(context);
                String android_id = getAndroid_id(context);
                String mac = getMacAdderss(context);
                String model = getModel();
                if(imei==null)
                    imei="";
                if(android_id==null || android_id.toLowerCase().equals(INVALID_ANDROID_ID))
                    android_id="";
                if(mac==null)
                    mac="";
                if(model==null)
                    model="";
                // If hashing fails, SHA returns its input, so daid would hold the raw
                // concatenation instead of a hex digest.
                daid=SHA(imei+android_id+mac+model);
            }catch (Exception e){
                daid = "";
            }
        }
        return daid;
    }


    /**
     * Every size goes through formatMemorySize, so a value is in mebibytes with two decimals. A
     * failure code such as -1 for no mounted card or -2 for a failed read becomes null, and
     * org.json drops a key put with a null value. An exception partway leaves only the keys
     * already put.
     */
    public JSONObject getMemoryInfo(Context context)
    {
        long sdcardTotalSize = 0;
        long sdcardAvailSize = 0;
        long romTotalSize = 0;
        long romAvailSize = 0;
        long ramTotalSize = 0;
        long ramAvailSize = 0;

        JSONObject object=new JSONObject();
        try{
            sdcardTotalSize = getTotalSdCardSize();
            sdcardAvailSize = getAvailSdCardSize();
            romTotalSize = getTotalROMSize();
            romAvailSize = getAvailROMSize();
            ramTotalSize = getTotalRAMSize();
            ramAvailSize = getAvailRAMSize(context);
            object.put("SDCard_TotalSize",formatMemorySize(sdcardTotalSize));
            object.put("SDCard_AvailSize",formatMemorySize(sdcardAvailSize));
            object.put("InnerStorage_TotalSize",formatMemorySize(romTotalSize));
            object.put("InnerStorage_AvailSize",formatMemorySize(romAvailSize));
            object.put("RAM_TotalSize",formatMemorySize(ramTotalSize));
            object.put("RAM_AvailSize",formatMemorySize(ramAvailSize));
        }catch (Exception e){}
        return object;
    }

    /**
     * Reads the first line of /proc/stat, the aggregate "cpu" line. Split on single spaces, the
     * double space after "cpu" leaves item 1 empty. Items 2 to 8 are therefore summed as total
     * time, and item 5 is taken as idle time. Any read or parse failure returns {0, 0}.
     */
    private long[] getStatInfo(){
        long[] result=new long[2];
        result[0]=0;
        result[1]=0;
        BufferedReader reader=null;
        try{
            reader=new BufferedReader(new FileReader("/proc/stat"));
            String info=reader.readLine();
            String[] items=info.split(" ");
            result[0]= Long.parseLong(items[2])+
                    Long.parseLong(items[3])+
                    Long.parseLong(items[4])+
                    Long.parseLong(items[5]) +
                    Long.parseLong(items[6])+
                    Long.parseLong(items[7])+
                    Long.parseLong(items[8]);
            result[1]=Long.parseLong(items[5]);
        } catch (Exception e){
        } finally{
            if(reader!=null)
                try{
                    reader.close();
                } catch (Exception e){}
        }
        return result;
    }

    /**
     * Samples /proc/stat twice around Common.sleep(500) and reports busy time over total time in
     * the gap. The call blocks for that interval.
     */
    public String getCpuUsage()
    {
        String cpuUsage="";
        try{
            long[] info1=getStatInfo();
            Common.sleep(500);
            long[] info2=getStatInfo();

            // Equal totals happen when both reads failed and returned zeros, or when no time
            // passed. Returning "" here avoids dividing by zero.
            if(info2[0]==info1[0])
                return cpuUsage;
            // Worked example: total grows by 200 and idle by 150, so (200 - 150) / 200 * 100 = 25,
            // formatted as "25.00%". The cast to float comes before the division, so the quotient
            // is not truncated to an integer.
            float cpuUsageLong=(float)((info2[0]-info1[0])-(info2[1]-info1[1]))/ (info2[0]-info1[0])*100;
            if(cpuUsageLong<0)
                cpuUsageLong=0.0f;
            cpuUsage=new DecimalFormat("0.00").format(cpuUsageLong)+"%";
        }catch(Exception e){}
        return cpuUsage;
    }

    /**
     * Because && binds tighter than ||, this is true when either su path both exists and looks
     * executable according to isExecutable.
     */
    public boolean isRoot() {
        return (new File("/system/bin/su").exists() && isExecutable("/system/bin/su") || (new File(
                "/system/xbin/su")).exists()
                && isExecutable("/system/xbin/su"));
    }

    private boolean isSdCardExist() {
        try{
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }
        catch (Exception e){}
        return false;
    }

    /**
     * Returns -1 when external storage is not mounted and -2 when StatFs fails. formatMemorySize
     * turns both into null.
     */
    private long getTotalSdCardSize() {
        if (!isSdCardExist())
            return -1;
        long ret=-2;
        try
        {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            ret=getStatFsTotalSize(stat);
        }catch(Exception e){}
        return ret;
    }

    private long getAvailSdCardSize() {
        if (!isSdCardExist())
            return -1;
        long ret=-2;
        try{
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            ret=getSataFsAvailSize(stat);
        }catch(Exception e){}
        return ret;
    }

    /**
     * Measures the data partition, reported as internal storage. It uses the same -2 failure code
     * as the card methods.
     */
    private long getTotalROMSize() {
        long ret=-2;
        try{
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            ret=getStatFsTotalSize(stat);
        }catch(Exception e){}
        return ret;
    }

    private long getAvailROMSize() {
        long ret=-2;
        try{
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            ret=getSataFsAvailSize(stat);
        }catch(Exception e){}
        return ret;
    }

    /**
     * Takes the number from the first line of /proc/meminfo, converting kB to bytes. For example,
     * "MemTotal:  2048000 kB" gives 2048000 * 1024. Any failure returns -2.
     */
    private long getTotalRAMSize()
    {
        FileReader fr=null;
        BufferedReader br=null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 8192);
            String memTotalString = br.readLine();
            String[] tmp = memTotalString.split("\\s+");
            String totalMemSizeString = tmp[1];
            long totalMemSize = Long.parseLong(totalMemSizeString);
            return totalMemSize * 1024;

        } catch (Exception e) {
            return -2;
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
            }
            try {
                if(fr!=null)
                    fr.close();
            }catch (IOException e) {
            }
        }
    }

    /**
     * Asks ActivityManager for currently available memory in bytes, or returns -2 on failure.
     */
    private long getAvailRAMSize(Context context)
    {
        long ret=-2;
        try {
            final ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            ret=outInfo.availMem;
        }catch (Exception e) {}
        return ret;
    }

    /**
     * The long getters are used only above JELLY_BEAN_MR1. Older levels use the int getters.
     * Because both results are stored in long variables before multiplying, blocks times block
     * size is computed in long and does not overflow int.
     */
    private long getStatFsTotalSize(StatFs stat)
    {
        long ret=-2;
        try {
            long totalBlocks,blockSize;
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                totalBlocks = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            }
            else
            {
                totalBlocks = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            }
            ret=(totalBlocks*blockSize);
        }catch (Exception e){}
        return  ret;
    }

    private long getSataFsAvailSize(StatFs stat)
    {
        long ret=-2;
        try {
            long availableBlocks,blockSize;
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                availableBlocks = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            }
            else
            {
                availableBlocks = stat.getAvailableBlocks();
                blockSize = stat.getBlockSize();
            }
            ret=(availableBlocks*blockSize);
        }catch (Exception e){}
        return  ret;
    }

    /**
     * Negative inputs are the -1 and -2 failure codes and map to null. For example, 1572864 bytes
     * gives 1572864 / 1048576 = "1.50".
     */
    private String formatMemorySize(long size) {
        if (size < 0) {
            return null;
        }
        double m = 1024.0 * 1024.0;

        return new DecimalFormat("#0.00").format(size / m);
    }

    /**
     * The "SHA" algorithm name is SHA-1 in the standard Java providers. BigInteger.toString(16)
     * drops leading zero digits, so a digest starting with byte 0x0a yields 39 hex characters
     * instead of 40.
     */
    private String SHA(final String strText)
    {
        String strResult;
        try{
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            messageDigest.update(strText.getBytes("UTF-8"));
            final byte byteBuffer[] = messageDigest.digest();
            strResult = new BigInteger(1, byteBuffer).toString(16);
        }
        catch (Exception e)
        {
            strResult=strText;
        }

        return strResult;
    }

    /**
     * Keeps one random UUID under the key "OpenUdid" in a private preferences file. The first call
     * creates and commits it, and later calls read it back. An exception returns "".
     */
    private String generateOpenUDID(Context context) {
        String openUDID = "";
        try{
            final SharedPreferences sharedPref = context.getSharedPreferences("OpenUdid",  Context.MODE_PRIVATE);
            openUDID = sharedPref.getString("OpenUdid", "");
            if (openUDID.equals(""))
            {
                final String newUDID = UUID.randomUUID().toString();
                final SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("OpenUdid", newUDID);
                // commit writes synchronously, so the UUID is stored before it is returned.
                editor.commit();
                openUDID = newUDID;
            }
        }catch (Exception e) {
        }
        return openUDID;
    }

    /**
     * Runs "ls -l" on the path and checks the fourth character of the first output line, the owner
     * execute slot of a permission string. For example, "-rwsr-xr-x" has 's' there and counts as
     * executable. An IOException or short or missing output gives false.
     */
    public boolean isExecutable(String filePath) {
        Process p = null;
        try {
            String cmd = "ls -l " + filePath;
            p = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }

        } catch (IOException e) {
        } finally {
            if (p != null) {
              try {
                  p.destroy();
              }catch(Exception e){}
            }
        }
        return false;
    }

    /**
     * Masks screenLayout down to its size bucket. Both large and xlarge pass the >= test.
     */
    private boolean isTablet(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns 1 for landscape, 0 for portrait and -1 for any other orientation value.
     */
    public int getOrientation(Context context){
        int dir=-1;
        int orient=context.getResources().getConfiguration().orientation;
        if (orient == android.content.res.Configuration.ORIENTATION_LANDSCAPE) //横屏
        {
            dir=1;
        } else if (orient == android.content.res.Configuration.ORIENTATION_PORTRAIT) //竖屏
        {
            dir=0;
        }
        return dir;
    }

    /**
     * Formats the default display metrics as "WIDTHxHEIGHT", for example "1080x1920". It returns
     * "" if the lookup throws.
     */
    public String getResolution(Context context)
    {
        StringBuffer resbuffer=new StringBuffer("");
        try {
            WindowManager mr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            mr.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            resbuffer.append(Integer.toString(width)).append("x").append(Integer.toString(height));
        }catch (Exception e){}
        return resbuffer.toString();
    }

    /**
     * Writes OSVERSION and every static Build field into object under the field's own name. It
     * returns true when at least one field read as "null", which makes collectDeviceInfo add
     * "java":"fail". For such fields a native JSON lookup supplies the value when it has the same
     * key. An exception ends the writing early, but the flag is still returned.
     */
    public boolean getBuildProperty(JSONObject object,Context context)
    {
        boolean needCheck=false;
        String jnibuildInfo=null;

        try {
            object.put("OSVERSION", android.os.Build.VERSION.RELEASE);
            Field[] fields = android.os.Build.class.getDeclaredFields();

            if (fields == null)
                return needCheck;
            for (Field field : fields)
            {
                // Only static fields are read: get(null) on an instance field (a host can add one
                // to Build) would throw and end the loop.
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers()))
                    continue;
                field.setAccessible(true);
                String fieldName = field.getName();
                // String.valueOf turns a null field into the text "null", so the equalsIgnoreCase
                // test below is what catches empty fields.
                String fieldValue = String.valueOf(field.get(null));
                if(fieldName.equalsIgnoreCase("SUPPORTED_32_BIT_ABIS") ||  fieldName.equalsIgnoreCase("SUPPORTED_64_BIT_ABIS") ||  fieldName.equalsIgnoreCase("SUPPORTED_ABIS"))
                {
                    // The ABI list fields are arrays, whose String.valueOf form is not readable,
                    // so they are joined with commas instead.
                    fieldValue=getCpuList(field.get(null));
                }
                else if(fieldName.equalsIgnoreCase("MODEL") && fieldValue!=null && fieldValue.length()>32)
                {
                    // A MODEL longer than 32 characters is cut to its first 31.
                    fieldValue=fieldValue.substring(0,31);
                }

                if(fieldValue==null || fieldValue.equalsIgnoreCase("null"))
                {
                    if (!needCheck) {
                        needCheck = true;
                        try {
                            // The native lookup runs at most once per call, on the first field
                            // whose value is null or the text "null". If it throws, the method returns
                            // true at once and the remaining Build fields are not written.
                            jnibuildInfo = NativeCrashHandler.collectJniDeviceInfo(context, null);
                        } catch (Exception e) {
                            return needCheck;
                        }
                    }
                    if(jnibuildInfo!=null &&jnibuildInfo.length()>0)
                    {
                        JSONObject tmpObject=new JSONObject(jnibuildInfo);
                        // Only keys present in the native JSON are written. A null Build field
                        // that the native data lacks leaves no entry at all.
                        if(tmpObject.has(fieldName)) {
                            fieldValue=tmpObject.getString(fieldName);
                            object.put(fieldName, fieldValue);
                        }
                    }//if(jnibuildInfo!=null)
                }
                else
                {
                    object.put(fieldName, fieldValue);
                }
            }//for (Field field : fields)
            // Overwrites the CPU_ABI written by the loop with the first ABI from build.prop, but
            // only when that lookup found one. CPU_ABI2 is then always set to "".
            String  cpuabi=getCpuAbi();
            if (cpuabi!="")
            {   object.put("CPU_ABI", getCpuAbi());
                Log.d("bugrpt","cpu:"+cpuabi);
            }
            object.put("CPU_ABI2", "");
        }catch (Exception e){}
        return  needCheck;
    }

    /**
     * Creates a new DeviceInfo, so no cached identifiers carry over between reports. The
     * JSONObject is returned with whatever keys were put before any exception, and getCpuUsage
     * makes the call block for its sampling interval.
     */
    public static JSONObject collectDeviceInfo(Context context,long starttime) {
    JSONObject crushJson = null;
    try {
        crushJson = new JSONObject();
        crushJson.put("OS", "android");
        crushJson.put("STARTTIME",starttime);
        crushJson.put("CRASHTIME",System.currentTimeMillis());

        AppInfo appInfo = new AppInfo();
        // AppInfo comes from a constructor call, so this test and the one for deviceInfo below are
        // always true.
        if(appInfo!=null)
            crushJson.put("FILEHASH", appInfo.getFileHash(context));
        DeviceInfo deviceInfo = new DeviceInfo();
        if (deviceInfo != null) {
            crushJson.put("IMEI", deviceInfo.getImei(context));
            crushJson.put("DEVICEID", deviceInfo.getDeviceID(context));
            if( deviceInfo.getBuildProperty(crushJson,context))
                crushJson.put("java","fail");
            crushJson.put("MemoryInfo",deviceInfo.getMemoryInfo(context));
            crushJson.put("CpuUsage", deviceInfo.getCpuUsage());
            boolean isroot=false;
            // The native check wins when it returns a non-empty string. Only the exact text "True"
            // sets IsRoot, and any other non-empty text reports false. The file-based isRoot is
            // used only when the native result is null or "".
            String check=NativeCrashHandler.isRoot(context,null);
            if(check!=null && !check.equals(""))
            {
                if(check.compareTo("True")==0)
                    isroot=true;
                else if(check.compareTo("False")==0)
                    isroot=false;
                else
                    isroot=false;

            }
            else
                isroot=deviceInfo.isRoot();
            crushJson.put("IsRoot",isroot);
            crushJson.put("RESOLUTION",deviceInfo.getResolution(context));
            crushJson.put("DIRECTION",deviceInfo.getOrientation(context));
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return crushJson;
}

}//main class
