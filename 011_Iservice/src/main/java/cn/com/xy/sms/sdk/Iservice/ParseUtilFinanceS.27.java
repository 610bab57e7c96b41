package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS
{
  /**
   * Static and shared by every parser in this class. It starts false, so until it is set to true a
   * parser runs only when precise is true.
   */
  static boolean haseq = false;

  public static Map<String, Object> parseChangjiangBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    // Here precise alone opens the gate and skips the rule id and blacklist tests, so precise=true
    // with blackList=true still parses. Without precise, haseq must be true, the id must pass eq
    // and blackList must be false.
    if (((haseq) && (eq(ruleAkeyId, 650)) && (!blackList)) || (precise))
    {
      // A same-scene stop returns null just like a failed parse. The caller can tell the two apart
      // only by what is left in nameVaue: "~sameSceneBreak" here, or "@CORP_NAME" after every
      // attempt fails.
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001168"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      // The same bank-name pair is passed to every attempt in this method.
      String[] processType = { "bank_trade_bankname", "长江银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001168", "12121028", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "长江银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        // The bank name is still handed back to the caller even though no attempt matched.
        nameVaue.put("@CORP_NAME", "长江银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseWuxiRuralBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 651)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001169"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "无锡农商行" };
      // Order matters here. This attempt carries the starred balance key and runs before the next
      // one, whose key list is otherwise the same.
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" }, "01001169", "12151026", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "无锡农商行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001169", "12151028", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "无锡农商行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "无锡农商行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseXingtaiBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 652)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001170"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "邢台银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001170", "12121115", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "邢台银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // The key list is identical to the attempt above and only the second code string differs.
      // The first code therefore always gets the first chance at a message.
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001170", "12121126", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "邢台银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "邢台银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseGuangdongNanyueBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 653, 654, 655, 656, 657)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001172"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "广东南粤银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001172", "12121144", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "广东南粤银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // The fallback uses a different key set, with owner, channel and side number and name, and
      // has no balance key.
      tempReault = cm(message, new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_channel", "bank_trade_sidenum", "bank_trade_sidename", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001172", "14031359", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "广东南粤银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "广东南粤银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseGuiyangBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 288, 658, 289, 659)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001173"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "贵阳银行" };
      // This is the first of ten attempts, and the first non-null result wins. It has the same key
      // list as the "01141517" attempt, so swapping them changes which code string a message is
      // matched under.
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_balance" }, "01001173", "01141350", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_balance" }, "01001173", "01141408", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" }, "01001173", "01141418", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_balance" }, "01001173", "01141441", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001173", "01141444", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_type", "bank_trade_typeinfo", "bank_trade_contractnum", "bank_trade_money", "bank_trade_unit" }, "01001173", "01141456", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_balance" }, "01001173", "01141458", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_balance" }, "01001173", "01141517", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001173", "01141545", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_creditmoney", "bank_trade_ad_content_arr" }, "01001173", "01141613", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // This is the last attempt, and its key list is the "01141545" one without bank_trade_unit.
      // Only a null from here leads to @CORP_NAME being set.
      tempReault = cm(message, new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money" }, "01001173", "13151618", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "贵阳银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "贵阳银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseLuzhouBankLoanRepayment(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    // This is the same gate as the other parsers, written with explicit comparisons. precise alone
    // enables parsing; otherwise haseq must be true, the id must pass eq and blackList must be
    // false.
    if (((haseq == true) && (eq(ruleAkeyId, 162, 163)) && (blackList == false)) || (precise == true))
    {
      // each entry holds "true"/"false" for a keyword match, optionally followed by the key it depends on
      Map matchCondition = new HashMap();
      // The "deft" entry has no dependency element and gates the whole parse below.
      matchCondition.put("deft", new String[] { "" + isvm(message, "归还按揭贷款", "", "") });
      matchCondition.put("k_koukuan", new String[] { "" + isvm(message, "自动扣款", "", ""), "deft" });
      matchCondition.put("k_huankuan", new String[] { "" + isvm(message, "还款账户余额", "", ""), "deft" });
      // The keyword test runs before the same-scene check. A message without the repayment keyword
      // therefore returns with only @CORP_NAME set and never gets the ~sameSceneBreak flag.
      String[] sceneDeftTag = (String[])matchCondition.get("deft");
      if ((sceneDeftTag != null) && ("false".equals(sceneDeftTag[0])))
      {
        nameVaue.put("@CORP_NAME", "泸州市商业银行");
        return null;
      }
      if (sameSceneBreak(uuidToSceneAndPortNum, "01017110"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_loanrepayment_bankname", "泸州市商业银行" };
      // Both keys named here carry "deft" as their second element.
      boolean isValidMatch = ivm(matchCondition, "k_koukuan,k_huankuan");
      // When this check fails, no parse is attempted and control falls through to record the bank
      // name.
      if (isValidMatch != false)
      {
        // Unlike the trade parsers, the key names, the prefix argument and the processType key all
        // use bank_loanrepayment_ rather than bank_trade_, and they must stay aligned.
        Map tempResult = cm(message, new String[] { "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate", "bank_loanrepayment_type", "bank_loanrepayment_money", "bank_loanrepayment_balance", "bank_loanrepayment_unit" }, "01017110", "05101732", "MEIZUPAY", nameVaue, "bank_loanrepayment_", null, uuidToSceneAndPortNum, "", "泸州市商业银行贷款还款", (String[][]) null, (String[][]) null, processType);
        if (tempResult != null)
          return tempResult;
      }
      // This point is reached both when the check fails and when the single attempt returns null.
      nameVaue.put("@CORP_NAME", "泸州市商业银行");
      return null;
    }
    return null;
  }

  public static Map<String, Object> parseLiuzhouBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 660, 661, 662, 663, 664, 665, 666)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001174"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "柳州银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001174", "13231027", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "柳州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // Key names may carry a leading "*", as here and in the Wuxi parser, and they are passed to
      // cm as written.
      tempReault = cm(message, new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit", "bank_trade_comments", "bank_trade_ad_content_arr" }, "01001174", "13221156", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "柳州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // This uses the same key list as the first attempt in this method with a different second
      // code string, so it only sees messages the first attempt rejected.
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001174", "13221728", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "柳州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "柳州银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseGanzhouBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 340, 341)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001175"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "赣州银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_creditmoney", "bank_trade_ad_content_arr" }, "01001175", "13221511", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "赣州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001175", "13221522", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "赣州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      // This repeats the first attempt's keys with bank_trade_balance in place of
      // bank_trade_creditmoney, and it runs last.
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001175", "13231211", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "赣州银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "赣州银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }

  public static Map<String, Object> parseBohaiBankTrade(Map<String, String> uuidToSceneAndPortNum, String message, HashMap<String, String> nameVaue, Map<String, String> uuidToOpTypeAndAgentNum, Map<String, String> ruleParseParams, int ruleAkeyId, boolean blackList, boolean precise)
    throws Exception
  {
    if (((haseq) && (eq(ruleAkeyId, 667, 668, 669, 670, 671)) && (!blackList)) || (precise))
    {
      if (sameSceneBreak(uuidToSceneAndPortNum, "01001176"))
      {
        nameVaue.put("~sameSceneBreak", "true");
        return null;
      }
      String[] processType = { "bank_trade_bankname", "渤海银行" };
      Map<String, Object> tempReault = cm(message, new String[] { "bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001176", "13221504", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "渤海银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault != null)
        return tempReault;
      tempReault = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" }, "01001176", "15181148", "MEIZUPAY", nameVaue, "bank_trade_", null, uuidToSceneAndPortNum, "", "渤海银行卡交易", (String[][]) null, (String[][]) null, processType);
      if (tempReault == null)
      {
        nameVaue.put("@CORP_NAME", "渤海银行");
        return null;
      }
      return tempReault;
    }
    return null;
  }
}
