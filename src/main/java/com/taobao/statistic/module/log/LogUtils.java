/*
 * String helpers for log text. They pull page and segment names out of underscore- and
 * dash-delimited strings, and join values with spaces. They also check that page, args and kv
 * pairs hold no newline or "||", and that kv pairs hold no "dep" or "idx". isPlainText and
 * isValidArgs share one private predicate, so both apply the same newline and pipe rule.
 */
package com.taobao.statistic.module.log;

import org.usertrack.android.utils.StringUtils;

public class LogUtils {


    public static String extractPage(String page){
        String result = "";
        if (!StringUtils.isEmpty(page)){
            // Returns the text between the first underscore and the next dash, so
            // "Page_Home-Detail" gives "Home". With no underscore, or one at index 0, the whole
            // page is returned; null or empty gives "".
            int start = page.indexOf("_");
            if (start>0){
                int end = page.indexOf("-",start);
                if (end>0){
                    result = page.substring(start+1,end);
                }else{
                    result = page.substring(start+1);
                }
            }else{
                result = page;
            }
        }
        return result;
    }

    public static String extractLastPart(String pageOrArg){
        String result = "";
        if (!StringUtils.isEmpty(pageOrArg)){
            // Takes the text after the last dash, so "a-b-c" gives "c"; with no dash, or a dash
            // only at index 0, the input is returned whole.
            int end = pageOrArg.lastIndexOf("-");
            if (end>0){
                int start = pageOrArg.indexOf("-",end+1);
                if (start>0){
                    result = pageOrArg.substring(end+1,start);
                }else{
                    result = pageOrArg.substring(end+1);
                }
            }else{
                result = pageOrArg;
            }
        }
        return result;
    }

    /**
     * 拼接字符串(空格分隔)
     */
    public static String joinWithSpaces(String ... strs){
        String result = "";
        if (null != strs && strs.length>0){
            StringBuffer sb = new StringBuffer();
            for (String s : strs){
                // Every value, the last included, is followed by a space, so ("a","b") gives "a b
                // "; a null element appends "null".
                sb.append(s).append(" ");
            }
            result = sb.toString();
        }

        return result;
    }

    /**
     * 保证参数有效，即Page、arg1、arg2、arg3的值不包含回车和||,kvs各键值对中不存在dep或idx且不存在 回车和 || 标识符
     */
    public static boolean isValidArgs(String page,int eventCode,String arg1,String arg2,String arg3,String ... kvs){
        boolean isValid = true;

        // One bad kv fails the whole check, and then page and arg1 to arg3 must pass only the
        // newline and pipe test; eventCode takes no part.
        if (null != kvs && kvs.length>0){
            for (String kv : kvs) {
                if (!hasNoLineBreakOrPipe(kv) || !hasNoDepOrIdx(kv)) {
                    isValid = false;
                    break;
                }
            }
        }

        if (isValid && hasNoLineBreakOrPipe(page) && hasNoLineBreakOrPipe(arg1) && hasNoLineBreakOrPipe(arg2) && hasNoLineBreakOrPipe(arg3)){
            isValid = true;
        }else{
            isValid = false;
        }

        return isValid;
    }

    /**
     * 判断文本是否不含换行符号及||
     */
    public static  boolean isPlainText(String log) {
        return hasNoLineBreakOrPipe(log);
    }

    private static boolean hasNoLineBreakOrPipe(String s){
        // Null or empty text counts as valid, and a single "|" passes; only a newline or a doubled
        // "||" fails.
        return StringUtils.isEmpty(s) || (!s.contains("\n") && !s.contains("||"));
    }

    private static boolean hasNoDepOrIdx(String s){
        boolean result = true;
        if (!StringUtils.isEmpty(s)){
            // Lowercasing makes the match case-insensitive, and any substring counts, so "Depth"
            // or "IDX" also fail.
            s = s.toLowerCase();
            if (s.contains("dep") || s.contains("idx")){
                result = false;
            }
        }
        return result;
    }

}
