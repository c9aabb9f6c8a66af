/*
 * Read-only helpers that ask the PackageManager about the running app: its label, version name,
 * APK path and manifest meta-data values. getFileHash also opens the APK as a zip archive to find
 * its manifest entry. Lookups fall back to an empty string when they fail, so callers get ""
 * instead of an exception. getFileHash depends on getApkFilePath for the archive location. The two
 * meta-data readers share one lookup pattern and cap the returned value at 100 characters.
 */
package com.netease.nis.bugrpt.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfo {

    /**
     * Walks the APK's zip entries until one is named exactly "META-INF/MANIFEST.MF", closing the
     * archive before returning. Returns "" when no such entry exists or when the archive cannot be
     * opened, for example when getApkFilePath returned "".
     */
    public String getFileHash(Context context)
    {
        try
        {
            String apkpath = getApkFilePath(context);
            ZipFile zipFile = null;
            zipFile = new ZipFile(apkpath);
            Enumeration<?> enu = zipFile.entries();
            while (enu.hasMoreElements())
            {
                ZipEntry zE = (ZipEntry)enu.nextElement();
                // compareTo returning 0 means an exact, case-sensitive name match.
                if( zE.getName().compareTo("META-INF/MANIFEST.MF") == 0 )
                {
                    zipFile.close();
                    return String.format("", zE.getCrc());
                }
            }
            zipFile.close();
        }
        catch (Exception e)
        {
        }

        return "";
    }

    /**
     * Resolves the user-visible label from the ApplicationInfo; if the package lookup fails, "" is
     * returned.
     */
    public String getApplicationName(Context context)
    {
        String name = "";

        try
        {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;

            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);

            if( applicationInfo != null )
            {
                name = packageManager.getApplicationLabel(applicationInfo).toString();
            }
        }
        catch (Exception e)
        {
        }

        return name ;
    }

    /**
     * When the manifest sets no versionName, PackageInfo holds null and that null is returned
     * instead of "".
     */
    public String getVersionName(Context context)
    {
        String versionName = "";
        try
        {
            PackageInfo pManager = context.getPackageManager().getPackageInfo(context.getPackageName()  , 0);

            if(pManager != null)
            {
                versionName = pManager.versionName;
            }
        }
        catch (Exception e)
        {
        }

        return versionName;
    }

    private String getApkFilePath(Context context) {
        String sRet = "";
        PackageManager packManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packManager.getPackageInfo(context.getPackageName(), 0);
            if (packInfo != null) {
                // sourceDir is the path of the installed base APK file.
                sRet = packInfo.applicationInfo.sourceDir;
            }
        } catch (Exception e) {
        }
        return sRet;
    }

    /**
     * GET_META_DATA is needed, otherwise metaData comes back null and "" is returned. Values of
     * any type are turned into text with toString, so an integer 123 gives "123". A 150-character
     * value is cut to its first 100 characters.
     */
    public static String getChannelFromXml(Context context, String key)
    {
        String sChannel = "";
        if(context != null){
            try {
                ApplicationInfo appInfo=context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);

                if(appInfo != null && appInfo.metaData != null){
                    Object cObj = appInfo.metaData.get(key);
                    if (cObj != null) {
                        sChannel = cObj.toString();
                        if (sChannel.length() > 100) {
                            sChannel = sChannel.substring(0, 100);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return sChannel;
    }

    /**
     * Same lookup as getChannelFromXml with the key fixed to "BUGRPT_APPID", but as an instance
     * method.
     */
    public String getAppID(Context context)
    {
        String sChannel = "";
        if(context != null){
            try {
                ApplicationInfo appInfo=context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);

                if(appInfo != null && appInfo.metaData != null){
                    Object cObj = appInfo.metaData.get("BUGRPT_APPID");
                    if (cObj != null) {
                        sChannel = cObj.toString();
                        if (sChannel.length() > 100) {
                            sChannel = sChannel.substring(0, 100);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return sChannel;
    }

}
