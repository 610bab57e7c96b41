/*
 * Matches SMS sender numbers against prefix, suffix and length rules, and helps build parsed
 * message maps through ParseUtilCommon. Shared static state links the methods: parseFuncMessage
 * clears the label sets and stores the sender in pnum. st and end then add label ids to stEndPhone
 * for numbers that pass validPhone, and pn and eq query those sets. toReplays appends values
 * inside a parsed map, using strings or arrays depending on the isTest flag.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** 
*<p>Description:电信短信辅助工具</p> 
*/
public class ParseUtilTelecom {
	 /**
	  * Key whose "true" value (any case) enables sameSceneBreak.
	  */
	 public static final String FOR_XY_SMORKING_TEST="FOR_XY_SMORKING_TEST"; 
	 /**
	  * Key holding the prefix that sameSceneBreak compares against the content.
	  */
	 public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH="FOR_XY_SMORKING_TEST_FIRST_MATCH";
	  /**
	   * Set from params "isTest" on each parseFuncMessage call, and it picks the branch in
	   * toReplays.
	   */
	  private static boolean isTest = false;
	  
	  /**
	   * Parses content through ParseUtilCommon.parseMessage and keeps the result only if gKASz
	   * accepts it. It then turns each two-column array into a map and passes them to makeMap.
	   */
	  private static Map<String, Object> parseMessageMap(String content,
	      String[] items, String spos, String epos,
	      String mode, HashMap<String, String> nameValueMap, String nname, 
	      Map<String, String> singleValue, Map<String, String> dtab,
	      String tabname, String cid, String[][] ynval, String[][] spval,
	      String[][] mayspval, String[] idxarrs) throws Exception{
	    Map<String, Object> ret = ParseUtilCommon.parseMessage(content, items, spos, epos, 1, mode, nameValueMap,
	        nname, singleValue);
	    if (ret != null) {
	      if (ParseUtilCommon.gKASz(items, ret, true)) {
	        Map<String, String> chnm = null;
	        Map<String, String> spcht = null;
	        Map<String, String> oumt = null;
	        // Each row maps index 0 to index 1, and a later duplicate key overwrites an earlier
	        // one; a null or empty array passes null to makeMap.
	        if(ynval!=null&&ynval.length>0){
	        	chnm = new  HashMap<>();
	        	for(String[] chm:ynval){
	        		chnm.put(chm[0], chm[1]);
	        	}
	        }
	        if(spval!=null&&spval.length>0){
	        	spcht = new  HashMap<>();
	        	for(String[] schm:spval){
	        		spcht.put(schm[0], schm[1]);
	        	}
	        }
	        if(mayspval!=null&&mayspval.length>0){
	        	oumt=new HashMap<>();
	        	for(String[] mschm:mayspval){
	        		oumt.put(mschm[0], mschm[1]);
	        	}
	        }
	        ret = ParseUtilCommon.makeMap(dtab, ret, spos, cid, epos, nname,
	        		tabname, chnm, spcht, oumt, idxarrs);
	        
	      } else {
	        ret = null;
	      }
	    }
	    return ret;
	  }
	  
	  
	  /**
	   * Requires the number to end with curhtnum, then validates what precedes it. Example:
	   * "13812345678100" with curhtnum "100" and eq 11 leaves "13812345678", whose length 11
	   * passes.
	   */
	  public static void end(String curentPhone, int phoneLabelCorrect, String curhtnum,int eq,int eql,String curdept){
		  if (!curentPhone.endsWith(curhtnum) || !validPhone(curentPhone.substring(0, curentPhone.length()-curhtnum.length()),"", eq, eql,curdept)) return;
		  stEndPhone.add(phoneLabelCorrect);	   
	  }
	  
	  /**
	   * Tests membership in eqPhone, which is cleared at the start of parseFuncMessage.
	   */
	  public static boolean eq(int codeLabelCorrect){
		  return eqPhone.contains(codeLabelCorrect);
	  }
	  
	  /**
	   * Linear scan of the varargs; with none given the result is false.
	   */
	  public static boolean eq(int codeLabelCorrect,int... eqStr){
		  boolean ismatch = false;
		  if(eqStr.length>=1) {
			   for (int f : eqStr) {
					   if (codeLabelCorrect == f) {
						    ismatch = true; break;
				   }
			   }
		  }
		  return ismatch;
		  
	  }
	  static void initStEndPhone(String pnum1){};
	  static List<String> eqpList = null;
	  /**
	   * Gives the position of pnum1 in eqpList, or -1 when the list is null or lacks it.
	   */
	  public static int initeq(String pnum1){ return eqpList == null ? -1 : eqpList.indexOf(pnum1);}
	  /**
	   * Label ids recorded by st and end for the current message.
	   */
	  static HashSet<Integer> stEndPhone = new HashSet<>();
	  static HashSet<Integer> eqPhone = new HashSet<>();
	  static boolean haseq = false;
	  private static boolean isValidMessage(String content,String code,String module){
			return ParseUtilCommon.isValidMsg(content, code, module);
	  }
	  private static boolean isValidMessageWithFlag(String content,String code,String module,String ignoreFlag){
			return ParseUtilCommon.isValidMsg(content, code, module, ignoreFlag);
	  }
	  private static boolean isValidMap(Map<String, Object> map){
		  return ParseUtilCommon.isValid(map);
	  }
	  private static boolean isValidMatchMap(Map<String,String[]>map,String name){
		  return ParseUtilCommon.isValidMatch(map,name);
	  }
	  /**
	   * Sender stored by parseFuncMessage and consumed once by pn.
	   */
	  static String pnum =null;
	  public static Map<String, Object> parseFuncMessage(String pnum1, String content,
		        HashMap<String, String> mappingNode, boolean readable,
		        Map<String, String> params){
		  if(ParseUtilCommon.isNull(pnum1)||ParseUtilCommon.isNull(content)) return null;
		  Map<String, String> smsData = new HashMap<>();
		  smsData.put("phoneNumber", pnum1);
		  smsData.put("content", content);
		  // Reset on every call, so a missing params map turns test mode off.
		  isTest = params!=null && "true".equals(params.get("isTest"));
		  if(params!=null&& !params.isEmpty()){
			  smsData.putAll(params);
		  }
		  try{
			  // Clearing here keeps labels from a previous message from matching.
			  stEndPhone.clear();
			  eqPhone.clear();
			  pnum = pnum1;
			 
		      haseq = initeq(pnum1)>-1;
		      Map<String, Object> map = new HashMap<>();
		  }catch (Exception e){
			  e.printStackTrace();
		  }
		  return null;
	  };
	  
	  /**
	   * Consumes pnum once, so only the first call after parseFuncMessage runs initStEndPhone.
	   */
	  static boolean pn(int  a){
		  if(pnum!=null)
			  initStEndPhone(pnum);
		  pnum=null;
		  return stEndPhone.contains(a);   
	  };
	  
	  /**
	   * Returns true only when the test flag is on and content starts with the first-match value;
	   * params must be non-null.
	   */
	  private static boolean sameSceneBreak(Map<String,String> params,String content){
		  String YN_SAME_SCENCE_SMS = params.get(FOR_XY_SMORKING_TEST);
		  if("true".equalsIgnoreCase(YN_SAME_SCENCE_SMS)){
			  String fctv = params.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			  if(fctv!=null){
				  return content.startsWith(fctv);
			  }
		  }
		  return false;
		  
	  }
	  /**
	   * Accepts exactly 11 characters beginning with one of four two-character prefixes.
	   */
	  static boolean  sj(String p){
		 if(!(p.length()==11&&(p.startsWith("13")||p.startsWith("14")||p.startsWith("15")||p.startsWith("18"))))
			 return false;
		 return true;
	  };
	  /**
	   * Requires the spNum prefix; validPhone then removes it before its checks.
	   */
	  public static void st(String curentPhone,int phoneLabelCorrect,String spNum,int eq,int eql,String curdept){
	        if (!curentPhone.startsWith(spNum) || !validPhone(curentPhone,spNum,eq,eql,curdept)) return;
            stEndPhone.add(phoneLabelCorrect);            
	  }
	  /*替换的数据*/
	  public static void toReplays(Map<String, Object> maps,String csTp,int eqp,String rLb,String linshi){
		  if(isTest){
	         String	csTval = "" + maps.get(csTp+rLb);
	         csTval =csTval.split(ParseUtilCommon.spilt)[0]; for(int i=0;i<eqp;i++){  
				 String val = "" + maps.get(csTp+linshi);
				 maps.put(csTp+linshi,val+ParseUtilCommon.spilt+csTval);
			 }	        
		  }
		  else{
		  String[] csTval = (String[]) maps.get(csTp+rLb);
	        // Stops when the source entry is missing or empty; the target entry must already hold
	        // a String[].
	        if(csTval==null|| csTval.length<1)return;	       
	        csTval =new String[]{csTval[0]};
	        for(int i=0;i<eqp;i++){  
				 String[] val = (String[]) maps.get(csTp+linshi);
				 // Grows the array by one slot on each pass.
				 String[] dd =Arrays.copyOf(val,val.length+1);
				 dd[dd.length-1] =  csTval[0];
				 maps.put(csTp+linshi,dd);
			 }	    
		  }
	  }
	  
	  
	  static boolean validPhone(String st,String curhtnum,int eq,int eql,String curdept){
		  // curhtnum is taken literally by replaceFirst, and only its first occurrence is
		  // removed. For example, "1065913812345678" with "10659" leaves "13812345678".
		  String sms = st.replaceFirst(java.util.regex.Pattern.quote(curhtnum), "");	
		  if("sj".equals(curdept)&&!sj(sms))return false;
		  // A positive eq requires an exact length and overrides eql; when both are zero or
		  // negative, any length passes.
		  if(eq>0){
			  return sms.length() == eq;
		  };
		  if(eql>0)
			  return sms.length()<=eql;
		  return true;
	  }	
	  
	}
