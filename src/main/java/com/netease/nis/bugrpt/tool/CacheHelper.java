/*
 * Caches upload bodies as files in a directory and resends them later. writeCrashLog stores each
 * body in a new file named after the current time in milliseconds. checkCrashLog schedules one
 * CheckLogThread after a delay; it reads each file, sends it through HttpUtil, and deletes it when
 * it is sent or too large. Reads and writes take one lock owned by the instance from getInstance,
 * so this helper never reads and writes a file at the same moment. Call setDelayTime before
 * checkCrashLog to change the delay.
 */
package com.netease.nis.bugrpt.tool;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class CacheHelper
{
    /**
     * Created on the first getInstance call and then reused.
     */
    private static CacheHelper INSTANCE = null;
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Held in milliseconds; the default 20 * 1000 is 20000.
     */
    private long delayTime = 1000 * 20;     //启动20秒钟后再检查cache

    private CacheHelper()
    {
    }

    public static CacheHelper getInstance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new CacheHelper();
        }
        return INSTANCE;
    }

    /**
     * Takes seconds, so 30 becomes 30000 ms.
     */
    public void setDelayTime(long delay)
    {
        delayTime = delay * 1000;
    }

    /**
     * Schedules a single delayed pass over logDir only when the directory exists.
     */
    public void checkCrashLog(String logDir)
    {
        if( Common.checkFileExist(logDir) )
        {
            ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
            exec.schedule(new CheckLogThread(logDir), delayTime, TimeUnit.MILLISECONDS);
            // Calling shutdown right after schedule still lets the delayed task run, since
            // scheduled tasks run after shutdown by default. The pool thread is released once that
            // task ends.
            exec.shutdown();
        }
        else
        {
            Log.d("bugrpt", "checkCrashLog:" + logDir + " not exists" );
        }
    }

    /**
     * Appends "\n" to each line, so a body saved by writeCrashLog reads back with a trailing
     * newline. On IOException it returns whatever was read before the error, possibly "".
     */
    private String readCrashLog(String logfile)
    {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try
        {
            lock.lock();
            br = new BufferedReader(new FileReader(logfile));
            String s = null;
            while ((s = br.readLine()) != null)
            {
                buffer.append(s + "\n");
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            lock.unlock();
            if( br != null )
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Returns false without writing when saveDir is null or empty or the body is empty. mkdir
     * creates only the last directory level.
     */
    public boolean writeCrashLog( String sAPKJson, String saveDir )
    {
        boolean bWPoolJson = false;

        if((saveDir == null) || (saveDir.equals("")) || (sAPKJson.equals("")))
        {
            return bWPoolJson;
        }

        File dirFile = new File(saveDir);
        if (!dirFile.exists())
        {
            dirFile.mkdir();
        }

        long curTimeStamp = System.currentTimeMillis();
        StringBuffer fileName = new StringBuffer();
        // For saveDir "/c" and time 12345 the file is "/c/log12345".
        fileName.append(saveDir).append(File.separator).append("log").append(Long.valueOf(curTimeStamp).toString());

        BufferedWriter bw = null ;
        try
        {
            lock.lock();

            File crashFile = new File(fileName.toString());
            if (!crashFile.exists())
            {
                crashFile.createNewFile();
            }

            // false means overwrite, not append.
            bw = new BufferedWriter(new FileWriter(crashFile, false));

            bw.write(sAPKJson);
            bw.newLine();
            bw.flush();

            bWPoolJson = true;
            Log.d("bugrpt", "post data cached:" + fileName.toString());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            lock.unlock();
            if (bw != null)
            {
                try
                {
                    bw.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return bWPoolJson;
    }

    /**
     * An inner class, so its reads go through the outer instance's readCrashLog and share its
     * lock. It is run by the executor as a plain Runnable.
     */
    public class CheckLogThread extends Thread implements Runnable
    {
        private static final int MAX_SENDCNT  = 10;
        /**
         * 200 * 1024 = 204800, compared against the string's character count, not bytes.
         */
        private static final int MAX_CONTENT_LEN  = 200 * 1024;     //200K

        private String uploadDir ;

        public CheckLogThread(String log)
        {
            uploadDir = log;
        }

        public void run()
        {
            try
            {
                Log.d("bugrpt", "CheckLogThread Start...");
                File dir = new File(uploadDir);
                // listFiles returns null when the directory is missing or unreadable; its ordering
                // is not guaranteed, so the send order is undefined.
                File[] files = dir.listFiles();
                if( files != null && files.length > 0 )
                {
                    int iCnt = 0;
                    for(File file:files)
                    {
                        if(file.isFile())
                        {
                            String filepath = file.getAbsolutePath() ;
                            String sCache = readCrashLog(filepath);
                            // Files at or above the limit are deleted without being sent.
                            if( sCache.length() < MAX_CONTENT_LEN )
                            {
                                boolean flag ;

                                flag = HttpUtil.send(sCache, HttpUtil.DataType.CRASHINFO_UPLOAD, true);
                                if( flag )
                                {
                                    file.delete();
                                    iCnt++ ;
                                    Log.d("bugrpt", "cache send success");

                                    // Since iCnt is checked after incrementing, the pass stops
                                    // after the eleventh successful send.
                                    if( iCnt > MAX_SENDCNT )
                                    {
                                        break;
                                    }
                                }
                                else
                                {
                                    Log.d("bugrpt", "cache send failed");
                                    // The first failed send ends the pass; unsent files stay for
                                    // the next checkCrashLog.
                                    break;
                                }
                            }
                            else
                            {
                                file.delete();
                            }
                        }
                    }
                }
                Log.d("bugrpt", "CheckLogThread end");
            }
            catch (Exception e)
            {
            }
        }
    }
}
