package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineViewImpl implements OnlineViewInterface{
 // 银行交易类短信(03002-03015)的展示数据，其他类型返回 null
    private Map<String, Object> handerValueMap03(final Map<String, Object> source, String codeType) {
        Map<String, Object> resultMap = null;        
        // All prefixes are five characters long and distinct, so a code can start with at most one
        // of them. The else-if chain can therefore be reordered, or a branch inserted anywhere,
        // without one branch shadowing another.
        if (codeType.startsWith("03002")) {// 交易
            // Every branch follows the same shape. It computes one logo color from the bank name,
            // writes the title and default logo name, collects the rows, and then stores the list
            // and the two View_ keys. The color is passed to each row as the fifth argument of
            // getMap, after the two fixed colors.
            String logoColor = getPayColor((String)source.get("ebank_trade_ebankname"));
            source.put("view_logo_title_name", "交易");
            source.put("view_default_logo_name", (String)source.get("ebank_trade_ebankname"));
        
            // Rows reach view_list_text in the order addMap is called here, so moving a call moves
            // that row.
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            // The spaces inside short labels are part of the label text. The other rows use the
            // same pattern: two spaces between the characters of a three-character label and eight
            // spaces inside a two-character one.
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_trade_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                   
            // Only the card number goes through getContentWithStar. The bank name and card name in
            // the same row are passed as they are.
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_trade_bankname") , (String)source.get("ebank_trade_cardname") , getContentWithStar((String)source.get("ebank_trade_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_trade_payname") , getContentWithStar((String)source.get("ebank_trade_payaccount"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_trade_sidename") , (String)source.get("ebank_trade_sidebank") , (String)source.get("ebank_trade_sidenum"),(String)source.get("ebank_trade_recvaccount") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("商        家", getContentInfo(true, (String)source.get("ebank_trade_merchant")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
        
            addMap(lItems,getMap("支付宝充值码", getContentInfo(true, (String)source.get("ebank_trade_paycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
        
            // Amount, fee and arrival amount all read the same moneytype and unit keys, so within
            // one message they share currency and unit. Only the amount key changes.
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_money"),(String)source.get("ebank_trade_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("手  续  费", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_fee")  ,(String)source.get("ebank_trade_unit")) ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("交易类型", getContentInfo(true, (String)source.get("ebank_trade_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // getTime takes the date and the time as two separate values. The arrival row below
            // uses the date2 and time2 pair in the same way.
            addMap(lItems,getMap("交易时间", getTime((String)source.get("ebank_trade_date") ,(String)source.get("ebank_trade_time") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("到账时间", getTime((String)source.get("ebank_trade_date2") ,(String)source.get("ebank_trade_time2") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("到账金额", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_accountmoney"),(String)source.get("ebank_trade_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("订  单  号", getContentInfo(true, (String)source.get("ebank_trade_ordernum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
     
            addMap(lItems,getMap("提        示", getContentInfo(true, (String)source.get("ebank_trade_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            // Keys are case-sensitive. The view_ keys are lower case and the two View_ keys below
            // start with a capital V, so each must be spelled exactly as written.
            source.put("view_list_text", lItems); 
            // Every branch in this method writes this same view id and the same View_fdes string.
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            // setDefaultTableView is called last, once the list and both View_ keys are already in
            // source.
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03003")) {// 收款
            String logoColor = getPayColor((String)source.get("ebank_recv_ebankname"));
            source.put("view_logo_title_name", "收款");
            source.put("view_default_logo_name", (String)source.get("ebank_recv_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            // The receive branch has no masked payer account. The payer appears only by name.
            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_recv_payname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_recv_ebankname") ,(String)source.get("ebank_recv_cardname") , getContentWithStar((String)source.get("ebank_recv_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_recv_date") ,(String)source.get("ebank_recv_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
        
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_recv_moneytype"),(String)source.get("ebank_recv_money"),(String)source.get("ebank_recv_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("留        言", getContentInfo(false, (String)source.get("ebank_recv_message")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收款项目", getContentInfo(false, (String)source.get("ebank_recv_type"))  ,  "#1a1a1a", "#191919", logoColor, "#ffffff"));
           
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_recv_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03004")) {// 付款
            String logoColor = getPayColor((String)source.get("ebank_pay_ebankname"));
            source.put("view_logo_title_name", "付款");
            source.put("view_default_logo_name", (String)source.get("ebank_pay_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_pay_date"),(String)source.get("ebank_pay_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            // In the payment branch the payee row puts the masked card number between the card
            // name and the receiver name.
            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_pay_cardname"), getContentWithStar((String)source.get("ebank_pay_cardnum")),  (String)source.get("ebank_pay_recvname")),  "#1a1a1a", "#191919",  logoColor, "#ffffff")); 
             
            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_pay_payebankname") , getContentWithStar((String)source.get("ebank_pay_paycardnum")) , (String)source.get("ebank_pay_payaccount") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_pay_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("密        码", getContentInfo(false, (String)source.get("ebank_pay_password")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"), (String)source.get("ebank_pay_money"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("余额支付金额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"),(String)source.get("ebank_pay_payfbalance"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("银行卡支付金额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"),(String)source.get("ebank_pay_payfcard"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("下次扣款时间", getContentInfo(false, (String)source.get("ebank_pay_nextdate") ), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_pay_warning")), "#1a1a1a", "#191919", logoColor, "#ffffff"));         
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03005")) {// 付款失败
            String logoColor = getPayColor((String)source.get("ebank_failpay_ebankname"));
            source.put("view_logo_title_name", "付款失败");
            source.put("view_default_logo_name", (String)source.get("ebank_failpay_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            // For a failed payment the payer row shows only the masked paying card number, with no
            // name.
            addMap(lItems,getMap("付  款  方", getContentInfo(false, getContentWithStar((String)source.get("ebank_failpay_paycardnum"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            addMap(lItems,getMap("收  款  方", getContentInfo(true,(String)source.get("ebank_failpay_ebankname"), (String)source.get("ebank_failpay_cardname"), getContentWithStar((String)source.get("ebank_failpay_cardnum")),(String)source.get("ebank_failpay_recvname")),  "#1a1a1a", "#191919",  logoColor, "#ffffff")); 
             
            addMap(lItems,getMap("交易类型", getContentInfo(false, (String)source.get("ebank_failpay_type")) ,  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("失败原因", getContentInfo(false, (String)source.get("ebank_failpay_reason")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_failpay_date"),(String)source.get("ebank_failpay_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
          
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_failpay_project") ), "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_failpay_moneytype"),(String)source.get("ebank_failpay_money"),(String)source.get("ebank_failpay_unit"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_failpay_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03006")) {// 付款验证码
            String logoColor = getPayColor((String)source.get("ebank_payverify_ebankname"));
            source.put("view_logo_title_name", "付款验证码");
            source.put("view_default_logo_name", (String)source.get("ebank_payverify_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_payverify_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                     
            // The validity time is passed through as received, without going through getTime.
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_payverify_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_payverify_ebankname") ,getContentWithStar((String)source.get("ebank_failpay_cardnum")),(String)source.get("ebank_payverify_cardnum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_payverify_date") ,(String)source.get("ebank_payverify_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
      
            addMap(lItems,getMap("订  单  号", getContentInfo(false, (String)source.get("ebank_payverify_ordernum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_payverify_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款账户", getContentInfo(false, (String)source.get("ebank_payverify_payaccount")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_failpay_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_payverify_sidename"), (String)source.get("ebank_payverify_sidenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_payverify_moneytype"),(String)source.get("ebank_payverify_money"),(String)source.get("ebank_payverify_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03007")) {// 退款
            String logoColor = getPayColor((String)source.get("ebank_drawback_ebankname"));
            source.put("view_logo_title_name", "退款");
            source.put("view_default_logo_name", (String)source.get("ebank_drawback_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_drawback_cardname") , getContentWithStar((String)source.get("ebank_drawback_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收款账户", getContentInfo(true, (String)source.get("ebank_drawback_recvaccount")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("交  易  方", getContentInfo(true, (String)source.get("ebank_drawback_tradenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_drawback_moneytype"),(String)source.get("ebank_drawback_money"),(String)source.get("ebank_drawback_unit"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            addMap(lItems,getMap("到款日期", getTime((String)source.get("ebank_drawback_date"),(String)source.get("ebank_drawback_time")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
         
            addMap(lItems,getMap("到款周期", getContentInfo(false, (String)source.get("ebank_drawback_waitdays")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03008")) {// 新增银行卡
            String logoColor = getPayColor((String)source.get("ebank_addcard_ebankname"));
            source.put("view_logo_title_name", "新增银行卡");
            source.put("view_default_logo_name", (String)source.get("ebank_addcard_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_addcard_ebankname"),(String)source.get("ebank_addcard_cardname") , getContentWithStar((String)source.get("ebank_addcard_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
                 
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_addcard_date"),(String)source.get("ebank_addcard_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03009")) {// 余额宝转出
            String logoColor = getPayColor((String)source.get("ebank_financedraw_ebankname"));
            source.put("view_logo_title_name", "余额宝转出");
            source.put("view_default_logo_name", (String)source.get("ebank_financedraw_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_financedraw_cardname") , getContentWithStar((String)source.get("ebank_financedraw_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_financedraw_moneytype"),(String)source.get("ebank_financedraw_money"),(String)source.get("ebank_financedraw_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
          
            // The arrival date here is a single value, not a date and time pair, so it goes
            // through getContentInfo rather than getTime.
            addMap(lItems,getMap("到款日期", getContentInfo(false,  (String)source.get("ebank_financedraw_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03010")) {// 还款
            String logoColor = getPayColor((String)source.get("ebank_repayment_ebankname"));
            source.put("view_logo_title_name", "还款");
            source.put("view_default_logo_name", (String)source.get("ebank_repayment_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_repayment_cardname") , getContentWithStar((String)source.get("ebank_repayment_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("还款项目", getContentInfo(false,(String)source.get("ebank_repayment_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("银        行", getContentInfo(false,(String)source.get("ebank_repayment_ebankname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_repayment_date"),(String)source.get("ebank_repayment_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));    
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_repayment_moneytype"), (String)source.get("ebank_repayment_money"), (String)source.get("ebank_repayment_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
               
            addMap(lItems,getMap("手  续  费", getContentInfo(false,getMoney((String)source.get("ebank_repayment_moneytype"), (String)source.get("ebank_repayment_fee"), (String)source.get("ebank_repayment_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("预计到款时间", getContentInfo(false, (String)source.get("ebank_repayment_arrivetime")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_repayment_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03011")) {// 提现
            String logoColor = getPayColor((String)source.get("ebank_withdrawcash_ebankname"));
            source.put("view_logo_title_name", "提现");
            source.put("view_default_logo_name", (String)source.get("ebank_withdrawcash_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_withdrawcash_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_withdrawcash_cardname") , getContentWithStar((String)source.get("ebank_withdrawcash_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("交  易  号", getContentInfo(true, (String)source.get("ebank_withdrawcash_tradenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // This time row joins the date and the time with getContentInfo instead of getTime.
            addMap(lItems,getMap("时        间", getContentInfo(true, (String)source.get("ebank_withdrawcash_date"),(String)source.get("ebank_withdrawcash_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
           
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_withdrawcash_moneytype"),(String)source.get("ebank_withdrawcash_money"),(String)source.get("ebank_withdrawcash_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03012")) {// 还款提醒
            String logoColor = getPayColor((String)source.get("ebank_reminder_ebankname"));
            source.put("view_logo_title_name", "还款提醒");
            source.put("view_default_logo_name", (String)source.get("ebank_reminder_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
 
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_reminder_cardname") , getContentWithStar((String)source.get("ebank_reminder_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // The reminder carries only a date key, with no separate time.
            addMap(lItems,getMap("时        间", getContentInfo(false, (String)source.get("ebank_reminder_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("类        型", getContentInfo(false, (String)source.get("ebank_reminder_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("还款项目", getContentInfo(false, (String)source.get("ebank_reminder_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("户        号", getContentInfo(false,(String)source.get("ebank_reminder_ownernum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
            
            addMap(lItems,getMap("账单金额", getContentInfo(false,getMoney((String)source.get("ebank_reminder_moneytype"), (String)source.get("ebank_reminder_money"), (String)source.get("ebank_reminder_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            addMap(lItems,getMap("欠费金额", getContentInfo(false,getMoney((String)source.get("ebank_reminder_moneytype"), (String)source.get("ebank_reminder_arrearsmoney"),(String)source.get("ebank_reminder_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_reminder_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
      
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03013")) {// 服务开通
            String logoColor = getPayColor((String)source.get("ebank_service_ebankname"));
            source.put("view_logo_title_name", "服务开通");
            source.put("view_default_logo_name", (String)source.get("ebank_service_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_service_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                     
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_service_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                        
            addMap(lItems,getMap("账        号", getContentInfo(true,  (String)source.get("ebank_service_cardname") , getContentWithStar((String)source.get("ebank_service_cardnum")),   "   " +(String)source.get("ebank_service_accountnum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("银        行", getContentInfo(false, (String)source.get("ebank_service_ebankname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("服务类型", getContentInfo(false, (String)source.get("ebank_service_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("开通时间", getContentInfo(false, (String)source.get("ebank_service_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("产生费用", getContentInfo(false, getMoney((String)source.get("ebank_service_moneytype"),(String)source.get("ebank_service_fee"),(String)source.get("ebank_service_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03014")) {// 密码相关
            String logoColor = getPayColor((String)source.get("ebank_password_ebankname"));
            source.put("view_logo_title_name", "密码相关");
            source.put("view_default_logo_name", (String)source.get("ebank_password_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_password_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_password_cardname") , getContentWithStar((String)source.get("ebank_password_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("类        型", getContentInfo(false,(String)source.get("ebank_password_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));         
            
            // Here getTime's result is wrapped again in getContentInfo, unlike the bare getTime
            // rows in the earlier branches.
            addMap(lItems,getMap("时        间", getContentInfo(false, getTime((String)source.get("ebank_password_date") ,(String)source.get("ebank_password_time"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                      
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03015")) {// 验证码
            String logoColor = getPayColor((String)source.get("ebank_verifycode_ebankname"));
            source.put("view_logo_title_name", "验证码");
            source.put("view_default_logo_name", (String)source.get("ebank_verifycode_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            // This is the only row built with getContentInfoSplit, and the only one whose second
            // color is "#F12727" rather than "#191919". All other rows in the method share one
            // color set.
            addMap(lItems,getMap("验  证  码", getContentInfoSplit((String)source.get("ebank_verifycode_verifycode")),  "#1a1a1a", "#F12727", logoColor, "#ffffff"));  
             
            addMap(lItems,getMap("验证码类型", getContentInfo(false, (String)source.get("ebank_verifycode_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_verifycode_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_verifycode_cardname") , getContentWithStar((String)source.get("ebank_verifycode_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            // As in the password branch, the time row wraps getTime in getContentInfo.
            addMap(lItems,getMap("时        间", getContentInfo(false, getTime((String)source.get("ebank_verifycode_date") ,(String)source.get("ebank_verifycode_time"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_verifycode_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
                        
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else {
            useDefaultTextView(codeType, source);
            // Returning null tells the caller that no table view was built. Whatever
            // useDefaultTextView did to source has already happened and is not undone.
            return null;
        }
        // The map returned is the argument itself, not a copy, so the caller sees every put above
        // whether or not it uses the return value.
        resultMap=source;
        return resultMap;
    }
}
