/*
 * Wraps Android logging behind one global switch, tagging each message with the calling class,
 * method and line read from the current thread's stack. Log maps the enum to an Android level, i
 * always logs at info, and getDebugExecLogTime formats elapsed time for messages.
 */
package com.lanbevia.runaengine.common;

import android.util.Log;

public class BDBLog {
	public enum BDB_LOG_TYPE {
		BDB_LOG_DEBUG, BDB_LOG_VERBOSE, BDB_LOG_INFO, BDB_LOG_WARNING, BDB_LOG_ERROR
	};

	/**
	 * Off by default and shared by all threads; both logging methods test it first, so disabled
	 * logging skips the stack walk.
	 */
	public static boolean isEnableLog = false;

	public static void setEnableLog(boolean logEnable) {
		isEnableLog = logEnable;
	}

	public static void Log(BDB_LOG_TYPE etype, String strMsg) {

		if (isEnableLog == false) {
			return;
		}
		StackTraceElement[] aryCallerInfo = Thread.currentThread().getStackTrace();
		// Frame 3 is read as the caller, which holds only when this method is called directly from
		// the code being logged; going through another wrapper reports the wrong frame.
		String sClassName = aryCallerInfo[3].getClassName();
		String sMethodNm = aryCallerInfo[3].getMethodName();
		int iCallerLineNum = aryCallerInfo[3].getLineNumber();
		
		if (etype == BDB_LOG_TYPE.BDB_LOG_VERBOSE) {
			Log.v("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
		} else if (etype == BDB_LOG_TYPE.BDB_LOG_INFO) {
			Log.i("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
		} else if (etype == BDB_LOG_TYPE.BDB_LOG_WARNING) {
			Log.w("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
		} else if (etype == BDB_LOG_TYPE.BDB_LOG_ERROR) {
			Log.e("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
		} else if (etype == BDB_LOG_TYPE.BDB_LOG_DEBUG) {
			Log.d("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
		}
	}

	/**
	 * Formats elapsed milliseconds as seconds with three decimals by padding the remainder: 12345
	 * ms gives "12.345", 2050 gives "2.050" and 2005 gives "2.005".
	 */
	public static String getDebugExecLogTime(long startTime) {
	    long timeUsed = System.currentTimeMillis() - startTime;

	    String logString = "";
	    logString += (timeUsed / 1000) + ".";
	    
	    long remain = timeUsed % 1000;
	    
	    if(remain < 10)
	    	logString += "00";
	    else if(remain < 100)
	    	logString += "0";
	    
	    logString += remain;

	    return logString;
	}
	
	public static void i(String strMsg) {
		if (isEnableLog == false) {
			return;
		}
		StackTraceElement[] aryCallerInfo = Thread.currentThread().getStackTrace();
		String sClassName = aryCallerInfo[3].getClassName(); // 호출한 클래스명
		String sMethodNm = aryCallerInfo[3].getMethodName(); // 호출한 메서드명
		int iCallerLineNum = aryCallerInfo[3].getLineNumber(); // 호출한 라인수
		Log.i("EBOOKENGINE", "[" + iCallerLineNum + "]CLASS : " + sClassName + ", Method : " + sMethodNm + ", == " + strMsg);
	}
}
