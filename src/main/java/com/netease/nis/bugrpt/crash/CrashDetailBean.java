/*
 * Holds one crash report's text along with an optional type, platform tag, ANR message, ANR trace
 * and thread stacks. Setters return the bean for chaining, and CrashHandleThread reads it through
 * the getters when it builds the upload payload.
 */
package com.netease.nis.bugrpt.crash;

import android.content.Context;

import com.netease.nis.bugrpt.tool.ExtroInfo;

import org.json.JSONArray;

public class CrashDetailBean
{
  private String _crashInfo = "";
  private String _platformTag = "";

  private String _exceptionType = "";
  private String _anrLogMsg = "";
  private JSONArray _anrTraceInfo = null;
  private JSONArray _allThreadStack = null;

  // 构造函数 Crash信息在此传入
  public CrashDetailBean(String info)
  {
    _crashInfo = info;
  }

  // 平台标识
  public CrashDetailBean setPlatformTag(String pt)
  {
    // A null argument becomes an empty string, so getPlatformTag never returns null;
    // setExceptionType does the same for the type.
    if(pt != null)
    {
      _platformTag = pt;
    }
    else
    {
      _platformTag = "";
    }
    return this;
  }

  //获取crash信息
  public String getCrashInfo()
  {
    return _crashInfo;
  }

  public String getPlatformTag()
  {
    return _platformTag;
  }

  public String getExceptionType()
  {
    return _exceptionType;
  }

  public CrashDetailBean setExceptionType(String type)
  {
    if(type != null)
    {
      _exceptionType = type;
    }
    else
    {
      _exceptionType = "";
    }

    return this;
  }

  // 获取anr的信息
  public String getAnrMsg()
  {
    return _anrLogMsg;
  }

  /**
   * Unlike the tag and type setters, a null argument is ignored here and the earlier value is
   * kept; setAnrTraceInfo and setAllThreadStack behave the same way.
   */
  public CrashDetailBean setAnrMsg(String msg)
  {
    if(msg != null)
    {
      _anrLogMsg = msg;
    }
    return this;
  }

  public JSONArray getAnrTraceInfo()
  {
    return _anrTraceInfo;
  }

  public CrashDetailBean setAnrTraceInfo(JSONArray trace)
  {
    if(trace != null)
    {
      _anrTraceInfo = trace;
    }
    return this;
  }

  //获取多个线程的栈
  public JSONArray getAllThreadStack()
  {
    // With no stack set, ExtroInfo.getAllThreadStack() is called each time this getter runs, so
    // the value reflects the moment the payload is built.
    if(_allThreadStack != null)
      return _allThreadStack;
    else
      return ExtroInfo.getAllThreadStack();
  }

  public CrashDetailBean setAllThreadStack(JSONArray as)
  {
    if(as != null)
    {
      _allThreadStack = as;
    }

    return this;
  }

  //获取SysLog
  public String getSysLog(Context context)
  {
    return ExtroInfo.getSyslog(context, null);
  }

  public boolean isUserLog()
  {
    // This is an exact, case-sensitive match; the null check cannot fail, since the setter never
    // stores null.
    return ((_exceptionType != null) && (_exceptionType.equals("userlog")));
  }

  public boolean isCatchedException()
  {
    return ((_exceptionType != null) && (_exceptionType.equals("catchedexception")));
  }
}
