/*
 * Writes log lines tagged with the caller's source file, line and method, and only when the
 * LOG_ENABLED constant is set. Each public method passes a fixed level and an optional tag to
 * printLog, which formats maps and lists through StringUtils and sends the text to the matching
 * android.util.Log call.
 */
package cn.zaldanor.receipt.common.util;

import android.util.Log;

import cn.zaldanor.receipt.common.config.Constants;

import java.util.List;
import java.util.Map;

public class LogUtils {

    private static final boolean logEnabled = Constants.LOG_ENABLED;

    public static void logDebug(Object msg) {
        // The numbers follow the level key above printLog: 2 is debug and 5 is error.
        printLog(2, null, msg);
    }

    public static void logError(Object msg) {
        printLog(5, null, msg);
    }

    public static void logErrorWithTag(String tag, Object msg) {
        printLog(5, tag, msg);
    }

    // type: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
    private static void printLog(int type, String tagStr, Object objectMsg) {
        if (logEnabled) {
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            // Index 4 assumes the call came through exactly one public wrapper above printLog.
            // Adding another layer would report the wrong frame.
            String className = sts[4].getFileName();
            String methodName = sts[4].getMethodName();
            int lineNumber = sts[4].getLineNumber();
            String tag = tagStr;
            if (null == tag) {
                tag = "Receipt";
            }
            // Capitalizes the first letter, so a method named "save" is logged as "#Save".
            methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
            StringBuffer sb = new StringBuffer();
            sb.append("[ " + "(" + className + ":" + lineNumber + ")" + "#" + methodName + " ] ");
            String msg = null;
            if (null == objectMsg) {
                msg = "Log with null Object";
            } else if (objectMsg instanceof Map) {
                msg = StringUtils.mapToString((Map) objectMsg);
            } else if (objectMsg instanceof List) {
                msg = StringUtils.listToString((List) objectMsg);
            } else {
                msg = objectMsg.toString();
            }
            if (msg != null) {
                sb.append(msg);
            }

            // A level outside 1 to 5 builds the message but logs nothing.
            switch (type) {
                case 1:
                    Log.v(tag, sb.toString());
                    break;
                case 2:
                    Log.d(tag, sb.toString());
                    break;
                case 3:
                    Log.i(tag, sb.toString());
                    break;
                case 4:
                    Log.w(tag, sb.toString());
                    break;
                case 5:
                    Log.e(tag, sb.toString());
                    break;
            }
        }
    }

}
