/*
 * Turns a raw page log string into one readable line: LogParser parses it into an entry, and
 * formatLog picks a group formatter by the event code divided by 1000. When that formatter gives
 * an empty result, formatLog builds a NoMatch summary instead. It then wraps the text with the
 * event code and kvs. If parsing returns null, the result is an empty string.
 */
package com.taobao.statistic.module.log;

import org.usertrack.android.utils.StringUtils;

public class LogFormatter {


    public static String formatPage(String pageUrl){
        String result = "";

        LogEntry log = LogParser.parse(pageUrl);
        if (log != null){
            result = formatLog(log.getPage(),log.getEventId()+"",log.getArg1(),log.getArg2(),log.getArg3(),log.getKvs());
        }

        return result;
    }

    private static String formatLog(String page,String eventId,String arg1,String arg2,String arg3,String kvs){
        String result = "";

        // The event id arrives as text and is parsed back to an int, so that integer division
        // selects the group; for example, 2101 falls in group 2.
        int eventCode = Integer.parseInt(eventId);

        // 事件号除以1000决定使用的格式化规则
        switch (eventCode/1000){
            case 0:
                result = EventGroup0Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 1:
                result = EventGroup1Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 2:
                result = EventGroup2Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 3:
                result = EventGroup3Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 4:
                result = EventGroup4Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 5:
                result = EventGroup5Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 6:
                result = EventGroup6Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
            case 8:
                result = EventGroup8Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
                break;
        }

        // Codes 20000 to 100999 go to one formatter and codes from 101000 up go to another,
        // replacing any switch result; groups 7 and 9 to 19 have no formatter.
        if (eventCode/1000 >= 20 && eventCode/1000<=100){
            result = EventGroup20To100Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
        } else if(eventCode/1000 > 100){
            result = EventGroupAbove100Formatter.format(eventCode,page,arg1,arg2,arg3,kvs);
        }

        if (StringUtils.isEmpty(result)){
            // Like formatter output, the fallback starts with "(" and has no closing brace,
            // because the final wrapping step adds both.
            result = String.format("(NoMatch){Page:%s,arg1:%s,arg2:%s,arg3:%s",LogUtils.extractPage(page),arg1,arg2,arg3);
        }
        // substring(1) drops the leading character; for example, code 1001 with the fallback gives
        // "(1001:NoMatch){Page:x,arg1:a,arg2:b,arg3:c,Kvs:k}".
        result = String.format("(%s:%s,Kvs:%s}",eventCode,result.substring(1),kvs);

        return result;
    }
}
