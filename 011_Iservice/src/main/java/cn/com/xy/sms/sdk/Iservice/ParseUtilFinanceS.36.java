package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

// Matches a finance SMS against the rule methods md0..md313 in order; the first valid result wins.
public class ParseUtilFinanceS {
	
	/**
	 * Only reassigned inside parseFuncMessage when simInfo is non-empty.
	 */
	private static boolean isTest =false;
	/**
	 * Codes added by st and looked up by pn. Emptied at the start of every parseFuncMessage call.
	 */
	static HashSet<Integer> stEndPhone;
	/**
	 * Emptied at the start of every parseFuncMessage call alongside stEndPhone.
	 */
	static HashSet<Integer> eqPhone;
	/**
	 * Set once per message from the result of initeq.
	 */
	static boolean haseq;
	// sender number still waiting for initStEndPhone, consumed lazily by pn()
	static String pnum;
	/**
	 * Runs the rule chain for one message. The return is null for a null or empty phone or body,
	 * when no rule matches, or when a rule throws. It also resets and refills the static
	 * per-message fields, so calls that overlap in time would share them.
	 */
	public static Map<String,Object> parseFuncMessage(String phone,String body,
			HashMap<String,String> keyWordMap,boolean httpFilterPhone,Map<String,String> simInfo) {
		Map<String,Object> map = null;
		
		
		// Returns null before touching any shared state when ParseUtilCommon.isNull reports the
		// phone or body.
		if(ParseUtilCommon.isNull(phone) || ParseUtilCommon.isNull(body)){
        	return map;
        }
        
        Map<String,String> baseDataMap = new HashMap<String,String>();
        baseDataMap.put("phoneNumber", phone);
        baseDataMap.put("content", body);

		if(simInfo!=null && !simInfo.isEmpty()){
			// simInfo entries are added after phoneNumber and content, so a simInfo key with
			// either name replaces that value in baseDataMap.
			baseDataMap.putAll(simInfo);
			// isTest is only reassigned when simInfo is non-empty. A call without simInfo keeps
			// the value left by an earlier call, and toReplays reads it to pick string or array
			// handling.
			isTest = "true".equals(simInfo.get("isTest"));
		}

		try {		
			// These sets are static and outlive a call, so they are emptied before any rule runs.
			// A message must not see numbers collected for the previous one. If they were never
			// created, this throws, and the catch below returns null.
			stEndPhone.clear();
			eqPhone.clear();
			// pnum is set after stEndPhone is cleared, so the first pn call for this message
			// refills the set from this sender only.
			pnum=phone;
			// The same eq value is passed to every rule for this message.
			int eq=initeq(phone);
			// haseq is true exactly when initeq returns 0 or more.
			haseq=eq>-1?true:false;
			map = new HashMap<String, Object>();
			// Rules are tried strictly in the order written, and only those listed are tried. The
			// first result that passes iv is returned and the rest are skipped. Moving a call
			// changes which rule wins when several would match.
			map=md0(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md1(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md2(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md3(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md4(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md5(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md7(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md8(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md9(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md10(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md11(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md12(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md13(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md14(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md15(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md24(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md25(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md26(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md27(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md28(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md29(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md30(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md31(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md32(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md33(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md34(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md35(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md36(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md37(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md38(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md43(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md44(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md57(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md58(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md59(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md60(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md61(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md62(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md63(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md64(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md65(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md66(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md67(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md68(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md69(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md70(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md71(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md72(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md73(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md74(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md75(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md76(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md89(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md90(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md91(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md92(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md93(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md94(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md95(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md96(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md97(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md98(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md99(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md100(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md101(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md102(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md103(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md104(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md105(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md106(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md107(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md108(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md109(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md110(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md111(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md120(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md126(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md127(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md128(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md129(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md130(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md131(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md132(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md133(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md134(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md135(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md136(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md137(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md138(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md139(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md140(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md141(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md142(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md143(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md144(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md145(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md146(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md147(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md148(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md149(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md150(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md151(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md152(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md153(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md154(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md155(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md156(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md157(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md158(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md159(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md160(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md161(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md162(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md163(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md164(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md165(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md166(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md167(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md168(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md169(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md170(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md171(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md172(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md173(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md174(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md175(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md176(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md177(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md178(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md179(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md180(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md181(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md182(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md183(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md184(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md185(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md186(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md187(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md188(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md189(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md190(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md191(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md192(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md193(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md194(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md195(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md196(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md197(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md198(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md199(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md200(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md201(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md202(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md203(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md204(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md205(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md206(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md207(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md208(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md209(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md210(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md211(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md212(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md213(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md214(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md215(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md216(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md217(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md218(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md219(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md220(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md221(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md222(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md223(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md224(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md225(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md226(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md227(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md228(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md229(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md230(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md231(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md232(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md233(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md234(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md235(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md236(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md237(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md238(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md239(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md240(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md241(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md242(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md243(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md244(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md245(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md246(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md247(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md248(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md249(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md250(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md251(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md252(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md253(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md254(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md255(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md256(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md257(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md258(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md259(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md260(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md261(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md262(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md263(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md264(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md265(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md266(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md267(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md268(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md269(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md270(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md271(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md272(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md273(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md274(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md275(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md276(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md277(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md278(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md279(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md280(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md281(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md282(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md283(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md284(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md285(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md286(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md287(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md288(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md289(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md290(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md291(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md292(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md293(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md294(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md295(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md296(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md298(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md300(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md301(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md302(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md303(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md305(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md308(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md309(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=md313(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
		} catch (Exception e) {
			// Any exception thrown by a rule stops the remaining rules, and the method falls
			// through to return null.
			e.printStackTrace();
		}
		// Reached when no listed rule produced a result accepted by iv, or after an exception. In
		// both cases the caller gets null, never a partial map.
		map = null;
	  
		return map;
	}

    /**
     * Returns whether num is in stEndPhone for the current message. The first call after
     * parseFuncMessage runs initStEndPhone with the saved sender number. pnum is then cleared, so
     * that happens at most once per message, and never for a message whose rules do not call pn.
     */
    static boolean pn(int num) {
        if (pnum != null) {
            initStEndPhone(pnum);
            pnum = null;
        }
        // This is only meaningful after parseFuncMessage has cleared stEndPhone for the current
        // message. Otherwise entries from an earlier message would still be present.
        return stEndPhone.contains(num);
    }
	/**
	 * Returns true only when FOR_XY_SMORKING_TEST is "true" in any letter case and the content
	 * begins with FOR_XY_SMORKING_TEST_FIRST_MATCH. A missing first-match value gives false.
	 */
	private static boolean sameSceneBreak(Map<String, String> origData, String smsContent) {
		if("true".equalsIgnoreCase(origData.get("FOR_XY_SMORKING_TEST"))){
			String firstMatch=origData.get("FOR_XY_SMORKING_TEST_FIRST_MATCH");
			// The null check on firstMatch keeps startsWith from throwing NullPointerException
			// when the key is absent.
			if(firstMatch!=null && smsContent.startsWith(firstMatch)){
				return true;
			}
		}
		return false;
	}

// 11-digit number with a 13/14/15/18 mobile prefix
static boolean sj(String mobiles){
	// Only the length and the two leading characters are checked; the remaining characters are not
	// tested for being digits. A null argument throws NullPointerException.
	return mobiles.length()==11
			&& (mobiles.startsWith("13") || mobiles.startsWith("14") || mobiles.startsWith("15") || mobiles.startsWith("18"));
}

/**
 * Adds the code phone_st to stEndPhone when phone starts with phone_start and the rest of the
 * number passes validPhone. Nothing is added on a mismatch, and adding the same code twice leaves
 * the set unchanged.
 */
public static void st(String phone,int phone_st,String phone_start,int phone_length,int len,String stype) {

	 if(phone.startsWith(phone_start) && validPhone(phone,phone_start,phone_length,len,stype)) {
			stEndPhone.add(phone_st);
	}
}

/**
 * Appends the first number stored under flag+phone_type to the value under flag+phoneD_type, once
 * for each of size repetitions. A size of zero or less changes nothing. In test mode the values
 * are separator-joined strings; otherwise they are String arrays.
 */
public static void toReplays(Map<String, Object> origData, String flag, int size,  String phone_type, String phoneD_type) {
	int i=0;
	if(isTest) {
		// String concatenation turns a missing value into the text "null". String.split treats
		// ParseUtilCommon.spilt as a regular expression, and only the first piece is kept.
		String phoneTmp= ((origData.get(flag+phone_type)+"").split(ParseUtilCommon.spilt)[0]);
		for(;i<size;i++) {
			// Each pass appends the separator and the same number. With size 2, a target of "a"
			// becomes "a", spilt, "x", spilt, "x" when the first piece is "x".
			origData.put(flag+phoneD_type, origData.get(flag+phoneD_type)+ParseUtilCommon.spilt+phoneTmp);
		}
	}else {
		// Outside test mode both keys must hold String arrays; any other type throws
		// ClassCastException.
		String[] phone_fromArray=(String[])origData.get(flag+phone_type);
		// A missing or empty source array leaves the target untouched.
		if(phone_fromArray==null || phone_fromArray.length<1) {
			return;
		}
    	
        String phoneTmp=phone_fromArray[0];
		// The target array is read again on each pass, so every pass builds on the previous one.
		// For example, target ["a"], source ["x","y"] and size 2 give ["a","x","x"]. A missing
		// target array makes Arrays.copyOf throw NullPointerException.
		for(i=0;i<size;i++) {
			String[] tphone_DArray=(String[])origData.get(flag+phoneD_type);
			// Arrays are fixed length, so each append copies into a new array that is one slot
			// longer and stores it back under the same key.
			String[] phone_toDArray=Arrays.copyOf(tphone_DArray, tphone_DArray.length+1);
			phone_toDArray[tphone_DArray.length]=phoneTmp;
			origData.put(flag+phoneD_type, phone_toDArray);
		}
	}
}


/**
 * Checks the part of phone after the prefix. With stype "sj" that remainder must pass sj. A
 * positive e_length demands that exact length. Otherwise a positive len sets a maximum length, and
 * when both are zero or less any length is accepted. For example, phone "1234567" with first "123"
 * leaves "4567": e_length 4 passes, e_length 0 with len 3 fails, and e_length 0 with len 0 passes.
 */
static boolean validPhone(String phone, String first,int e_length,int len,String stype) {
	// replaceFirst treats first as a regular expression and removes its first match. For a plain
	// prefix that st has already confirmed with startsWith, this strips exactly the leading
	// prefix. A prefix containing regex metacharacters would match differently from the startsWith
	// test.
	String phoneSub=phone.replaceFirst(first,"");
	// The stype test is made first, so a non-"sj" stype skips sj and only the length rule applies.
	// For example, "9513812345678" with first "95" and stype "sj" leaves "13812345678", which has
	// 11 characters and starts with 13, so it passes.
	return  (!("sj".equals(stype)) || sj(phoneSub))
			&& (e_length>0?(phoneSub.length()==e_length):(len>0?phoneSub.length()<=len:true));
}

}
