package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/** 
 * 匹配一组银行卡还款短信/退货短信
*/
@SuppressWarnings({"rawtypes", "static-access" })
public class ParseUtilFinanceS {
    
    // haseq defaults to false. Every md method below enters its block only when haseq is true, the
    // scenario check passes and test is false. isLoadTest alone bypasses all three conditions.
    static boolean haseq;
    
    // Returns the map produced by cm, or null. A null return leaves param untouched when the entry
    // guard fails. It sets "~sameSceneBreak" to "true" when sameSceneBreak reports a hit. It sets
    // "@CORP_NAME" to the vendor name when cm yields nothing. All md methods in this class follow
    // this contract.
    public static Map<String, Object> md302(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 126,127,128,129,130,131,132)&& !test)||isLoadTest){
            // This check runs before cm, so a hit skips extraction entirely. Its scene code must
            // stay equal to the one passed to cm below ("03004008").
            if(sameSceneBreak(phoneNumMap,"03004008")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            // The first element is a field key built from the "ebank_pay_" prefix passed to cm.
            // Keep key and prefix in step if either changes.
            String[] defVenderName = {"ebank_pay_ebankname","银联"};
            // Every key in this array carries the same prefix passed a few arguments later.
            tmpResultMap = cm(msgbody, new String[] {"ebank_pay_payname" ,
                 "ebank_pay_payaccount",  "ebank_pay_type",  "ebank_pay_money",  "ebank_pay_unit", "ebank_pay_ad_content_arr" }, "03004008", "12121015", "MEIZUPAY", param, "ebank_pay_",  null,  phoneNumMap,  "","银联手机支付付款" ,null,null,defVenderName);
            
            if(tmpResultMap==null){
                param.put("@CORP_NAME", "银联");
                return null;
            }
        }
        return tmpResultMap;
    }
    
    // Same flow and scenario list as md302, using the "ebank_failpay_" prefix and scene code
    // "03005008".
    public static Map<String, Object> md303(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 126,127,128,129,130,131,132)&& !test)||isLoadTest){
            if(sameSceneBreak(phoneNumMap,"03005008")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            String[] defVenderName = {"ebank_failpay_ebankname","银联"};
            tmpResultMap = cm(msgbody, new String[] {"ebank_failpay_payname" ,
                 "ebank_failpay_paycardnum",  "ebank_failpay_type",  "ebank_failpay_money",  "ebank_failpay_unit", "ebank_failpay_reason", "ebank_failpay_ad_content_arr"}, "03005008", "12121031" , "MEIZUPAY", param, "ebank_failpay_",  null,  phoneNumMap,  "","银联手机支付付款失败" ,null,null,defVenderName);
            
            if(tmpResultMap==null){
                param.put("@CORP_NAME", "银联");
                return null;
            }
        }
        return tmpResultMap;
    }
    
    
    // Shares the 695–721 scenario list with md308 and md313, so one message in that range may be
    // offered to all three.
    public static Map<String, Object> md305(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721)&& !test)||isLoadTest){
            
            // The "" + concatenation turns the isvm result into text. The check further down
            // compares it to the exact string "false", so it must stay a String.
            Map<String, String[]> ctmap = new HashMap<String, String[]>(
                    3);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "交易失败,款项被银行退回", "",
                                    "") });
            
            // The second element is spelled the same as the key "deft". Keep the two identical if
            // either is renamed.
            ctmap.put(
                    "k_qita",
                    new String[] {
                            ""
                            + isvm(msgbody,
                                "汇出给您的一笔金额,交易失败", "", ""),
                            "deft" });
            // A deft result of "false" returns here with "@CORP_NAME" set. Because this runs
            // before sameSceneBreak, such messages never report "~sameSceneBreak".
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "快钱");
                    return null;
                }
            }
            
            if(sameSceneBreak(phoneNumMap,"03005004")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            String[] defVenderName = {"ebank_failpay_ebankname","快钱"};
            // do/while(false) lets each successful cm attempt break to the final return. Attempts
            // run in order and the first non-null map wins. Falling through every attempt reaches
            // the "@CORP_NAME" branch.
            do{
            if(ivm(ctmap, "k_qita")){
                tmpResultMap = cm(msgbody, new String[] {"ebank_failpay_payname" ,
                     "ebank_failpay_date" , "ebank_failpay_type" ,  "ebank_failpay_money",  "ebank_failpay_unit", "ebank_failpay_reason" }, "03005004", "08181048" , "MEIZUPAY", param, "ebank_failpay_",  null,  phoneNumMap,  "","快钱付款失败" ,null,null,defVenderName);
                
                if(tmpResultMap!=null){
                    break;
                }
            }
            
            // Guarded by the same k_qita condition as the first attempt. It only runs after
            // template "08181048" returned null, so swapping the two blocks changes which template
            // claims a message both could parse.
            if(ivm(ctmap, "k_qita")){
                tmpResultMap = cm(msgbody, new String[] {"ebank_failpay_paycardnum" ,
                     "ebank_failpay_date" ,  "ebank_failpay_recvname" ,  "ebank_failpay_type" ,  "ebank_failpay_money",  "ebank_failpay_unit"  }, "03005004", "12151501" , "MEIZUPAY", param, "ebank_failpay_",  null,  phoneNumMap,  "","快钱付款失败" ,null,null,defVenderName);
                if(tmpResultMap!=null){
                    break;
                }
            }
            
            param.put("@CORP_NAME", "快钱");
            return null;
            }while(false);
        }
        return tmpResultMap;
    }
    
    // Single template. Any null from cm is reported through "@CORP_NAME" with the vendor name.
    public static Map<String, Object> md308(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721)&& !test)||isLoadTest){
            if(sameSceneBreak(phoneNumMap,"03007004")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            String[] defVenderName = {"ebank_drawback_ebankname","快钱"};
            tmpResultMap = cm(msgbody, new String[] {"ebank_drawback_money" ,
                 "ebank_drawback_unit"  }, "03007004", "12151403" , "MEIZUPAY", param, "ebank_drawback_",  null,  phoneNumMap,  "","快钱退款" ,null,null,defVenderName);
            
            if(tmpResultMap==null){
                param.put("@CORP_NAME", "快钱");
                return null;
            }
        }
        return tmpResultMap;
    }
    
    
    // Scenario list 750–762 is used only by this method in this class.
    public static Map<String, Object> md309(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 750,751,752,753,754,755,756,757,758,759,760,761,762)&& !test)||isLoadTest){
            if(sameSceneBreak(phoneNumMap,"03007006")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            String[] defVenderName = {"ebank_drawback_ebankname","连连支付"};
            tmpResultMap = cm(msgbody, new String[] {"ebank_drawback_money" ,
                 "ebank_drawback_unit" , "ebank_drawback_date" ,  "ebank_drawback_cardnum" ,  "ebank_drawback_cardname" }, "03007006", "12101826" , "MEIZUPAY", param, "ebank_drawback_",  null,  phoneNumMap,  "","连连支付退款" ,null,null,defVenderName);
            
            if(tmpResultMap==null){
                param.put("@CORP_NAME", "连连支付");
                return null;
            }
        }
        return tmpResultMap;
    }
    
    // Keyword check, then sameSceneBreak, then one template. A message lacking the deft keyword
    // returns before the scene check runs.
    public static Map<String, Object> md31(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 186,187,188,189,190,191)&& !test)||isLoadTest){
            
            Map<String, String[]> ctmap = new HashMap<String, String[]>(1);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "跨行代收还款服务", "",
                                    "") });
            
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "渣打银行");
                    return null;
                }
            }
            
            // The scene code here and in the cm call below must match ("01017019").
            if(sameSceneBreak(phoneNumMap,"01017019")){
                param.put("~sameSceneBreak", "true");
                return null;
                
            }
            
            String[] defVenderName = {"bank_loanrepayment_bankname","渣打银行"};
            tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_cardnum" ,
                 "bank_loanrepayment_type",  "bank_loanrepayment_moneytype",  "bank_loanrepayment_money",  "bank_loanrepayment_unit", "bank_loanrepayment_ad_content_arr" }, "01017019", "15091440" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","渣打银行贷款还款" ,null,null,defVenderName);
            
            if(tmpResultMap==null){
                param.put("@CORP_NAME", "渣打银行");
                return null;
            }
        }
        return tmpResultMap;
    }
    
    // No keyword gate: the entry guard and sameSceneBreak are the only filters before the
    // templates.
    public static Map<String, Object> md313(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721)&& !test)||isLoadTest){
            if(sameSceneBreak(phoneNumMap,"03011004")){
                param.put("~sameSceneBreak", "true");
                return null;
            }
            
            String[] defVenderName = {"ebank_withdrawcash_ebankname","快钱"};
            // Three templates are tried unconditionally in order. For example, if "12121541"
            // returns a map, "12151009" and "14051149" never run.
            do{
            tmpResultMap = cm(msgbody, new String[] {"ebank_withdrawcash_money" ,
                 "ebank_withdrawcash_unit" , "ebank_withdrawcash_tradenum" ,  "ebank_withdrawcash_date"  }, "03011004", "12121541" , "MEIZUPAY", param, "ebank_withdrawcash_",  null,  phoneNumMap,  "","快钱提现" ,null,null,defVenderName);
            if(tmpResultMap!=null){
                break;
            }
            
            tmpResultMap = cm(msgbody, new String[] {"ebank_withdrawcash_money" ,
                 "ebank_withdrawcash_unit" , "ebank_withdrawcash_tradenum" ,  "ebank_withdrawcash_date" ,  "ebank_withdrawcash_ad_content_arr" }, "03011004", "12151009" , "MEIZUPAY", param, "ebank_withdrawcash_",  null,  phoneNumMap,  "","快钱提现" ,null,null,defVenderName);
            if(tmpResultMap!=null){
                break;
            }
            tmpResultMap = cm(msgbody, new String[] {"ebank_withdrawcash_date" ,
                 "ebank_withdrawcash_warning",  "ebank_withdrawcash_money",  "ebank_withdrawcash_unit" ,  "ebank_withdrawcash_tradenum" }, "03011004", "14051149" , "MEIZUPAY", param, "ebank_withdrawcash_",  null,  phoneNumMap,  "","快钱提现" ,null,null,defVenderName);
            if(tmpResultMap!=null){
                break;
            }
            
             param.put("@CORP_NAME", "快钱");
              return null;
            }while(false);
        }
        return tmpResultMap;
    }
    
    
    
    
    // The deft check runs first, then sameSceneBreak. The single template runs only if the ivm
    // test on "Unsecured,Repayment" passes; otherwise "@CORP_NAME" is set.
    public static Map<String, Object> md32(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 25,26,27,28,29,30,31,32)&& !test)||isLoadTest){
            
            Map<String, String[]> ctmap = new HashMap<String, String[]>(1);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "贷款", "",
                                    "") });
            
            // Unsecured and Repayment are stored only for the ivm call below and do not affect the
            // deft early return.
            ctmap.put("Unsecured",
                    new String[] { ""
                            + isvm(msgbody, "无担保", "", ""),"deft"});
            
            ctmap.put("Repayment",
                    new String[] { ""
                            + isvm(msgbody, "还款", "", ""),"deft"});
            
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "花旗银行");
                    return null;
                }
            }
            
            if(sameSceneBreak(phoneNumMap,"01017021")){
                param.put("~sameSceneBreak", "true");
                return null;
                
            }
            
            String[] defVenderName = {"bank_loanrepayment_bankname","花旗银行"};
            do{
            if(ivm(ctmap, "Unsecured,Repayment")){
                tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_cardnum" ,
                    "bank_loanrepayment_type",  "bank_loanrepayment_replydate",  "bank_loanrepayment_moneytype",  "bank_loanrepayment_money" ,  "bank_loanrepayment_ad_content_arr" }, "01017021", "15111522" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","花旗银行贷款还款" ,null,null,defVenderName);
            
                if(tmpResultMap!=null){
                    break;
                }
            }
            param.put("@CORP_NAME", "花旗银行");
            return null;
            }while(false);
        }
        return tmpResultMap;
    }
    
    // The one template runs only when the ivm test on the Balance entry passes. Every other path
    // returns null with "@CORP_NAME" set.
    public static Map<String, Object> md33(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 192,193,194,195)&& !test)||isLoadTest){
            
            Map<String, String[]> ctmap = new HashMap<String, String[]>(1);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "贷款还款", "",
                                    "") });
            
            ctmap.put("Balance",
                    new String[] { ""
                            + isvm(msgbody, "余额", "", ""),"deft"});
            
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "济宁银行");
                    return null;
                }
            }
            
            if(sameSceneBreak(phoneNumMap,"01017045")){
                param.put("~sameSceneBreak", "true");
                return null;
                
            }
            
            String[] defVenderName = {"bank_loanrepayment_bankname","济宁银行"};
            do{
            if(ivm(ctmap, "Balance")){
                tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_cardnum" ,
                    "bank_loanrepayment_replydate",  "bank_loanrepayment_money",  "bank_loanrepayment_unit",  "bank_loanrepayment_balance" }, "01017045", "11251014" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","济宁银行贷款还款" ,null,null,defVenderName);
            
                if(tmpResultMap!=null){
                    break;
                }
            }
            
            param.put("@CORP_NAME", "济宁银行");
            return null;
            }while(false);
           
        }
        return tmpResultMap;
    }
    
    // The deft and k_koukuan keyword lists are comma-separated within a single string each.
    public static Map<String, Object> md34(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 196,197)&& !test)||isLoadTest){
            
            Map<String, String[]> ctmap = new HashMap<String, String[]>(2);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "贷账款,贷款将于,贷款已于", "",
                                    "") });
            
            ctmap.put("k_koukuan",
                    new String[] { ""
                            + isvm(msgbody, "确保正常扣款,扣款成功,扣款", "", ""),"deft"});
            
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "南京银行");
                    return null;
                }
            }
            
            if(sameSceneBreak(phoneNumMap,"01017051")){
                param.put("~sameSceneBreak", "true");
                return null;
                
            }
            
            do{
            // Declared inside the loop, so it is rebuilt on each pass. The loop body runs once.
            String[] defVenderName = {"bank_loanrepayment_bankname","南京银行"};
            
            if(ivm(ctmap, "k_koukuan")){
                // Unlike every other cm call in this class, this one passes "*" where the others
                // pass an empty string. Keep it if the call is copied.
                tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_replydate" ,
                     "bank_loanrepayment_principal" ,  "bank_loanrepayment_interest" }, "01017051", "15031803" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "*","南京银行贷款还款" ,null,null,defVenderName);
            
                if(tmpResultMap!=null){
                    break;
                }
            }
            
            
              param.put("@CORP_NAME", "南京银行");
              return null;
            }while(false);
        }
        return tmpResultMap;
    }
    // Scenario 201 only. Up to three templates are tried: two keyword-gated, then one
    // unconditional fallback.
    public static Map<String, Object> md35(Map<String, String> phoneNumMap, String msgbody,HashMap<String, String> param,Map<String, String> contentArrMap,Map<String, String> itemArrMap,int scenario,boolean test,boolean isLoadTest) throws Exception{
        
        Map<String, Object> tmpResultMap = null;
        if((haseq && eq(scenario, 201)&& !test)||isLoadTest){
            
            // Holds four entries with an initial capacity of 3. This only affects resizing, not
            // lookups.
            Map<String, String[]> ctmap = new HashMap<String, String[]>(3);
            
            ctmap.put(
                    "deft",
                    new String[] { ""
                            + isvm(msgbody, "贷款余额,房贷款", "",
                                    "") });
            
            ctmap.put("end",
                    new String[] { ""
                            + isvm(msgbody, "截至", "", ""),"deft"});
            
            ctmap.put("repayment",
                    new String[] { ""
                            + isvm(msgbody, "还款", "", ""),"deft"});
            
            ctmap.put("Pay",
                    new String[] { ""
                            + isvm(msgbody, "成功还清", "", ""),"deft"});
            
            String[] rt = ctmap.get("deft");
            if(rt != null) {
                if (rt != null && "false".equals(rt[0])) {
                    param.put("@CORP_NAME", "北京农商银行");
                    return null;
                }
            }
            
            if(sameSceneBreak(phoneNumMap,"01017134")){
                param.put("~sameSceneBreak", "true");
                return null;
                
            }
            
            String[] defVenderName = {"bank_loanrepayment_bankname","北京农商银行"};
            do{
                // The two-key condition is tried before "repayment" alone. Moving the "repayment"
                // block first would let template "15170951" claim every message it parses before
                // "13231103" is tried.
                if(ivm(ctmap, "repayment,end")){
                    tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_cardnum" ,
                            "bank_loanrepayment_replydate",  "bank_loanrepayment_money",  "bank_loanrepayment_unit",  "bank_loanrepayment_deadline",  "bank_loanrepayment_balance" }, "01017134", "13231103" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","北京农商银行贷款还款" ,null,null,defVenderName);
                
                        if(tmpResultMap!=null){
                            break;
                        }
                }
            
                // Uses the same field list as the attempt above, so the two templates differ only
                // in the template code passed.
                if(ivm(ctmap, "repayment")){
                    tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_cardnum" ,
                            "bank_loanrepayment_replydate",  "bank_loanrepayment_money",  "bank_loanrepayment_unit",  "bank_loanrepayment_deadline",  "bank_loanrepayment_balance" }, "01017134", "15170951" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","北京农商银行贷款还款" ,null,null,defVenderName);
                
                        if(tmpResultMap!=null){
                            break;
                        }
                }
                
                // Has no ctmap condition. Any message that passed the deft and scene checks
                // reaches this fallback, which extracts only type, reply date and money.
                tmpResultMap = cm(msgbody, new String[] {"bank_loanrepayment_type" ,
                        "bank_loanrepayment_replydate",  "bank_loanrepayment_money"}, "01017134", "15171037" , "MEIZUPAY", param, "bank_loanrepayment_",  null,  phoneNumMap,  "","北京农商银行贷款还款" ,null,null,defVenderName);
                if(tmpResultMap!=null){
                    break;
                }
                    
              // Reached only when all three templates return null.
              param.put("@CORP_NAME", "北京农商银行");
              return null;
            }while(false);
        }
        return tmpResultMap;
    }
   
}
