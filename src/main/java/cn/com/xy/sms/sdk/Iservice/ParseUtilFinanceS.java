package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the known sender-number list and one matcher per bank scene. Every field is static and
 * mutable, so all callers share the same list, sets and flag.
 */
public class ParseUtilFinanceS {
	public final static String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public final static String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	private static boolean isTest = false;
	/**
	 * Filled once by the static block below. The position of each number is what initeq returns,
	 * so reordering getarr_0 changes those results.
	 */
	static List<String> eqpList = null;
	static {
		eqpList = new ArrayList<String>();
		String[] arr = getarr_0();
		// The ArrayList copies the values, so later changes to an array returned by getarr_0 do
		// not reach eqpList.
		eqpList.addAll(Arrays.asList(arr));
	}
	/**
	 * Holds the site values recorded by end when a number's suffix matched.
	 */
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	/**
	 * Read by eq(int). Only membership matters, so adding the same site twice has no effect.
	 */
	static HashSet<Integer> eqPhone = new HashSet<Integer>();
	/**
	 * The md methods return null before any parsing unless this is true, unless the first-match
	 * test flag is set.
	 */
	static boolean haseq = false;
	static String pnum = null;

	static void initStEndPhone(String phone) {
	}

	/**
	 * Records site only when phone ends with str. Because of the short-circuit, validPhone runs
	 * only after the suffix matches. A null phone throws before anything is recorded.
	 */
	public static void end(String phone, int site, String str, int st, int len,
			String ll) {
		if (phone.endsWith(str) && validPhone(phone.substring(0, phone.length() - str.length()), "", st, len, ll)) {
			stEndPhone.add(site);
		}
	}

	/**
	 * Needs an exact whole-string match. For example, "95516" returns its position in the list,
	 * but "+8695516" returns -1. If a number appeared more than once, the first position would be
	 * returned.
	 */
	public static int initeq(String phone) {
		return eqpList.indexOf(phone);
	}

	public static boolean eq(int site) {
		return eqPhone.contains(site);
	}

	/**
	 * Tests whether site equals any of the given values. With no values it returns false. For
	 * example, eq(49, 49, 50) is true and eq(1, 2, 3) is false.
	 */
	public static boolean eq(int site, int... ar) {
		if (ar.length < 1) {
			return false;
		}
		for (int a : ar) {
			if (site == a) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Builds a new array on every call. This list feeds eqpList and therefore decides every index
	 * initeq can return.
	 */
	static String[] getarr_0() {
		return new String[] { "96669", "106354696588", "106575010929962811",
				"10690999962811", "106557696588", "106575257628",
				"106575257628001", "10659057600003", "1063610651",
				"106361060196888", "106573991344", "10657521001696068",
				"1065752181496068", "106296511", "10655020055296511",
				"106571203596511", "1069000796511", "1069055096511",
				"106980096511", "1065505796596", "106576696596",
				"10659057196596", "1069000796596", "1069000799883",
				"106980003388", "10657520612162", "106575206276",
				"106575210026", "106575550183", "106900977765013",
				"106901165162", "106901987765013", "10698000400862",
				"1065502596098", "10690289280888", "106902196098",
				"1069009596098", "1065902596098", "106581083903256210",
				"1065796098", "106575257489280888", "106573514018",
				"106980096098", "10655077966888", "10659077966888",
				"106592966888", "966888", "106309550000", "106355596596",
				"106905592896869", "1069099996869", "10690097892911888",
				"106901820002", "1069018230030002", "1069019811888",
				"1069030011888", "106903251717118881", "1069035011888",
				"1069036311888", "11888", "1065582001", "106900496511",
				"10658008", "106980000099286", "1069800000992686",
				"1069800000992", "106905693686", "1069016078275",
				"106901337827586", "106901337827520216", "1069013378275",
				"1065905765292", "1065800868802997742", "1065800868802442191",
				"1065800868802338724", "1065800868802131760",
				"10658008687687", "10658008686", "1065800826", "9554378375",
				"1065501018742233578", "1069018339415", "1069026233578",
				"1069031299833578", "1069033330318001", "10690366081",
				"10690366088001", "10690366088002", "10690366088005",
				"10690366088006", "10690366088010", "10690366088053",
				"10690366088204", "1069039992233578", "10698000088522335703",
				"10698000088522335707", "10698000088522335713",
				"1069800008852233578", "10690183161088001", "10690183161081",
				"106901602233578", "106571203910318001", "106571203910318002",
				"1065750208942233578", "1065750214152233578",
				"10657502143930318001", "1065752182842233578",
				"1065752531882233578", "10657536008822335713",
				"106575555558338", "10657557331632308800",
				"1065901020302233578", "1065902051110239414",
				"106590576528839414", "106900422233578", "1069004233578",
				"1069004280078", "10690133800700018", "10698000088533578",
				"10690333070606", "1069033320606", "10690361510606",
				"106575325270", "10690377", "10690377571", "10690377754",
				"106900978986", "10690133695516", "106902851751365724",
				"10690999365724", "106980095516", "106981095516", "95516",
				"10657520620611", "10657520620613", "10657558025511",
				"10657558025515", "10659010203315", "10690329112211",
				"95528", "106550571609601169", "10690351955269957000",
				"10690289601169", "10690219552655", "106575257489601169",
				"10657520630510600044", "1065750195526", "106573071539160001",
				"106571204999570001", "95526", "1065505796095537",
				"1065752574895537", "1069028995537", "95537",
				"10690333295537", "1065506896588", "106575296588",
				"10657529689396588", "106583096588", "1065905596588",
				"10690289396588", "196588", "10657563335596830",
				"106590236335596830", "02796568", "1065901020139",
				"10659805296633", "106598204296588", "106900079096518",
				"10690067296568", "10690318962268", "10690408962268",
				"10690999962268", "962268", "1065756596633", "10657565096633",
				"1062962268", "106350000096", "106350096888", "106380096518",
				"106550105393", "1065502896633", "106550896588",
				"106573096588", "106575024068", "96568", "106575206109",
				"106575206109527", "106575587688", "1069011651527",
				"10690133555", "106980004008527", "10657120380537",
				"106573070537", "106900510870537", "10690333070537",
				"106900079096400", "106980096400", "10655020961111",
				"1065755961111", "1065902001961111", "96198", "106980005757",
				"106351296079", "10636555", "10635900095580", "106575000185",
				"10657500018530", "106575256798113585", "10657552002185",
				"1065755801851111", "106575589558", "1065756311185",
				"106575651185", "106576695580", "10657951850288", "11185",
				"95580", "106573455211185", "10657337120315001",
				"1065501095580", "1065507714007150", "10657130721680105",
				"106573011185", "106573071311185", "106573081185",
				"106573091185", "106573095580", "106573311185",
				"106573311185112", "106573311185933", "106573371203",
				"955800118", "1065796288", "95594", "1065502000966866",
				"10655023000522", "1065712038966866", "10657563966866",
				"10659023966866", "10690289966866", "1069032966866",
				"106903613966866", "10690289096558", "106980009655",
				"10657532296336", "106980096336", "106380096511",
				"106902899096511", "1069800096511", "1065507716333961200",
				"10690333961200", "106903333961200", "1069032963961200",
				"1065905713123961200", "1065905713103961200",
				"10657520611961200", "1065712079961200", "1065712039961200",
				"10657120380961200", "10655077295961200", "106903613961200",
				"106571203836588", "1065712039236588", "10657345036588",
				"1065902100955", "106900079936588", "10690333136588",
				"10655960008688", "10657306013688", "1065508796500",
				"1069000796500", "96500", "10655057996523", "10690007996523",
				"1065905710008396523", "1065905710008296523",
				"1065902020729414649", "10657525748996523",
				"1065752551996523", "106571611189990000", "106571205996523",
				"10657001020365", "1069040805322756207", "106550200961122",
				"1065755578961122", "1065755878961122", "1065902061122",
				"106296033", "10658009700027223412", "1065902001900",
				"1069000796699", "10690289996699", "1069800096699", "96699",
				"106571206930196658", "106571207730196558", "106902896558",
				"1069055096558", "10698000096558", "1069009796899",
				"1069019896899", "106902896899", "1069030096899",
				"106980096899", "106550579396528", "106980096528096528",
				"106980096528", "10690361595574", "106902896528",
				"106902895574", "1065863595574", "1065752574896528",
				"106573037166", "95574", "106900079096588", "1069055096588",
				"106980096588", "10655093010480196799", "106575696799",
				"1065909396799", "10659296796799", "1065752596699",
				"1069000796016", "106980096016", "10655021962999181001",
				"10659021962999181001", "10659021962999051005",
				"10659021962999", "1065751962999231001", "1065751962999181001",
				"1065751962999080001", "1065751962999051005", "1065751962999",
				"1069028962999", "106380096599", "1069000096599",
				"1069018921138114160", "1069038996599", "1069099996599",
				"1065753696296", "1069000796296", "106988138888", "95527",
				"1065502193811", "1065793811", "1065902193811", "106900079338",
				"106901334006688600", "106550206588", "106575550796588",
				"106575580796588", "1065902003693", "10690007996588",
				"106550223150", "106550571609960296", "106575065999",
				"106590221130", "10690007960296", "106350167585", "10657099",
				"106575096368", "10659031196368", "10690289096368",
				"1069800096368", "106550105397", "106575120058",
				"106575120559", "1065752574896699", "106598052022",
				"1069028999999", "1062895595105588", "10657510010101",
				"1069055095105588", "10657525748992666", "1065753696266",
				"10690007992666", "106980006266", "10655077196288",
				"10655077196289", "10657120773096288", "106575629628",
				"10659296288", "1069000796288", "106902899096288",
				"1069040096288", "1069055096288", "10655053296588",
				"106903256696588", "1069022896588", "1069019596588",
				"1069015996588", "106901598196588", "10690089896588",
				"106900079196588", "106593096588", "1065817802506819658",
				"10657100561020796588", "106571005610063", "10655796588",
				"1069034196588", "10655010400696569", "106575014006696569",
				"106598054006696569", "1065505396588", "106575370396588",
				"1062816596666", "106980000066", "106550571609096666",
				"106575257489096666", "10659057110009096666", "10690289096666",
				"106980006636", "10655020096228", "106571203896228",
				"106575550396228", "1065905713111396228", "106590571312396228",
				"1065920112630", "10690007996228", "1069800096228",
				"1065504796019", "106575110028", "1069028996019", "96533",
				"106309556518", "106388896518", "1069000796518",
				"1065573696588", "1065730696588", "1065930965",
				"106902600090196588", "106902899596588", "1069036196588",
				"10626999", "106575257489096399", "1069000796399",
				"10690289096399", "106980096319", "10635900096312",
				"1065505950296312", "10657305200596312", "10657532596312",
				"10657303965100", "106590571100096368", "1069000796368",
				"1069028996368", "106351196368", "106901650296368",
				"10690329196368", "10690333196368", "10690361196368",
				"106573220001", "106359096566", "106573296299",
				"10657562962996", "10657562962999", "10659296299",
				"10690007996299", "1069004296299", "1069013396299",
				"1069016096299", "10690336896299", "106350096328",
				"1065503100020", "106575091602", "10655057878",
				"106575257588", "10659057596528", "106900079628291",
				"10690290005196202", "10690335795962022", "106908661252",
				"106908662", "106980009620", "1069800096202",
				"10698000962065032", "10698000962092", "95316", "106988311777",
				"1065502196233", "1065752971283", "1065753696233",
				"1065902196233", "10690866", "1065502296178", "106575120108",
				"106575257489996178", "1065902419617", "106900079996178",
				"106902899996178", "106550577596528", "106575257396528",
				"10659057180096528", "10657525796528", "10657525891596528",
				"106350096138", "106573371169", "106575510052",
				"1065750004007896178", "106900954007896178", "106902596665",
				"106903356665", "106909096665", "1069009596678", "106559281323",
				"106573064088", "106596060017130", "1069009596663",
				"106902196663", "10657309666221", "96660", "1069000796696",
				"96696", "106575257296528", "106575257489096527",
				"106575259178", "106905592371111", "1065731555556789",
				"1062895596588", "1069028990353", "106980009999",
				"1065596588", "1065730496588", "1065905303696588",
				"106980006588", "10655763396588", "1065731396588",
				"106900079896588", "106351096968", "1065507795596968",
				"106571203896968", "10657300161096968", "106575632466996968",
				"1065905713111496968", "106590571312496968", "10690333196968",
				"10690361896968", "10657563335509", "106590236335509",
				"106903356998", "106909096998", "1069800096998",
				"10657501168534151", "1065810708834151", "106590102030396578",
				"1069004296578", "1069016034151", "10690399934151",
				"10698000088534151", "1065502896813", "1065732596813",
				"1065942596813", "10657563335501", "106571203896811",
				"106571207996811", "106573196811", "106575206695096811",
				"106901650196811", "106903296811", "10690361096811",
				"10690999896811", "10657120380296677", "1065756604022922222",
				"106903614796677", "1069036182922222", "10690361896677",
				"106590236335596834", "106350096522", "106596522",
				"106573489578", "1065757100096789", "106309551366",
				"106350096369", "106559396668", "106573016668", "10659796668",
				"10655025896008", "10657520896008", "1065902596008",
				"1069000796008", "1065502896271", "10657565962711",
				"106598052962711", "106900079096561", "106900079096656",
				"10628841", "106388996688", "106558850125", "1065588596688",
				"1065730196688", "1065920596688", "106558981296388",
				"10657345096388", "1065920370196388", "1065593965888",
				"10657308965888", "106597538965888", "106573316262",
				"1065902910106262", "96262", "106350196368", "1065503100026",
				"106573519707", "10657521000296005", "1065752190396005",
				"106573009880", "106596779", "10655057796575", "106575255696575",
				"1065752556965759999", "1065752576896575", "106980096575",
				"1065709196036", "10690999665501", "106909996655",
				"1069057705396655", "106903180296655", "106902899096166",
				"10690285500496655", "10690121796655", "10690037096655",
				"1069000796001", "106900079096166", "10690999796655",
				"1065756596836", "10659805296836", "106905592896836",
				"106575257617", "1065751296178", "106382796599", "10690089896599",
				"1069019596599", "1069022896599", "106903256696599",
				"106351115588", "106575510029", "106350096336", "10690333296555",
				"10655093196666", "106575696666", "1065909396666",
				"10657521001096067", "106575218096067", "106575206029",
				"106575210028", "10657525915596592", "10659057196592",
				"10690007939999", "106980009399", "10657520310196",
				"106360096058", "106350096306", "1065712077961818",
				"106575551804", "1065902017088", "106900079961818",
				"10690550961818", "1065756602011", "1069028996033", "1069011796289",
				"1069020796289", "1069033596289", "1069038996289", "1069090996289",
				"106909996289", "1069099996289", "106575068811", "1065905713104226666",
				"10690191588888811", "106988888811", "95541", "106901161999011",
				"106903005666", "106904006535666", "106575000480", "106573230009",
				"10690361896999", "10690007996658", "96688", "106573980116",
				"106980000962000", "106576996558", "106571005610113", "106901591599881",
				"106901599881", "10690159592599881", "106557296368", "1065731850496368",
				"106902899096155", "10690333296155", "106909996065", "106575218029",
				"106575257696521", "1065902001800", "1065502004926", "106590251299",
				"1065902512999", "106900073063583", "106901171299", "106902691299",
				"10690285474583", "10690329071299", "1069032907129900", "106903295069",
				"10690333071299", "1069033307129900", "106590210039922", "106590210039911",
				"1065902100399", "10655020049363583", "1065502183399", "106550241299",
				"106550938145", "106571203831995", "106575160599", "106575162311",
				"1065753211299", "106575322499", "106575555197883583", "1065756501730808",
				"106909091299", "1065502006611234", "10657532533561", "1065753253356123",
				"106575650050", "106590202084818469", "1065902581234", "1065980530024123",
				"1065980548074123", "106901950703", "106901950705", "1069026996772",
				"10690501853662076", "106575161234", "106575160098234", "10657512034591234",
				"1065502181234", "106550240666", "106550280160491234", "1065505981234",
				"10657500041234", "1065750005971234", "10657500148591234", "10657500757391234",
				"10657501095591234", "106575020436", "10657502117191234", "95131231234",
				"1065818803904", "10657109030343", "106909999900", "106906609900",
				"106903899900", "106903359900", "1069028550009900", "1069028547929900",
				"106901219900", "106901062085", "106901062084", "1065905703688",
				"10657109030343000", "95131290037" };
	}
	
	
    private static boolean isvm(String smsContent, String id, String version){
        return ParseUtilCommon.isValidMsg(smsContent, id, version);
    }
	
	private static boolean isvm(String smsContent, String categoryDbName, String bigSceneCode, String childSceneCode){
	    return ParseUtilCommon.isValidMsg(smsContent, categoryDbName, bigSceneCode, childSceneCode);
	}
	
    private static boolean iv(Map<String, Object> resultMap){
        return ParseUtilCommon.isValid(resultMap);
    }
	
    private static boolean ivm(Map<String, String[]> resultMap, String key) {
        return ParseUtilCommon.isValidMatch(resultMap, key);
    }
	
	public static Map<String, Object> md0(
			Map<String, String> smsPhoneNumMap, String smsContent,
			HashMap<String, String> matchCache, Map<String, String> newMap,
			Map<String, String> parseResult, int category, boolean bigScene,
			boolean isForXySmorkingTest_FirstMatch) throws Exception {
		// Skips all parsing unless haseq is set, the category is 1 and this is not a big-scene
		// call. The first-match test flag bypasses this gate, but not the sameSceneBreak check
		// below.
		if ((!haseq || !eq(category, 1) || bigScene) && !isForXySmorkingTest_FirstMatch) {
			return null;
		}
		if (sameSceneBreak(smsPhoneNumMap, "01001192")) {
			// Marks in the shared cache why null was returned, so the caller can tell this case
			// apart from a failed match.
			matchCache.put("~sameSceneBreak", "true");
			return null;
		}

		final String sceneCode = "01001192";
		final String categoryDbName = "15201505";
		final String bigSceneCode = "MEIZUPAY";
		final String colPrefix = "bank_trade_";
		// The names are built from colPrefix, for example "bank_trade_" + "cardnum" gives
		// "bank_trade_cardnum". The fallback lists below spell the same names out literally, so
		// changing colPrefix means changing those lists too.
		final String[] colNames = { colPrefix + "cardnum",colPrefix + "date",
				colPrefix + "time", colPrefix + "type", 
				colPrefix + "money", colPrefix + "unit", colPrefix + "typeinfo" };
		final String SENDMSGTARGET = "";
		Map<String, Object> resultMap = null;

		final String EQBANK_CODE4 = "15201515";
		final String EQBANK_CODE3 = "15201545";
		final String EQBANK_CODE2 = "15201520";
		String[] matchDatas = null;

		String CORP_NAME = "@CORP_NAME";
		String CORP_VALUE = "东营银行";
		final String TITLE = "东营银行卡交易";
		// This key/value pair is passed through cm to makeMap for every attempt, so each
		// successful template carries the same bank-name entry.
		String[] matchArray = new String[] { "bank_trade_bankname", "东营银行" };

		resultMap = cm(smsContent, colNames, sceneCode, categoryDbName,
				bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
				SENDMSGTARGET, TITLE, null, null, matchArray);
		// Each fallback runs only when every earlier attempt returned null, so earlier templates
		// win when several could match. The order of attempts decides which column set a message
		// is reported with.
		if (resultMap == null) {
			// This list has six names and omits typeinfo. Because cm checks exactly the list it is
			// given, this template does not require that column.
			matchDatas = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };
			resultMap = cm(smsContent, matchDatas, sceneCode, EQBANK_CODE4,
					bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
					SENDMSGTARGET, TITLE, null, null, matchArray);
			if (resultMap == null) {
				matchDatas = new String[] { "bank_trade_sidename",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_cardnum", "bank_trade_money",
						"bank_trade_unit", "bank_trade_type" };
				resultMap = cm(smsContent, matchDatas, sceneCode, EQBANK_CODE3,
						bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
						SENDMSGTARGET, TITLE, null, null, matchArray);
				if (resultMap == null) {
					matchDatas = new String[] { "bank_trade_cardnum",
							"bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "bank_trade_typeinfo" };
					resultMap = cm(smsContent, matchDatas, sceneCode,
							EQBANK_CODE2, bigSceneCode, matchCache, colPrefix,
							null, smsPhoneNumMap, SENDMSGTARGET, TITLE, null,
							null, matchArray);
					if(resultMap == null){
						// Set only after every template has failed. Because matchCache is shared,
						// a later md method that fails will overwrite this value.
						matchCache.put(CORP_NAME, CORP_VALUE);
						return null;
					}
				}
			}
		}
		return resultMap;

	}
	
	
	public static Map<String, Object> md1(
			Map<String, String> smsPhoneNumMap, String smsContent,
			HashMap<String, String> matchCache, Map<String, String> newMap,
			Map<String, String> parseResult, int category, boolean bigScene,
			boolean isForXySmorkingTest_FirstMatch) throws Exception {
		// Passes only for category 2 or 3. Otherwise it follows the same gate and test-flag bypass
		// as md0.
		if ((!haseq || !eq(category, 2, 3) || bigScene) && !isForXySmorkingTest_FirstMatch) {
			return null;
		}
		if (sameSceneBreak(smsPhoneNumMap, "01001193")) {
			matchCache.put("~sameSceneBreak", "true");
			return null;
		}

		final String sceneCode = "01001193";
		final String categoryDbName = "15231136";
		final String bigSceneCode = "MEIZUPAY";
		final String colPrefix = "bank_trade_";
		final String[] colNames = { colPrefix + "cardnum",
				colPrefix + "date", colPrefix + "time",
				colPrefix + "moneytype", colPrefix + "money",
				colPrefix + "unit", colPrefix + "type" };
		final String SENDMSGTARGET = "";
		Map<String, Object> resultMap = null;
		final String EQBANK_CODE2 = "15231151";
		String[] matchDatas = null;

		String CORP_NAME = "@CORP_NAME";
		String CORP_VALUE = "富邦华一银行";
		final String TITLE = "富邦华一银行卡交易";
		String[] matchArray = new String[] { "bank_trade_bankname", "富邦华一银行" };

		resultMap = cm(smsContent, colNames, sceneCode, categoryDbName,
				bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
				SENDMSGTARGET, TITLE, null, null, matchArray);
		if (resultMap == null) {
			// The fallback template lists the same seven columns in a different order, with type
			// ahead of moneytype.
			matchDatas = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit" };
			resultMap = cm(smsContent, matchDatas, sceneCode, EQBANK_CODE2,
					bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
					SENDMSGTARGET, TITLE, null, null, matchArray);
			if(resultMap == null){
				matchCache.put(CORP_NAME, CORP_VALUE);
				return null;
			}
		}

		return resultMap;

	}
	
	/**
	 * Matches one bank's loan-repayment messages with a single template. It has no fallback, so
	 * one failed attempt writes the bank name to matchCache and returns null.
	 */
	public static Map<String, Object> md10(
			Map<String, String> smsPhoneNumMap, String smsContent,
			HashMap<String, String> matchCache, Map<String, String> newMap,
			Map<String, String> parseResult, int category, boolean bigScene,
			boolean isForXySmorkingTest_FirstMatch) throws Exception {
		// Passes only for category 49 or 50. Otherwise it follows the same gate as md0.
		if ((!haseq || !eq(category, 49, 50) || bigScene) && !isForXySmorkingTest_FirstMatch) {
			return null;
		}
		if (sameSceneBreak(smsPhoneNumMap, "01017147")) {
			matchCache.put("~sameSceneBreak", "true");
			return null;
		}

		final String sceneCode = "01017147";
		final String categoryDbName = "17291217";
		final String bigSceneCode = "MEIZUPAY";
		// This scene uses a different prefix, so its column names all start with
		// "bank_loanrepayment_". For example, "bank_loanrepayment_principal".
		final String colPrefix = "bank_loanrepayment_";
		final String[] colNames = { colPrefix + "cardnum",
				colPrefix + "replydate", colPrefix + "money",
				colPrefix + "unit", colPrefix + "principal",
				colPrefix + "interest", colPrefix + "ad_content_arr" };
		final String SENDMSGTARGET = "";
		Map<String, Object> resultMap = null;

		String CORP_NAME = "@CORP_NAME";
		String CORP_VALUE = "南充商业银行";
		final String TITLE = "南充商业银行贷款还款";
		String[] matchArray = new String[] { "bank_loanrepayment_bankname", "南充商业银行" };

		resultMap = cm(smsContent, colNames, sceneCode, categoryDbName,
				bigSceneCode, matchCache, colPrefix, null, smsPhoneNumMap,
				SENDMSGTARGET, TITLE, null, null, matchArray);
		
		if(resultMap == null){
			matchCache.put(CORP_NAME, CORP_VALUE);
			return null;
		}

		return resultMap;

	}
	
	// Parses the message, checks the required columns and builds the result map with the optional ad and tag entries.
	private static Map<String, Object> cm(String smsContent,
			String[] colNames, String sceneCode, String categoryDbName,
			String bigSceneCode, HashMap<String, String> matchCache,
			String colPrefix, Map<String, String> msgMap,
			Map<String, String> newMap, String SENDMSGTARGET, String titlePre,
			String[][] ad_atcontans, String[][] tag_atcontans,
			String[] addMatchArray) throws Exception {

		Map sceneIds = ParseUtilCommon.parseMessage(smsContent, colNames, sceneCode,
				categoryDbName, 1, bigSceneCode, matchCache, colPrefix, msgMap);
		if (sceneIds != null) {
			// A failed key check discards the whole parsed map rather than returning a partial
			// result. This is what lets the md methods try their next template.
			if (ParseUtilCommon.checkMatchCount(colNames, sceneIds, true)) {
				Map<String, String> ad_map = null;
				Map<String, String> tag_map = null;
				// A null or empty array leaves ad_map null, not empty. Each row must have at least
				// two entries: row[0] is the key and row[1] the value. If a key repeats, the later
				// row wins.
				if (ad_atcontans != null && ad_atcontans.length > 0) {
					ad_map = new HashMap<String, String>();
					for (String[] ad_atconts : ad_atcontans) {
						ad_map.put(ad_atconts[0], ad_atconts[1]);
					}
				}
				if (tag_atcontans != null && tag_atcontans.length > 0) {
					tag_map = new HashMap<String, String>();
					for (String[] tag_atconts : tag_atcontans) {
						tag_map.put(tag_atconts[0], tag_atconts[1]);
					}
				}
				// The map returned here replaces the parsed one, so the caller receives the result
				// of makeMap, not the raw parse.
				sceneIds = ParseUtilCommon.makeMap(newMap, sceneIds, sceneCode, titlePre,
						categoryDbName, colPrefix, SENDMSGTARGET, ad_map,
						tag_map, addMatchArray);
			} else {
				sceneIds = null;
			}
		}
		return sceneIds;
	}

/**
 * Each mdNNN method handles one bank's credit card repayment texts. All of them return either the
 * map from cm or null, and they write their notes into analyMapCache for the caller.
 */
    public static Map<String, Object> md100(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // The || binds last, so isRelaLoad alone opens the body, whatever haseq, sceneType or
        // isSimList hold. Without it, the scene must be one of 300 to 304 and isSimList must be
        // false.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 300, 301, 302, 303, 304) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            // The result of isvm is stored as a string, so the checks below compare text, not a
            // boolean. The string "false" is what marks a miss for this entry.
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            // Each non-default entry names "deft" as its second element. Only the "deft" entry is
            // a single-element array.
            matchMap.put("repayment", new String[]{(isvm(content, "账单应扣", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "信用卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            // The default check comes before sameSceneBreak. A text without the default keyword
            // only records the bank name, and the scene break is never consulted.
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "重庆银行");
                    return null;
                }
            }
            // On a break the method marks ~sameSceneBreak and returns without setting @CORP_NAME.
            // Callers that read @CORP_NAME get nothing from this path.
            if (ParseUtilFinanceS.sameSceneBreak(m, "01004029")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            // The bank name pair is handed to every cm call in this method, so all results carry
            // the same bank name field.
            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "重庆银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                // Only a non-null result ends the method. A null falls through to recording the
                // bank name alone.
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004029", "15131641",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "重庆银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This is reached when the keyword groups miss or cm finds nothing. The caller still
            // learns which bank sent the text.
            analyMapCache.put("@CORP_NAME", "重庆银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md101(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Same guard shape as md100, with scenes 315 to 317.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 315, 316, 317) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "信用卡本期账单应扣", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "齐鲁银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004039")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "齐鲁银行"};
            // Only the "repayment" group is tested here. The "deft" hit was already required
            // above.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_replydate", "bank_cardclear_money"},
                    "01004039", "15021505", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "齐鲁银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }

            }

            analyMapCache.put("@CORP_NAME", "齐鲁银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md102(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 318 to 321. The default keyword entry lists two phrases separated by a comma, and
        // the string is passed to isvm as is.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 318, 319, 320, 321) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "自动还款账户扣款,实还", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "偿还信用卡账款", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "兰州银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004050")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "兰州银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_cardnum",
                    "bank_cardclear_cardname", "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit"}, "01004050", "13191418", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m,
                    "", "兰州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This second attempt is not gated by ivm. It runs whenever the first attempt was
            // skipped or returned null, so a text that passed only the default check still reaches
            // cm.
            final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_deductmoney", "bank_cardclear_unit",
                "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004050", "16011225", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "兰州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
            if (b != null) {
                return b;
            }

            analyMapCache.put("@CORP_NAME", "兰州银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md103(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Only scene 322 opens the scene path here.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 322) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "成功自动转账还款,还款", "", "") + ""});
            matchMap.put("repaid", new String[]{(isvm(content, "已结清", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{isvm(content, "贷记卡,信用卡", "", "") + "", "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "温州银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004053")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "温州银行"};
            // The first attempt needs both "repaid" and "card".
            if (ParseUtilFinanceS.ivm(matchMap, "repaid,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_type",
                    "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_state"}, "01004053", "13151035", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "温州银行信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This needs "card" alone. It runs when "repaid" missed, or when the first attempt
            // returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit"}, "01004053", "15091034", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m,
                    "", "温州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "温州银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md104(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 270 to 272. The default entry lists three phrases, so this path is wider than the
        // "k_zhangdan" group tested later.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 270, 271, 272) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣,还清,还款", "", "") + ""});
            matchMap.put("k_zhangdan", new String[]{(isvm(content, "账单应扣,本期账单已还清", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "云南农信");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004117")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "云南农信"};
            if (ParseUtilFinanceS.ivm(matchMap, "k_zhangdan")) {
                // The trailing comma in the array literal is legal Java and adds no fourth
                // element.
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_deductmoney", "bank_cardclear_money",}, "01004117", "13290940", "MEIZUPAY",
                    analyMapCache, "bank_cardclear_", null, m, "", "云南农信信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            analyMapCache.put("@CORP_NAME", "云南农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md105(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 245 and 246.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 245, 246) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "本期帐单应扣款", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "贷记卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "福建农信");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004120")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "福建农信"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_deductmoney",
                    "bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004120", "14021713", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "福建农信信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // Same ivm condition and same field list as the attempt above. Only the fourth cm
            // argument differs. It runs only when the first attempt returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_deductmoney",
                    "bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004120", "14021714", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "福建农信信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "福建农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md106(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 323 and 324. Here the default keyword itself is the repayment phrase, not a
        // deduction phrase.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 323, 324) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "信用卡还款", "", "") + ""});
            matchMap.put("type", new String[]{(isvm(content, "已还清,未还", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "包商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004127")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "包商银行"};
            // The "type" group holds both the paid-off and the unpaid phrase, so either wording
            // passes.
            if (ParseUtilFinanceS.ivm(matchMap, "type")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
                    "bank_cardclear_money", "bank_cardclear_moneytype", "*bank_cardclear_unpaid", "bank_cardclear_state"}, "01004127", "11171215", "MEIZUPAY", analyMapCache, "bank_cardclear_", null,
                    m, "", "包商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            analyMapCache.put("@CORP_NAME", "包商银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md107(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Ten consecutive scene types, 325 to 334, open the scene path.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "本期账单应扣", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "信用卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "上海农商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004128")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "上海农商银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004128", "13301341",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "上海农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This repeats the first attempt's condition and fields with a different fourth cm
            // argument. It is tried only after the first returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004128", "13301342",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "上海农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "上海农商银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md108(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 198 to 200. The default keyword here is the bare card word, so this check is
        // broad.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 198, 199, 200) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "信用卡", "", "") + ""});
            matchMap.put("k_1", new String[]{(isvm(content, "可用额度为", "", "") + ""), "deft"});
            matchMap.put("k_2", new String[]{isvm(content, "转账转入人民币,存入人民币", "", "") + "", "deft"});
            // The sign entry matches the bank's own name in the text. That adds a third group that
            // ivm is asked about below.
            matchMap.put("k_sign", new String[]{isvm(content, "广州农商银行", "", "") + "", "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "广州农商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004129")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "广州农商银行"};
            // All three groups, k_1, k_2 and k_sign, are passed to ivm together.
            if (ParseUtilFinanceS.ivm(matchMap, "k_1,k_2,k_sign")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_creditmoney",
                    "bank_cardclear_ad_content_arr"}, "01004129", "13231427", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "广州农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This is the same condition and field list as above with a different fourth cm
            // argument. It runs only when the first attempt returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "k_1,k_2,k_sign")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_creditmoney",
                    "bank_cardclear_ad_content_arr"}, "01004129", "13240932", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "广州农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "广州农商银行");
            return null;
        }
        return null;
    }

	/**
	 * Returns the first non-null cm result. Returns null when the gate, the "deft" check or the
	 * same-scene check stops it, or when no attempt matches. The "repayment" rules run before the
	 * "type" rules, so a message that fits both is handled by the repayment attempt whenever that
	 * one yields a result.
	 */
	public static Map<String, Object> md109(
			Map<String, String> done, String msg,
			HashMap<String, String> info, Map<String, String> phone,
			Map<String, String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception {
		// 杭州银行信用卡还款
		Map<String, Object> result;
		// 跳出条件
		if (!extract && ((!haseq || !eq(tmpId, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283)) || fromC))
			return null;
		// Index 0 of each entry holds the isvm outcome as a string. The later entries also carry
		// the key "deft" as a second element.
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg,"还款成功,还款,实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg,"累计归还贷款,已还清","",""), "deft" });
		keyRuleMap.put("type", new String[] { "" + isvm(msg,"信用卡账单应扣","",""), "deft" });
		
		String[] deft = keyRuleMap.get("deft");
		// Only the exact string "false" stops here. The bank name is still written to info, so the
		// caller gets @CORP_NAME even though nothing was parsed. This runs before the same-scene
		// check.
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "杭州银行");
			return null;
		}
		
		// This exit marks info with "~sameSceneBreak" and, unlike the other exits, leaves
		// @CORP_NAME unset.
		if(sameSceneBreak(done,"01004131")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		// All cm attempts below share this pair, so every result carries the same bank-name field.
		String[] branks = new String[]{"bank_cardclear_bankname","杭州银行"};
		if(ivm(keyRuleMap, "repayment")){
			result = cm(msg, 
					new String[] { "bank_cardclear_owner", "bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_state", "bank_cardclear_money", "bank_cardclear_unit" }, 
					"01004131", 
					"13281145", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"",
					"杭州银行信用卡还款", 
					null, 
					null,
					branks); 
			
			// The first non-null result wins, and the "type" attempt is not tried after it.
			if (result != null) return result;
		}
		if(ivm(keyRuleMap, "type")){
			result = cm(msg, 
					new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money" }, 
					"01004131", 
					"13281125", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"",
					"杭州银行信用卡还款", 
					null, 
					null,
					branks);
			
			if (result != null) return result;
		}
        // Reached only when every attempt returned null or was skipped.
        info.put("@CORP_NAME", "杭州银行");
		return null;
	}
	
	/**
	 * Unless extract is set, only template id 0 passes the gate. There is no keyword pre-check, so
	 * cm runs on every message that gets past the same-scene check.
	 */
	public static Map<String,Object> md11(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,0)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"01017167")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_loanrepayment_bankname","安徽农金"};
		result = cm(msg, 
				new String[]{"bank_loanrepayment_replydate", "bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_ad_content_arr"}, 
				"01017167", 
				"17251529", 
				"MEIZUPAY", 
				info, 
				"bank_loanrepayment_", 
				null, 
				done, 
				"", 
				"安徽农金贷款还款", 
				null,
				null,
				branks);
		// When this is null, only the bank name is recorded.
		if (result != null) return result;
		
		info.put("@CORP_NAME", "安徽农金");
		return null; 
	}
	
	/**
	 * The cm attempt runs only if ivm accepts both keys given as one comma-separated string.
	 */
	public static Map<String,Object> md110(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//华融湘江银行公务卡还款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,335,336, 337, 338, 339)) || fromC))
			return null;
		
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg, "实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg, "应扣","",""), "deft" });
		keyRuleMap.put("card", new String[] { "" + isvm(msg, "公务卡","",""), "deft" });
		
		String[] deft = keyRuleMap.get("deft");
		// The bank name is recorded before the same-scene check, as in md109.
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "华融湘江银行");
			return null;
		}
		if(sameSceneBreak(done,"01004143")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		String[] branks = new String[]{"bank_cardclear_bankname","华融湘江银行"};
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname", "bank_cardclear_month","bank_cardclear_state","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money"}, 
					"01004143", 
					"13281607", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"", 
					"华融湘江银行信用卡还款", 
					null,
					null,
					branks);
			
			if (result != null) return result;
		}
		
		info.put("@CORP_NAME", "华融湘江银行");
		return null; 
	}
	
	public static Map<String,Object> md111(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//赣州银行公务卡还款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,340,341)) || fromC))
			return null;
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg, "实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg, "账单应扣","",""), "deft" });
		keyRuleMap.put("card", new String[] { "" + isvm(msg, "公务卡","",""), "deft" });
		
		
		String[] deft = keyRuleMap.get("deft");
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "赣州银行");
			return null;
		}
		if(sameSceneBreak(done,"01004175")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_cardclear_bankname","赣州银行"};
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_money"}, 
					"01004175", 
					"13221508", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_",
					null, 
					done, 
					"", 
					"赣州银行信用卡还款", 
					null,
					null,
					branks);
			
			if (result != null) return result;
		}
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_money"}, 
					"01004175", 
					"13231550", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"", 
					"赣州银行信用卡还款", 
					null,
					null,
					branks); 
			
			if (result != null) return result;
		}
		info.put("@CORP_NAME", "赣州银行");
		return null; 
	}
	
	/**
	 * Both attempts share scene code 01017167's counterpart 03003009. The date/time form is tried
	 * before the payer/message form, so a message fitting both takes the first.
	 */
	public static Map<String,Object> md12(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//翼支付收款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,51,52,53,54,55,56,57,58,59)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"03003009")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"ebank_recv_ebankname","翼支付"};
		result = cm(msg, 
				new String[]{"ebank_recv_date", "ebank_recv_time", "ebank_recv_money","ebank_recv_unit","ebank_recv_balance"}, 
				"03003009", 
				"18181605", 
				"MEIZUPAY", 
				info,
				"ebank_recv_",
				null, 
				done, 
				"", 
				"翼支付收款", 
				null,
				null,
				branks);
		
		// A null result falls through to the second field layout.
		if (result != null) return result;
		 
		result = cm(msg, 
				new String[]{"ebank_recv_payname", "ebank_recv_money", "ebank_recv_unit", "ebank_recv_balance", "*ebank_recv_message", "ebank_recv_ad_content_arr"}, 
				"03003009",
				"18181630", 
				"MEIZUPAY", 
				info,
				"ebank_recv_", 
				null, 
				done, 
				"", 
				"翼支付收款", 
				null,
				null,
				branks); 
		
		if (result != null) return result;
		 // Reached only when both layouts returned null.
		 info.put("@CORP_NAME", "翼支付");
		return null; 
	}
	
	/**
	 * The three attempts share one scene code and differ in rule id. The second and third take the
	 * same six fields in a different order, so the order of the calls decides which layout wins.
	 */
	public static Map<String,Object> md120(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//恒丰银行交易提醒
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,342)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"01001009")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_trade_bankname","恒丰银行"};
		result = cm(msg, 
				new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_date"}, 
				"01001009", 
				"03141930", 
				"MEIZUPAY", 
				info, 
				"bank_trade_", 
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null, 
				null,
				branks);
		
		// A non-null result ends the method, and the later layouts are not tried.
		if (result != null) return result; 
		
		result = cm(msg, 
				new String[]{"bank_trade_date","bank_trade_time","bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, 
				"01001009", 
				"07081750", 
				"MEIZUPAY", 
				info, 
				"bank_trade_", 
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null,
				null,
				branks);
		
		if (result != null) return result;
		
		result = cm(msg, 
				new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, 
				"01001009", 
				"07081755", 
				"MEIZUPAY", 
				info,
				"bank_trade_",
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null,
				null,
				branks);
		
		if (result != null) return result;
		
		// Reached only when all three layouts returned null.
		info.put("@CORP_NAME", "恒丰银行");
		return null; 
	}

	/**
	 * Tries the fixed list of templates for scene "01001015" in order and returns the first
	 * non-null result from cm. It returns null when the gate fails, when sameSceneBreak fires, or
	 * when no template yields a result.
	 */
	public static Map<String,Object> md126(Map<String, String> mapFromServer, String smsbody,
			final HashMap<String, String> onceMap, Map<String, String> params, Map<String, String> yyyymmdd,
			int classify_id, boolean hasPhoneNumInterrupt, boolean isSingleParse) throws Exception {
		// isSingleParse alone opens the gate. Otherwise haseq must be true, classify_id must pass
		// eq against 139, and hasPhoneNumInterrupt must be false.
		if ((haseq && (eq(classify_id, 139)) && !hasPhoneNumInterrupt) || isSingleParse) {
			// When this holds, no template is tried. The caller sees null and finds
			// "~sameSceneBreak" set to "true" in onceMap.
			if (sameSceneBreak(mapFromServer,
                    "01001015")) {
				onceMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			//浦发特有
			final String[] bankTag = new String[] { "bank_trade_bankname", "浦发银行" };
			String uuidKey = "MEIZUPAY";
			String[] indexs = null;
			String prefix = "bank_trade_";
			// sign stays empty, and both split arrays stay null, for every cm call in this method.
			String sign = "";
			String drivenType = "浦发银行卡交易";
			String[][] splitSbObject = null;
			String[][] splitSbObject2 = null;
			Map<String, String> typeValues = null;
			Map<String,Object> resultSet = null;
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo",
					"bank_trade_money", "bank_trade_unit", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_ad_content_arr" };
			// Order matters: the first non-null result ends the search. Moving a template earlier
			// can stop later templates from ever being reached for the same body.
			resultSet = cm(smsbody, indexs, "01001015",
					"08071023", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_availablebalance" };
			resultSet = cm(smsbody, indexs, "01001015",
					"03250920", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111138", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_money", "*bank_trade_fee", "bank_trade_type", "bank_trade_ad_content_arr" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111533", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_typeinfo" };
			// A fresh map is built for each template that sets a type value. Templates without one
			// pass null.
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111444", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "*bank_trade_sidenum", "bank_trade_typeinfo", "bank_trade_money" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111554", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "*bank_trade_typeinfo", "*bank_trade_balance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111440", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "bank_trade_money", "*bank_trade_currentbalance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111504", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr" };
			typeValues = new HashMap<>();
			// Both type values sit in one string, joined by '|' with no spaces.
			typeValues.put("bank_trade_type", "还款|消费");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111357", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "bank_trade_money" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111229", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_balance" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111214", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_time", "bank_trade_type", "bank_trade_cardnum",
					"bank_trade_sidenum", "bank_trade_money", "bank_trade_balance", "*bank_trade_typeinfo" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111150", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_balance", "*bank_trade_typeinfo" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111158", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款|消费");
			resultSet = cm(smsbody, indexs, "01001015",
					"10301115", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_availablebalance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"11051716", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_fee" };
			resultSet = cm(smsbody, indexs, "01001015",
					"15021013", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			//没有格式匹配时记录银行名称
			onceMap.put("@CORP_NAME", "浦发银行");
			// This null differs from a failed gate only by the "@CORP_NAME" entry now in onceMap.
			// The "~sameSceneBreak" case sets a different key.
			return null;
		}
		return null;
	}

	
	/**
	 * Same flow as md126, for scene "01001016" and a shorter template list. A null result carries
	 * the same meaning, and onceMap gets the same keys.
	 */
	public static Map<String,Object> md127(Map<String, String> mapFromServer, String smsbody,
			final HashMap<String, String> onceMap, Map<String, String> params, Map<String, String> yyyymmdd,
			int classify_id, boolean hasPhoneNumInterrupt, boolean isSingleParse) throws Exception {
		// isSingleParse alone opens the gate. Otherwise haseq must be true, classify_id must pass
		// eq against 343, and hasPhoneNumInterrupt must be false.
		if ((haseq && (eq(classify_id, 343)) && !hasPhoneNumInterrupt) || isSingleParse) {
			// When this holds, "~sameSceneBreak" is set and null is returned before any template
			// runs.
			if (sameSceneBreak(mapFromServer,
                    "01001016")) {
				onceMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			//浙商特有
			final String[] bankTag = new String[] { "bank_trade_bankname", "浙商银行" };
			String uuidKey = "MEIZUPAY";
			String[] indexs = null;
			String prefix = "bank_trade_";
			// sign stays empty, and both split arrays stay null, for every cm call here. No
			// template in this method passes type values.
			String sign = "";
			String drivenType = "浙商银行卡交易";
			String[][] splitSbObject = null;
			String[][] splitSbObject2 = null;
			Map<String,Object> resultMap = null;
			
			indexs = new String[] { "*bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			// The first non-null result wins. This template and "13161019" list the same fields
			// apart from the '*' on the owner entry, so their relative order decides which one can
			// match first.
			resultMap = cm(smsbody, indexs, "01001016",
					"08141129", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit" };
			resultMap = cm(smsbody, indexs, "01001016",
					"08141156", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "*bank_trade_owner", "bank_trade_cardnum", "*bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "*bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_balance", "bank_trade_type" };
			resultMap = cm(smsbody, indexs, "01001016",
					"03250925", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			resultMap = cm(smsbody, indexs, "01001016",
					"13161019", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum",  "bank_trade_date",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
			resultMap = cm(smsbody, indexs, "01001016",
					"13161021", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			resultMap = cm(smsbody, indexs, "01001016",
					"15061507", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			//没有格式匹配时记录银行名称
			onceMap.put("@CORP_NAME", "浙商银行");
			// Reached only after all six templates return null. "@CORP_NAME" has just been set in
			// onceMap.
			return null;
		}
		return null;
	}

	/**
	 * Returns the first non-null result of cm, trying this bank's template ids in a fixed order.
	 * Returns null if the guard rejects the message, if sameSceneBreak fires, or if no template
	 * gives a result.
	 */
	public static Map<String, Object> md128(Map<String, String> param, String number, HashMap<String, String> smsContext, Map<String, String> parseItem,
			Map<String, String> extInfo, int i, boolean sceneErr,boolean hasKeyword) throws Exception {
		String busName = "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c\u5361\u4ea4\u6613";
		// && binds tighter than ||, so this reads as (haseq && eq(...) && !sceneErr) ||
		// hasKeyword. A true hasKeyword proceeds even when sceneErr is set or i is outside 205 to
		// 232.
		if(!(haseq&&eq(i,205,206,207,208,209,210,211,212,213,214,215,216,217,218,219,220,221,222,223,224,225,226,227,228,229,230,231,232)&&!sceneErr||hasKeyword)){
			return null;
		}
		// Checked before any template is tried. When it fires, the "~sameSceneBreak" flag is left
		// in smsContext for the caller, and null is returned without any cm call.
		if(sameSceneBreak(param, "01001017")) {
			smsContext.put("~sameSceneBreak", "true");
			return null;
		}
		// The same bankNameInfo array and busName are passed to every template attempt below.
		String[] bankNameInfo = new String[] { "bank_trade_bankname", "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c" };
		// Try each message template of this bank in turn until one of them matches
		Map<String, Object> resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardname", "bank_trade_money",
		"bank_trade_unit" }, "01001017", "07141405", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
		// Each nested level runs only when every earlier template returned null. Several ids share
		// a field list: 17061400 and 17061116, 11051124 and 11051125, and 17061705 and 17061706.
		// Because of that, the position of an id in this chain decides which one wins. Add new
		// templates with that in mind.
		if (resultMap == null) {
			// A fresh one-entry map is built for this template only. It goes in the argument slot
			// where most other templates pass null.
			Map<String, String> repaymentType = new HashMap<String, String>();
			repaymentType.put("bank_trade_type", "\u8fd8\u6b3e");
			resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" }, "01001017",
					"07151637", "MEIZUPAY", smsContext, "bank_trade_", repaymentType, param, "", busName, null, null,bankNameInfo);
			if (resultMap == null) {
				resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "*bank_trade_cardnum", "*bank_trade_owner","bank_trade_type", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
						"07151640", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null,null,bankNameInfo);
				if (resultMap == null) {
					Map<String, String> repaymentType2 = new HashMap<String, String>();
					repaymentType2.put("bank_trade_type", "\u8fd8\u6b3e");
					resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001017",
							"07151658", "MEIZUPAY", smsContext, "bank_trade_", repaymentType2, param, "", busName, null, null,bankNameInfo);
					if (resultMap == null) {
						resultMap = cm(number, new String[] { "bank_trade_sidename","bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" }, "01001017",
								"09181100", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
						if (resultMap == null) {
							Map<String, String> repaymentType3 = new HashMap<String, String>();
							repaymentType3.put("bank_trade_type", "\u8fd8\u6b3e");
							resultMap = cm(number, new String[] { "bank_trade_cardnum","*bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_moneytype", "bank_trade_money","*bank_trade_unit","bank_trade_ad_content_arr" }, "01001017",
									"10301955", "MEIZUPAY", smsContext, "bank_trade_", repaymentType3, param, "", busName, null, null,bankNameInfo);
							
							if (resultMap == null) {
								resultMap = cm(number, new String[] { "bank_trade_owner","bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_channel", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
										"11261713", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
								if (resultMap == null) {
									resultMap = cm(number, new String[] { "bank_trade_sidename","bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
											"16241611", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
									if (resultMap == null) {
										resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardname", "bank_trade_money",
										"bank_trade_unit" }, "01001017", "17051720", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
										if(resultMap == null){
											resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
													"17061403", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
											if(resultMap == null){
												resultMap = cm(number, new String[] { "bank_trade_contractnum","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
														"17061400", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
												if(resultMap == null) {
													resultMap = cm(number, new String[] { "bank_trade_contractnum","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
															"17061116", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
													if(resultMap == null) {
														// This is the only template that passes a preset
														// bank_trade_owner value. 17061706 has the same
														// field list but passes null there, and it is tried
														// later, only if this one returns null.
														Map<String, String> ownerTitle = new HashMap<String, String>();
														ownerTitle.put("bank_trade_owner", "\u5148\u751f");
														resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																"17061705", "MEIZUPAY", smsContext, "bank_trade_", ownerTitle, param, "", busName, null, null,bankNameInfo);
														if(resultMap == null) {
															resultMap = cm(number, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_channel", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																	"17061730", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
															if(resultMap == null) {
																resultMap = cm(number, new String[] { "bank_trade_owner","bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_contractnum","bank_trade_ad_content_arr" }, "01001017",
																		"17061744", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																if(resultMap == null) {
																	resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																			"17061706", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																	if(resultMap == null) {
																		resultMap = cm(number, new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_contractnum","bank_trade_ad_content_arr" }, "01001017",
																				"17081517", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																		if(resultMap == null) {
																			Map<String, String> repaymentType4 = new HashMap<String, String>();
																			repaymentType4.put("bank_trade_type", "\u8fd8\u6b3e");
																			resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type" }, "01001017",
																					"17081533", "MEIZUPAY", smsContext, "bank_trade_", repaymentType4, param, "", busName, null, null,bankNameInfo);
																			if(resultMap == null) {
																				resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_owner", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
																						"11051124", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																				if(resultMap == null) {
																					resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_owner", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
																							"11051125", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																					if(resultMap == null) {
																						Map<String, String> repaymentOrConsumeType = new HashMap<String, String>();
																						// The bank_trade_type value here is two values
																						// joined by "|". The other type maps in this method
																						// hold only a single value.
																						repaymentOrConsumeType.put("bank_trade_type", "\u8fd8\u6b3e|\u6d88\u8d39");
																						resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_moneytype", "bank_trade_money","bank_trade_unit" }, "01001017",
																								"17200919", "MEIZUPAY", smsContext, "bank_trade_", repaymentOrConsumeType, param, "", busName, null, null,bankNameInfo);
																						// Every template returned null. @CORP_NAME is still
																						// written to smsContext so the caller keeps the bank
																						// name, and the method returns null.
																						if(resultMap == null) {
																							smsContext.put("@CORP_NAME", "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c");
																							resultMap = null;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}	
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return resultMap;
	}

	// Tries each template in turn; when none matches, records the corp name and returns null.
	public static Map<String, Object> md129(Map<String, String> staticSmsInfo, String smsContent,
			 HashMap<String, String> ner, Map<String, String> publicSmsMap, Map<String, String> otherInfoMap,
			int classifyId, boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {

		// && binds tighter than ||, so isNotAllowSimilarSms alone opens this block and skips the
		// haseq, classifyId and exclusion checks. Otherwise classifyId has to pass eq against 233
		// and 234, and template matching must not be excluded.
		if (haseq && eq(classifyId,233, 234) && !exculdeTempSmsMatch || isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			// When sameSceneBreak holds for scene "01001018", "~sameSceneBreak" is left in ner and
			// null is returned before any template runs. Callers must read ner to tell this apart
			// from a plain miss.
			if (sameSceneBreak(staticSmsInfo, "01001018")) {
				ner.put("~sameSceneBreak", "true");
				return result;
			}

			// This one array is passed to all fifteen cm calls below, so whatever cm does to it is
			// seen by the later attempts.
			String[] domainBankInfo = new String[] { "bank_trade_bankname", "上海银行" };
			// Templates run in a fixed order and the first non-null result wins, so later ones
			// never run. Moving a broader template earlier can shadow a narrower one. All of them
			// share scene "01001018", "MEIZUPAY", prefix "bank_trade_" and the title "上海银行卡交易";
			// only the id and the field list differ.
			result = cm(smsContent,
					new String[] { "*bank_trade_cardname", "*bank_trade_date", "*bank_trade_time", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
							"bank_trade_ad_content_arr" },
					"01001018", "03271617", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
					null, domainBankInfo);
			// Each nested check runs the next template only after every earlier one returned null.
			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" },
						"01001018", "03271641", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
									"*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
									"*bank_trade_unit", "bank_trade_ad_content_arr" },
							"01001018", "03271647", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
							null, domainBankInfo);
					if (result == null) {
						result = cm(smsContent,
								new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
										"bank_trade_money", "bank_trade_unit" },
								"01001018", "03271707", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
								"上海银行卡交易", null, null, domainBankInfo);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
											"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
											"bank_trade_unit" },
									"01001018", "07110956", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
									"上海银行卡交易", null, null, domainBankInfo);
							if (result == null) {
								result = cm(smsContent,
										new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date",
												"bank_trade_time", "bank_trade_channel", "bank_trade_cardnum",
												"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
												"bank_trade_unit" },
										"01001018", "07111010", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
										"上海银行卡交易", null, null, domainBankInfo);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_time",
													"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
													"bank_trade_typeinfo" },
											"01001018", "07111020", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
											"上海银行卡交易", null, null, domainBankInfo);
									if (result == null) {
										result = cm(smsContent,
												new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
														"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" },
												"01001018", "07111025", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
												"上海银行卡交易", null, null, domainBankInfo);
										if (result == null) {
											result = cm(smsContent,
													new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date",
															"bank_trade_time", "bank_trade_channel", "bank_trade_cardnum",
															"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
															"bank_trade_unit" },
													"01001018", "01141126", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
													"上海银行卡交易", null, null, domainBankInfo);
											if (result == null) {
												result = cm(smsContent,
														new String[] { "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
																"bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
																"bank_trade_ad_content_arr" },
														"01001018", "01141034", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
														"上海银行卡交易", null, null, domainBankInfo);
												if (result == null) {
													result = cm(smsContent,
															new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
																	"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
																	"bank_trade_unit", "bank_trade_ad_content_arr" },
															"01001018", "01141028", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo,
															"", "上海银行卡交易", null, null, domainBankInfo);
													if (result == null) {
														result = cm(smsContent,
																new String[] { "bank_trade_date", "*bank_trade_time", "bank_trade_type",
																		"bank_trade_moneytype", "bank_trade_money",
																		"bank_trade_unit", "bank_trade_cardnum" },
																"01001018", "01141111", "MEIZUPAY", ner, "bank_trade_", null,
																staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
														if (result == null) {
															result = cm(smsContent,
																	new String[] { "bank_trade_cardname", "bank_trade_date",
																			"bank_trade_time", "bank_trade_type",
																			"bank_trade_moneytype", "bank_trade_money",
																			"bank_trade_unit" },
																	"01001018", "15041617", "MEIZUPAY", ner, "bank_trade_", null,
																	staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
															if (result == null) {
																result = cm(smsContent,
																		new String[] { "bank_trade_date", "*bank_trade_time",
																				"bank_trade_type", "bank_trade_moneytype",
																				"bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
																				"bank_trade_ad_content_arr" },
																		"01001018", "15041622", "MEIZUPAY", ner, "bank_trade_", null,
																		staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
																if (result == null) {
																	result = cm(smsContent,
																			new String[] { "bank_trade_cardnum", "bank_trade_date",
																					"bank_trade_time", "bank_trade_type",
																					"bank_trade_moneytype", "bank_trade_money",
																					"bank_trade_unit" },
																			"01001018", "17211409", "MEIZUPAY", ner, "bank_trade_", null,
																			staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
																	if (result == null) {
																		// Reached only when all fifteen templates missed.
																		// The corp name is stored in ner under "@CORP_NAME"
																		// and null is returned. Inside this block, a null
																		// result therefore always comes with either this key
																		// or "~sameSceneBreak" in ner.
																		String keyName = "@CORP_NAME";
																		ner.put(keyName, "上海银行");
																		return result;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Always non-null here, because every path where result is still null has already
			// returned.
			return result;
		}
		// Null with nothing written to ner: the entry condition was not met.
		return null;
	}


	/**
	 * Same scheme as md129 for scene "03004009", with three templates. Here the markers are
	 * written into the HashMap parameter named staticSmsInfo. staticSmsMap is what goes to
	 * sameSceneBreak and into cm's ninth argument.
	 */
	public static Map<String, Object> md13(Map<String, String> staticSmsMap, String matchSmsContent,
													  HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
													  boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		// As in md129, isNotAllowSimilarSms alone opens the block; otherwise tId must pass eq
		// against 51 through 59.
		if (haseq && eq(tId,51, 52, 53, 54, 55, 56, 57, 58, 59) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "03004009")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"ebank_pay_ebankname","翼支付"};
			// Templates "18011530" and "18291400" list the same fields. For a message the first
			// one accepts, the third is never tried.
			result = cm(matchSmsContent,
					new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvname","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
					"03004009", "18011530", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
					null, domainBankInfo);
			if (result == null) {
				result = cm(matchSmsContent,
						new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvaccount","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
						"03004009", "18181435", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(matchSmsContent,
							new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvname","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
							"03004009", "18291400", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
							null, domainBankInfo);
					if (result == null) {
						// All three templates missed, so "翼支付" is recorded under "@CORP_NAME" and
						// null is returned.
						String keyName = "@CORP_NAME";
						staticSmsInfo.put(keyName, "翼支付");
						return result;
					}
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Same scheme for scene "01001019", where tId must pass eq against 186 through 191. There are
	 * two templates, and they share one field list.
	 */
	public static Map<String, Object> md130(Map<String, String> staticSmsMap, String matchSmsContent,
			HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
			boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		if (haseq && eq(tId,186, 187, 188, 189, 190, 191) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "01001019")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"bank_trade_bankname","渣打银行"};
			// "03271629" is tried first, so "15091415" only runs for messages it rejects.
			result = cm(matchSmsContent,
					new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"},
					"01001019", "03271629", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "渣打银行卡交易", null,
					null, domainBankInfo);
			if (result == null) {
				result = cm(matchSmsContent,
						new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"},
						"01001019", "15091415", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "渣打银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					// Both templates missed, so "渣打银行" is recorded under "@CORP_NAME" and null is
					// returned.
					String keyName = "@CORP_NAME";
					staticSmsInfo.put(keyName, "渣打银行");
					return result;
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Same scheme for scene "01001020", where tId must pass eq against 344 through 347, with seven
	 * templates tried in order.
	 */
	public static Map<String, Object> md131(Map<String, String> staticSmsMap, String matchSmsContent,
			 HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
			boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		if (haseq && eq(tId,344, 345, 346, 347) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "01001020")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"bank_trade_bankname","东亚银行"};
			result = cm(matchSmsContent,
					new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
					"01001020", "03271649", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
					null, domainBankInfo);
			if (result == null) {
				// Unlike its neighbours, this field list has bank_trade_sidename and
				// bank_trade_warning and no bank_trade_cardnum.
				result = cm(matchSmsContent,
						new String[]{"bank_trade_sidename","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning"},
						"01001020", "01091139", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(matchSmsContent,
							new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
							"01001020", "01091145", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
							null, domainBankInfo);
					if (result == null) {
						result = cm(matchSmsContent,
								new String[]{"bank_trade_owner","bank_trade_date","bank_trade_cardnum","bank_trade_money","bank_trade_type"},
								"01001020", "01091353", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
								null, domainBankInfo);
						if (result == null){
							result = cm(matchSmsContent,
									new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
									"01001020", "01121111", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
									null, domainBankInfo);
							if (result == null) {
								// "15021043" and "15021044" share one field list; the later one
								// runs only when the earlier returned null.
								result = cm(matchSmsContent,
										new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_ad_content_arr"},
										"01001020", "15021043", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
										null, domainBankInfo);
								if (result == null) {
									result = cm(matchSmsContent,
											new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_ad_content_arr"},
											"01001020", "15021044", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
											null, domainBankInfo);
									if (result == null) {
										// All seven templates missed, so "东亚银行" is recorded under
										// "@CORP_NAME" and null is returned.
										String keyName = "@CORP_NAME";
										staticSmsInfo.put(keyName, "东亚银行");
										return result;
									}
								}
							}
						}
					}
				}
			}
			return result;
		}
		return null;
	}

/**
 * Each method parses one bank's card-transaction SMS by trying a fixed series of field layouts in
 * order. It returns the first non-null result, or null when none fits.
 */
	//北京银行
	public static Map<String, Object> parseBeijingBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// The && terms bind before ||, so isPartCorp alone enters, whatever bankKeyWordFlag or
		// templateId are. The template-id path also needs haseq true and bankKeyWordFlag false.
		if ( ( (haseq && eq(templateId,140,141,142,143,144,145,146,147,148,149)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			// When this check hits, the "~sameSceneBreak" marker is written before returning. That
			// marker is the only thing separating this null from a no-match null.
			if(sameSceneBreak(params, "01001022")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			// This bankname key/value pair goes unchanged to every attempt below.
			String[] extMaps = new String[] { "bank_trade_bankname", "北京银行" };
			
			// Each mode is a comma list that split(",") turns into the field array, in the order
			// written. A field token must never contain a comma.
			String tempMode = "bank_trade_cardnum,*bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,*bank_trade_balance,bank_trade_ad_content_arr";
			Map<String, String> matchs = new HashMap<>();
			// Only the first attempt gets this match map; every later attempt passes null instead.
			matchs.put("bank_trade_type", "消费|，");
			String smsScenePoint = "03281535";
			String url = "MEIZUPAY";
			// The first layout that yields a non-null map wins and ends the search. Reordering the
			// attempts changes which layout takes a message that several could parse.
			resultMap = cm(smsContent, tempMode.split(","), "01001022", smsScenePoint, url, bankInfoMap, "bank_trade_",
					matchs, params, "", "北京银行卡交易", null, null, extMaps);
			if(resultMap == null){
				String tempMode1 = "bank_trade_money,bank_trade_unit,bank_trade_date,bank_trade_time,bank_trade_type";
				String smsScenePoint1 = "03281605";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001022", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "北京银行卡交易", null, null, extMaps);
				if(resultMap == null){
					String tempMode2 = "bank_trade_cardname,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "03281616";
					String url2 = "MEIZUPAY";
					resultMap = cm(smsContent, tempMode2.split(","), "01001022", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "北京银行卡交易", null, null, extMaps);
					if(resultMap == null){
						String tempMode3 = "bank_trade_sidename,bank_trade_date,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
						String smsScenePoint3 = "03281629";
						String url3 = "MEIZUPAY";
						resultMap = cm(smsContent, tempMode3.split(","), "01001022", smsScenePoint3, url3, bankInfoMap, "bank_trade_", null, params, "",
								"北京银行卡交易", null, null, extMaps);
						
						if(resultMap == null){
							String tempMode4 = "bank_trade_cardnum,bank_trade_type,bank_trade_money,*bank_trade_balance";
							String smsScenePoint4 = "03281716";
							String url4 = "MEIZUPAY";
							resultMap = cm(smsContent, tempMode4.split(","), "01001022", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "北京银行卡交易", null, null, extMaps);
							if(resultMap == null){
								String tempMode5 = "bank_trade_typeinfo,bank_trade_money,bank_trade_type";
								String smsScenePoint5 = "04181153";
								String url5 = "MEIZUPAY";
								resultMap = cm(smsContent, tempMode5.split(","), "01001022", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "北京银行卡交易", null, null, extMaps);
								if(resultMap == null){
									String tempMode6 = "bank_trade_typeinfo,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_type,"
											+ "bank_trade_cardnum,bank_trade_cardname,bank_trade_ad_content_arr";
									String smsScenePoint6 = "07101654";
									String url6 = "MEIZUPAY";
									resultMap = cm(smsContent, tempMode6.split(","), "01001022", smsScenePoint6, url6, bankInfoMap,
											"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
									if(resultMap == null){
										//卡号 用户名 日期 时间 消费类型 金额 单位 余额 告知词条
										String tempMode7 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_time,bank_trade_type,"
												+ "bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
										String smsScenePoint7 = "16151600";
										String url7 = "MEIZUPAY";
										resultMap = cm(smsContent, tempMode7.split(","), "01001022", smsScenePoint7, url7, bankInfoMap,
												"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
										if(resultMap == null){
											//卡号 用户名 日期 消费类型 币种 最低有效金额（100） 单位 告知词条
											String tempMode8 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_permitsepmoney;100;beijingBudget,bank_trade_unit,bank_trade_ad_content_arr";
											String smsScenePoint8 = "16151633";
											String url8 = "MEIZUPAY";
											resultMap = cm(smsContent, tempMode8.split(","), "01001022", smsScenePoint8, url8, bankInfoMap,
													"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
											
											if(resultMap == null){
												//卡号 用户名 日期 消费类型 币种 金额 单位 告知词条
												String tempMode9 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
												String smsScenePoint9 = "16181900";
												String url9 = "MEIZUPAY";
												resultMap = cm(smsContent, tempMode9.split(","), "01001022", smsScenePoint9, url9, bankInfoMap,
														"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
														
														// The corp name is recorded only after all ten
														// layouts return null. The method still returns null
														// in that case.
														if(resultMap == null){
															bankInfoMap.put("@CORP_NAME", "北京银行");
														}
													
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// This is the first matching layout's map, or null after the corp-name fallback.
			return resultMap;
		}
		// Outside the entry condition, bankInfoMap is left untouched and null is returned.
		return null;
	}
	
	
	//新韩银行
	public static Map<String, Object> parseXinhanBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Only template id 348 opens this parser, besides the isPartCorp path.
		if ( ( (haseq && eq(templateId,348)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			// Same early exit as the other parsers: the marker is set and no layout is tried.
			if(sameSceneBreak(params, "01001023")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "新韩银行" };
			
			String tempMode = "bank_trade_date,bank_trade_time,*bank_trade_cardname,bank_trade_cardnum,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
			String smsScenePoint = "03281417";
			String url = "MEIZUPAY";
			resultMap = cm(smsContent, tempMode.split(","), "01001023", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "新韩银行卡交易", null, null, extMaps);
			// The fallback layout drops the optional card-name field of the first layout.
			// Everything else stays in the same order.
			if(resultMap == null){
				String tempMode1 = "bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
				String smsScenePoint1 = "01131420";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001023", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "新韩银行卡交易", null, null, extMaps);
				if(resultMap == null){
				
					// The corp name is set only when both layouts fail.
					bankInfoMap.put("@CORP_NAME", "新韩银行");
					
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//珠海华润
	public static Map<String, Object> parseZhuhaiHuarunBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 349 to 353 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,349,350,351,352,353)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001024")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "珠海华润银行" };
			
			//账号 日期 时间 类型 币种 金额 单位 余额
			String tempMode = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
			String smsScenePoint = "04011455";
			String url = "MEIZUPAY";
			resultMap = cm(smsContent, tempMode.split(","), "01001024", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "华润银行卡交易", null, null, extMaps);
			
			// The fallback ends with an available-balance field instead of date, time, type and
			// balance in the first layout's order.
			if(resultMap == null){
				//账号 币种 金额 单位 日期 可用余额
				String tempMode1 = "bank_trade_cardnum,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_date,bank_trade_intelligentbalance";
				String smsScenePoint1 = "18161425";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001024", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "华润银行卡交易", null, null, extMaps);
				if(resultMap == null){
					// The corp name is recorded only after both layouts return null.
					bankInfoMap.put("@CORP_NAME", "珠海华润银行");
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//天津银行
	public static Map<String, Object> parseTianjinBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 354 to 358 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,354,355,356,357,358)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001025")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "天津银行" };
			
			//日期 时间 账户 账号 类型 金额 单位 余额
			String tempMode = "bank_trade_date,bank_trade_time,bank_trade_cardname,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
			String smsScenePoint = "04231021";
			String url = "MEIZUPAY";
			resultMap = cm(smsContent, tempMode.split(","), "01001025", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "天津银行卡交易", null, null, extMaps);
			if(resultMap == null){
				// This layout starts with the counterparty number and name before the card number.
				String tempMode1 = "bank_trade_sidenum,bank_trade_sidename,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
				String smsScenePoint1 = "07101404";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001025", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "天津银行卡交易", null, null, extMaps);
				if(resultMap == null){
					//卡号 用户名 日期 消费 币种 金额 单位 词条
					
					String tempMode2 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_ad_content_arr";
					String smsScenePoint2 = "01131441";
					String url2 = "MEIZUPAY";
					resultMap = cm(smsContent, tempMode2.split(","), "01001025", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "天津银行卡交易", null, null, extMaps);
					if(resultMap == null){
						//卡号 用户名 日期 消费 币种 金额 单位 词条
						String tempMode3 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_ad_content_arr";
						String smsScenePoint3 = "01131448";
						String url3 = "MEIZUPAY";
						resultMap = cm(smsContent, tempMode3.split(","), "01001025", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "天津银行卡交易", null, null, extMaps);
						if(resultMap == null){
							
							// The corp name is recorded only after all four layouts return null.
							bankInfoMap.put("@CORP_NAME", "天津银行");
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//广州银行
	public static Map<String, Object> parseGuangzhouBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 290 to 294 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,290,291,292,293,294)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001026")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "广州银行" };
			
			String tempMode = "*bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,*bank_trade_typeinfo,*bank_trade_sidename";
			String smsScenePoint = "04231026";
			String url = "MEIZUPAY";
			resultMap = cm(smsContent, tempMode.split(","), "01001026", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "广州银行卡交易", null, null, extMaps);
			if(resultMap == null){
				String tempMode1 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
				String smsScenePoint1 = "07101513";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001026", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "广州银行卡交易", null, null, extMaps);
				
				if(resultMap == null){
					// This layout starts with the owner field and carries the counterparty number,
					// not a card number.
					String tempMode2 = "bank_trade_owner,bank_trade_date,bank_trade_time,bank_trade_sidenum,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "07101515";
					String url2 = "MEIZUPAY";
					resultMap = cm(smsContent, tempMode2.split(","), "01001026", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "广州银行卡交易", null, null, extMaps);
					if(resultMap == null){
						String tempMode3 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_typeinfo,*bank_trade_sidename";
						String smsScenePoint3 = "11141523";
						String url3 = "MEIZUPAY";
						resultMap = cm(smsContent, tempMode3.split(","), "01001026", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "广州银行卡交易", null, null, extMaps);
						if(resultMap == null){
							//卡号 日期 时间 消费类型 币种 金额 单位 告知词条
							String tempMode4 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
							String smsScenePoint4 = "11141539";
							String url4 = "MEIZUPAY";
							resultMap = cm(smsContent, tempMode4.split(","), "01001026", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "广州银行卡交易", null, null, extMaps);
							if(resultMap == null){
								//卡号 日期 时间 消费类型 币种 金额 单位 告知词条
								String tempMode5 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
								String smsScenePoint5 = "15021600";
								String url5 = "MEIZUPAY";
								resultMap = cm(smsContent, tempMode5.split(","), "01001026", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "广州银行卡交易", null, null, extMaps);
								if(resultMap == null){
									// The corp name is recorded only after all six layouts return
									// null.
									bankInfoMap.put("@CORP_NAME", "广州银行");
								}
							}
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//江苏银行
	public static Map<String, Object> parseJiangsuBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 33 to 42 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,33,34,35,36,37,38,39,40,41,42)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001027")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "江苏银行" };
			
			//账号 日期 消费 金额 单位
			String tempMode = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit";
			String smsScenePoint = "04231113";
			String url = "MEIZUPAY";
			resultMap = cm(smsContent, tempMode.split(","), "01001027", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "江苏银行卡交易", null, null, extMaps);
			
			if(resultMap == null){
				//账户 账号 日期
				String tempMode1 = "bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_type,*bank_trade_moneytype,bank_trade_money,*bank_trade_unit,*bank_trade_balance,bank_trade_ad_content_arr";
				String smsScenePoint1 = "04231118";
				String url1 = "MEIZUPAY";
				resultMap = cm(smsContent, tempMode1.split(","), "01001027", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "江苏银行卡交易", null, null, extMaps);
				if(resultMap == null){
					//对方 日期 时间 卡号 类型金额币种
					String tempMode2 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "04231134";
					String url2 = "MEIZUPAY";
					resultMap = cm(smsContent, tempMode2.split(","), "01001027", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "江苏银行卡交易", null, null, extMaps);
					if(resultMap == null){
						//对方 日期 时间 卡号 类型 金额 币种 单位
						String tempMode3 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
						String smsScenePoint3 = "13161214";
						String url3 = "MEIZUPAY";
						resultMap = cm(smsContent, tempMode3.split(","), "01001027", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "江苏银行卡交易", null, null, extMaps);
						if(resultMap == null){
							//卡号 日期 时间 金额 币种 消费
							String tempMode4 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_money,bank_trade_unit,bank_trade_type";
							String smsScenePoint4 = "13161226";
							String url4 = "MEIZUPAY";
							resultMap = cm(smsContent, tempMode4.split(","), "01001027", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "江苏银行卡交易", null, null, extMaps);
							if(resultMap == null){
								//卡号 日期 消费 币种 金额 单位 余额
								String tempMode5 = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
								String smsScenePoint5 = "13161346";
								String url5 = "MEIZUPAY";
								resultMap = cm(smsContent, tempMode5.split(","), "01001027", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "江苏银行卡交易", null, null, extMaps);
								if(resultMap == null){
									//卡号  日期 消费 金额 
									String tempMode6 = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money";
									String smsScenePoint6 = "15061227";
									String url6 = "MEIZUPAY";
									resultMap = cm(smsContent, tempMode6.split(","), "01001027", smsScenePoint6, url6, bankInfoMap, "bank_trade_",
											null, params, "", "江苏银行卡交易", null, null, extMaps);
									if(resultMap == null){
										// The corp name is recorded only after all seven layouts
										// return null.
										bankInfoMap.put("@CORP_NAME", "江苏银行");
									}
								}
							}
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}

/**
 * Each method here handles one sender. It tries a fixed list of templates in order and returns the
 * first non-null result. All methods share one parameter list and return null when nothing
 * applies.
 */
    /**
     * 长沙银行
     */
    public static Map<String, Object> md138(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        // This stays null unless a template attempt returns a non-null map. Null is also what the
        // caller gets when the guard fails or the same-scene branch is taken.
        Map<String, Object> parseResult = null;
        // isSummarySmsContent alone is enough to enter. Otherwise all three must hold: haseq is
        // true, ruleId is 247, 248 or 249, and isSummaryNum is false. If the guard fails,
        // simMobileInfo is left untouched and null is returned.
        if(( haseq && eq(ruleId, 247, 248, 249) && !isSummaryNum) || isSummarySmsContent){
            // When this check is true for scene "01001028", no template is tried. Only the
            // "~sameSceneBreak" flag is written and null is returned, so a caller must read that
            // key to tell this case apart from a failed match.
            if(sameSceneBreak(message,"01001028")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            // The same two-element pair, a field key and the bank name, goes unchanged into every
            // attempt below.
            String[] sceneName = { "bank_trade_bankname", "长沙银行" };
            // Order is significant. The first attempt with a non-null result wins and no later
            // template is tried, so a new template that can match the same text must be placed by
            // which one should take precedence. Every attempt in this method uses scene
            // "01001028", prefix "bank_trade_" and the same title.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_phonenum", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_balance" }, "01001028", "08081400",
                    "MEIZUPAY", simMobileInfo, "bank_trade_", null, message, "",
                    "长沙银行卡交易", null, null, sceneName);
            // Each nested check moves to the next template only when the previous one returned
            // null. One more attempt means one more level of nesting and one more closing brace
            // further down.
            if (parseResult == null) {
                parseResult = cm(address, new String[] { "bank_trade_cardnum",
                                "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "*bank_trade_moneytype",
                                "bank_trade_money", "bank_trade_balance" },
                        "01001028", "04231142", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_cardnum", "bank_trade_date",
                                    "bank_trade_time", "bank_trade_type",
                                    "*bank_trade_moneytype", "bank_trade_money",
                                    "bank_trade_balance" }, "01001028",
                            "04231212", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        parseResult = cm(address, new String[] {
                                        "bank_trade_sidename", "bank_trade_cardnum",
                                        "bank_trade_type", "bank_trade_money",
                                        "bank_trade_unit", }, "01001028",
                                "04231117", "MEIZUPAY", simMobileInfo,
                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_cardnum", "bank_trade_date",
                                            "bank_trade_time", "bank_trade_type",
                                            "bank_trade_money", "bank_trade_moneytype",
                                            "bank_trade_ad_content_arr" },
                                    "01001028", "07111427", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null,
                                    message, "", "长沙银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                parseResult = cm(address, new String[] {
                                                "bank_trade_sidename", "bank_trade_cardnum",
                                                "bank_trade_cardname", "bank_trade_type",
                                                "bank_trade_money", "bank_trade_unit", },
                                        "01001028", "07111467", "MEIZUPAY",
                                        simMobileInfo, "bank_trade_", null,
                                        message, "", "长沙银行卡交易", null, null, sceneName);
                                if (parseResult == null) {
                                    parseResult = cm(address, new String[] {
                                                    "bank_trade_typeinfo", "bank_trade_cardnum",
                                                    "bank_trade_type", "bank_trade_money",
                                                    "bank_trade_unit", "bank_trade_balance" },
                                            "01001028", "11270957", "MEIZUPAY",
                                            simMobileInfo, "bank_trade_", null,
                                            message, "", "长沙银行卡交易", null, null, sceneName);
                                    if (parseResult == null) {
                                        parseResult = cm(address, new String[] {
                                                        "bank_trade_type", "bank_trade_sidenum",
                                                        "bank_trade_money", "bank_trade_unit", },
                                                "01001028", "13271202",
                                                "MEIZUPAY", simMobileInfo,
                                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                        if (parseResult == null) {
                                            // This field list is identical to the previous
                                            // attempt, and only the template id differs. Because
                                            // that attempt runs first, it takes precedence
                                            // whenever both could produce a result.
                                            parseResult = cm(address, new String[] {
                                                            "bank_trade_type", "bank_trade_sidenum",
                                                            "bank_trade_money", "bank_trade_unit", },
                                                    "01001028", "13271203",
                                                    "MEIZUPAY", simMobileInfo,
                                                    "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                            if (parseResult == null) {
                                                parseResult = cm(address, new String[] {
                                                                "bank_trade_typeinfo", "bank_trade_type",
                                                                "bank_trade_money", "bank_trade_unit",
                                                                "bank_trade_sidename", },
                                                        "01001028", "13271207",
                                                        "MEIZUPAY", simMobileInfo,
                                                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                if (parseResult == null) {
                                                    parseResult = cm(address, new String[] {
                                                                    "bank_trade_cardnum",
                                                                    "bank_trade_date",
                                                                    "bank_trade_time",
                                                                    "bank_trade_type",
                                                                    "bank_trade_money",
                                                                    "bank_trade_unit",
                                                                    "bank_trade_sidename", },
                                                            "01001028", "13271345",
                                                            "MEIZUPAY", simMobileInfo,
                                                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                    if (parseResult == null) {
                                                        parseResult = cm(address, new String[] {
                                                                        "bank_trade_cardname",
                                                                        "bank_trade_cardnum",
                                                                        "bank_trade_date",
                                                                        "bank_trade_type",
                                                                        "bank_trade_moneytype",
                                                                        "bank_trade_money",
                                                                        "bank_trade_unit",
                                                                        "bank_trade_ad_content_arr" },
                                                                "01001028", "15121635",
                                                                "MEIZUPAY", simMobileInfo,
                                                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                        if (parseResult == null) {
                                                            parseResult = cm(address, new String[] {
                                                                            "bank_trade_cardname",
                                                                            "bank_trade_cardnum",
                                                                            "bank_trade_date",
                                                                            "bank_trade_type",
                                                                            "bank_trade_moneytype",
                                                                            "bank_trade_money",
                                                                            "bank_trade_unit",
                                                                            "bank_trade_ad_content_arr" },
                                                                    "01001028", "15121657",
                                                                    "MEIZUPAY", simMobileInfo,
                                                                    "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                            if (parseResult == null) {
                                                                parseResult = cm(address, new String[] {
                                                                                "bank_trade_cardnum",
                                                                                "bank_trade_type",
                                                                                "bank_trade_money",
                                                                                "bank_trade_unit", },
                                                                        "01001028", "15131055",
                                                                        "MEIZUPAY", simMobileInfo,
                                                                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                                if (parseResult == null) {
                                                                    parseResult = cm(address, new String[] {
                                                                                    "bank_trade_sidenum",
                                                                                    "bank_trade_type",
                                                                                    "bank_trade_money",
                                                                                    "bank_trade_unit", },
                                                                            "01001028", "15131059",
                                                                            "MEIZUPAY", simMobileInfo,
                                                                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                                    // This is reached only after all fifteen attempts
                                                                    // returned null. The bank name is then written under
                                                                    // "@CORP_NAME" while the method still returns null,
                                                                    // so the caller receives the sender name without any
                                                                    // parsed fields.
                                                                    if (parseResult == null) {
                                                                        simMobileInfo.put(
                                                                                "@CORP_NAME",
                                                                                "长沙银行");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
        }
        // Null here covers three cases: the guard failed, the same-scene branch was taken, or no
        // template matched. The keys written into simMobileInfo are what separates the last two.
        return parseResult;
    }

    /**
     * 重庆银行
     */
    public static Map<String, Object> md139(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Same rule as the other methods, with ruleId 300 to 304 accepted when isSummarySmsContent
        // is false.
        if(( haseq && eq(ruleId, 300, 301, 302, 303, 304) && !isSummaryNum) || isSummarySmsContent){
            // The same-scene check uses this method's own scene code "01001029", not the code of
            // any other bank.
            if(sameSceneBreak(message,"01001029")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "重庆银行" };
            // Five attempts in fixed order share scene "01001029" and prefix "bank_trade_", and
            // the first non-null result is returned.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_balance" },
                    "01001029", "04231307", "MEIZUPAY", simMobileInfo,
                    "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "bank_trade_cardname", "bank_trade_cardnum",
                                "bank_trade_date", "bank_trade_type",
                                "bank_trade_moneytype", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_ad_content_arr" },
                        "01001029", "07111500", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_sidenum", "bank_trade_sidename",
                                    "bank_trade_date", "bank_trade_time",
                                    "bank_trade_cardnum", "bank_trade_type",
                                    "bank_trade_money", "bank_trade_unit", },
                            "01001029", "13261557", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        parseResult = cm(address, new String[] {
                                        "bank_trade_cardnum", "bank_trade_sidenum",
                                        "bank_trade_type", "bank_trade_money",
                                        "bank_trade_unit", "bank_trade_availablebalance",
                                        "bank_trade_ad_content_arr" },
                                "01001029", "13261611", "MEIZUPAY",
                                simMobileInfo, "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_sidename", "bank_trade_date",
                                            "bank_trade_cardnum", "bank_trade_type",
                                            "bank_trade_money", "bank_trade_unit" },
                                    "01001029", "15131708", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                // This is written only when all five attempts returned null, and
                                // the method still returns null.
                                simMobileInfo.put("@CORP_NAME", "重庆银行");
                            }
                        }
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        return parseResult;
    }

    /**
     * 掌钱
     */
    public static Map<String, Object> md14(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Only ruleId 60 and 61 pass the rule check here. isSummarySmsContent still bypasses it.
        if(( haseq && eq(ruleId, 60, 61) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"03004011")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            // This method uses the "ebank_pay_" family throughout: the scene key, every field name
            // and the prefix argument. Mixing in "bank_trade_" names would break that consistency
            // with the prefix passed to each attempt.
            String[] sceneName = { "ebank_pay_ebankname", "掌钱" };
            // The first of two attempts under scene "03004011". The second runs only when this one
            // returns null.
            parseResult = cm(
                    address,
                    new String[] { "ebank_pay_type", "ebank_pay_cardnum",
                            "ebank_pay_money", "ebank_pay_unit",
                            "ebank_pay_balance" }, "03004011", "18020937",
                    "MEIZUPAY", simMobileInfo, "ebank_pay_", null, message, "",
                    "掌钱付款", null, null, sceneName);
            // The second attempt swaps the card number field for the recipient name. Its balance
            // field carries the same "*" marking as some fields in the other methods.
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "ebank_pay_type", "ebank_pay_recvname",
                                "ebank_pay_money", "ebank_pay_unit",
                                "*ebank_pay_balance" }, "03004011", "18020930",
                        "MEIZUPAY", simMobileInfo, "ebank_pay_", null, message, "",
                        "掌钱付款", null, null, sceneName);
                if (parseResult == null) {
                    // This is written only after both attempts returned null.
                    simMobileInfo.put("@CORP_NAME", "掌钱");
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or neither template
        // matched.
        return parseResult;
    }

    /**
     * 郑州银行
     */
    public static Map<String, Object> md140(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Only a single ruleId, 359, passes the rule check here.
        if(( haseq && eq(ruleId, 359) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"01001030")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "郑州银行" };
            // Three attempts in fixed order share scene "01001030", and the first non-null result
            // is returned.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_balance" },
                    "01001030", "04231341", "MEIZUPAY", simMobileInfo,
                    "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
            // This field list matches the first attempt exactly, and only the template id differs.
            // The first attempt therefore takes precedence whenever both could produce a result.
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "bank_trade_date", "bank_trade_time",
                                "bank_trade_cardnum", "bank_trade_type",
                                "bank_trade_money", "bank_trade_balance" },
                        "01001030", "15091542", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    // The last attempt drops the time field from the previous list.
                    parseResult = cm(address, new String[] {
                                    "bank_trade_date", "bank_trade_cardnum",
                                    "bank_trade_type", "bank_trade_money",
                                    "bank_trade_balance" }, "01001030",
                            "15091547", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        // This is written only after all three attempts returned null.
                        simMobileInfo.put("@CORP_NAME", "郑州银行");
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        return parseResult;
    }

    /**
     * 河北银行
     */
    public static Map<String, Object> md141(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // ruleId 360 to 364 pass the rule check here, and isSummarySmsContent still bypasses it.
        if(( haseq && eq(ruleId, 360, 361, 362, 363, 364) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"01001031")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "河北银行" };
            // Ten attempts in fixed order share scene "01001031". This first list is the only one
            // that starts with owner and channel fields.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_owner", "bank_trade_date",
                            "bank_trade_time", "bank_trade_channel",
                            "bank_trade_sidename", "bank_trade_sidenum",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit" }, "01001031", "04231508",
                    "MEIZUPAY", simMobileInfo, "bank_trade_", null, message, "",
                    "河北银行卡交易", null, null, sceneName);
            if (parseResult == null) {
                // Several field names in this list carry a leading "*". Copy them exactly as
                // written when adding a similar template.
                parseResult = cm(address, new String[] {
                                "bank_trade_cardnum", "*bank_trade_moneytype",
                                "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "bank_trade_money",
                                "*bank_trade_unit", "bank_trade_currentbalance",
                                "*bank_trade_sidename", "bank_trade_ad_content_arr" },
                        "01001031", "04231526", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_cardnum", "bank_trade_cardname",
                                    "bank_trade_date", "bank_trade_time",
                                    "bank_trade_type", "bank_trade_moneytype",
                                    "bank_trade_money", "bank_trade_unit",
                                    "bank_trade_creditmoney", "bank_trade_ad_content_arr" },
                            "01001031", "01121748", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        // This list differs from the previous attempt only by dropping the credit
                        // amount field. The earlier, longer list is tried first.
                        parseResult = cm(address, new String[] {
                                        "bank_trade_cardnum", "bank_trade_cardname",
                                        "bank_trade_date", "bank_trade_time",
                                        "bank_trade_type", "bank_trade_moneytype",
                                        "bank_trade_money", "bank_trade_unit",
                                        "bank_trade_ad_content_arr" },
                                "01001031", "01121631", "MEIZUPAY",
                                simMobileInfo, "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_cardnum", "bank_trade_date",
                                            "*bank_trade_time", "bank_trade_type",
                                            "bank_trade_money", "*bank_trade_unit",
                                            "bank_trade_balance", "*bank_trade_sidename" },
                                    "01001031", "01121638", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                parseResult = cm(address, new String[] {
                                                "bank_trade_cardnum", "bank_trade_date",
                                                "bank_trade_time", "bank_trade_type",
                                                "bank_trade_money" }, "01001031",
                                        "01121644", "MEIZUPAY", simMobileInfo,
                                        "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                                if (parseResult == null) {
                                    // This list is the same as in the attempt two steps above, and
                                    // so is the next one. The template ids alone tell them apart,
                                    // so their order decides which one is used.
                                    parseResult = cm(address, new String[] {
                                                    "bank_trade_cardnum",
                                                    "bank_trade_cardname",
                                                    "bank_trade_date", "bank_trade_time",
                                                    "bank_trade_type", "bank_trade_moneytype",
                                                    "bank_trade_money", "bank_trade_unit",
                                                    "bank_trade_ad_content_arr" },
                                            "01001031", "15021213", "MEIZUPAY",
                                            simMobileInfo, "bank_trade_", null, message, "",
                                            "河北银行卡交易", null, null, sceneName);
                                    if (parseResult == null) {
                                        parseResult = cm(address, new String[] {
                                                        "bank_trade_cardnum",
                                                        "bank_trade_cardname",
                                                        "bank_trade_date", "bank_trade_time",
                                                        "bank_trade_type", "bank_trade_moneytype",
                                                        "bank_trade_money", "bank_trade_unit",
                                                        "bank_trade_ad_content_arr" },
                                                "01001031", "15031434", "MEIZUPAY",
                                                simMobileInfo, "bank_trade_", null, message, "",
                                                "河北银行卡交易", null, null, sceneName);
                                        if (parseResult == null) {
                                            // This list and the next one each add an intelligent
                                            // balance field. They are the last templates tried for
                                            // this bank.
                                            parseResult = cm(address, new String[] {
                                                            "bank_trade_cardnum",
                                                            "bank_trade_date",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                            "bank_trade_currentbalance",
                                                            "bank_trade_intelligentbalance",
                                                            "bank_trade_ad_content_arr" },
                                                    "01001031", "18231744",
                                                    "MEIZUPAY", simMobileInfo,
                                                    "bank_trade_", null, message, "",
                                                    "河北银行卡交易", null, null, sceneName);
                                            if (parseResult == null) {
                                                parseResult = cm(address, new String[] {
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_time",
                                                                "bank_trade_type",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "bank_trade_balance",
                                                                "bank_trade_intelligentbalance" },
                                                        "01001031", "18241051",
                                                        "MEIZUPAY", simMobileInfo,
                                                        "bank_trade_", null, message, "",
                                                        "河北银行卡交易", null, null, sceneName);
                                                // This is written only after all ten attempts
                                                // returned null, and the method still returns null.
                                                if (parseResult == null) {
                                                    simMobileInfo.put("@CORP_NAME", "河北银行");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        // Any exception thrown during an attempt propagates, because the method declares throws
        // Exception and catches nothing.
        return parseResult;
    }

/**
 * Per-bank transaction SMS parsers. Each mdNNN method tries a fixed chain of templates through cm
 * and returns the first non-null result, or null when none fits.
 */
	/**
	 * 解析成都银行交易信息
	 */
	public static Map<String, Object> md142(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// && binds tighter than ||, so matchOnly45 alone passes this guard, whatever haseq, scene
		// or match45 hold. Otherwise haseq must be true, scene one of the listed values and
		// match45 false.
		if (!(haseq && eq(scene, 13, 14, 15, 16, 17, 18) && !match45 || matchOnly45)) {
		    return null;
		}
		// Checked before any template is tried. On this path the flag is written to maps but
		// @CORP_NAME is not set.
		boolean sameSenceBreak = sameSceneBreak(sms, "01001032");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "成都银行"};
		// Same id as the one given to sameSceneBreak above.
		String headStr = "01001032";
		String baseSceneId = "04231631";

		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in this order and the first non-null cm result is kept. Moving a
		// block changes which field layout wins when more than one could fit the message.
		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_sidename", "bank_trade_owner", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04231642", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "04231662", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_warning"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "07111728", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						// Same field list as the 04231642 attempt, tried again under scene id
						// 01091758.
						itemArr = new String[]{"bank_trade_sidename", "bank_trade_owner", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum"};
						srcStra = "MEIZUPAY";
						mapInfo = cm(message, itemArr, headStr, "01091758", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
						if (mapInfo == null) {
							itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr"};
							srcStra = "MEIZUPAY";
							mapInfo = cm(message, itemArr, headStr, "15031049", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                            if (mapInfo == null) {
                                // Same field list as the 15031049 attempt, tried again under scene
                                // id 15031052.
                                itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr"};
                                srcStra = "MEIZUPAY";
                                mapInfo = cm(message, itemArr, headStr, "15031052", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                                if (mapInfo == null) {
                                    itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit"};
                                    srcStra = "MEIZUPAY";
                                    mapInfo = cm(message, itemArr, headStr, "17221422", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                                    if (mapInfo == null) {
                                    	// When every template fails, the bank name is still left
                                    	// in maps under @CORP_NAME even though null is returned.
                                    	maps.put("@CORP_NAME", "成都银行");
                                        return null;
                                    }
                                }   

                            }	
						}
					}
				}
			}
		}
		// Non-null only when one of the templates above matched.
		return mapInfo;
	}

	/**
	 * 解析宁波银行交易信息
	 */
	public static Map<String, Object> md143(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// Same guard as md142: matchOnly45 alone lets parsing proceed, because && binds before ||.
		if (!(haseq && eq(scene, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314) && !match45 || matchOnly45)) {
    		return null;
    	}
    	// Checked before any template; a break leaves the flag in maps and skips @CORP_NAME.
    	boolean sameSenceBreak = sameSceneBreak(sms, "01001033");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "宁波银行"};
		String headStr = "01001033";
		String baseSceneId = "04231911";

		String[] itemArr = null;
		String srcStra = null;

		// First match in this chain wins, so the order of the attempts below decides the parse.
		itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "*bank_trade_sidename", "*bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04231919", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "04231930", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					itemArr = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "*bank_trade_moneytype", "bank_trade_ad_content_arr"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "04240940", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
						srcStra = "MEIZUPAY";
						mapInfo = cm(message, itemArr, headStr, "07141020", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
						if (mapInfo == null) {
							itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "bank_trade_sidename"};
							srcStra = "MEIZUPAY";
							mapInfo = cm(message, itemArr, headStr, "09011041", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
							if (mapInfo == null) {
								itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "*bank_trade_owner", "*bank_trade_ad_content_arr"};
								srcStra = "MEIZUPAY";
								mapInfo = cm(message, itemArr, headStr, "13190931", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
								if (mapInfo == null) {
									// Same field list as the 04231919 attempt, tried again under
									// scene id 13190944.
									itemArr = new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
									srcStra = "MEIZUPAY";
									mapInfo = cm(message, itemArr, headStr, "13190944", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
									if (mapInfo == null) {
										itemArr = new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning"};
										srcStra = "MEIZUPAY";
										mapInfo = cm(message, itemArr, headStr, "13191039", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
										if (mapInfo == null) {
											// Same field list as the 07141020 attempt, tried again
											// under scene id 13191038.
											itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
											srcStra = "MEIZUPAY";
											mapInfo = cm(message, itemArr, headStr, "13191038", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
											if (mapInfo == null) {
												itemArr = new String[]{"bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_callsbalance", "bank_trade_type", "bank_trade_cardnum"};
												srcStra = "MEIZUPAY";
												mapInfo = cm(message, itemArr, headStr, "15101442", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
												if (mapInfo == null) {
													// Reached only after all ten templates returned
													// null; maps still receives the bank name.
													maps.put("@CORP_NAME", "宁波银行");
													return null;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return mapInfo;
	}

	/**
	 * 解析大连银行交易信息
	 */
	public static Map<String, Object> md144(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 365, 366, 367, 368, 369, 370) && !match45 || matchOnly45)) {
			return null;
		}
	    // A break here returns before any template and leaves @CORP_NAME unset.
	    boolean sameSenceBreak = sameSceneBreak(sms, "01001034");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "大连银行"};
		String headStr = "01001034";
		String baseSceneId = "04240946";

		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in order and the first non-null result is returned.
		itemArr = new String[]{"bank_trade_cardnum", "*bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04240957", srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				// Same field list as the 04240946 attempt, tried again under scene id 01121451.
				itemArr = new String[]{"bank_trade_cardnum", "*bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "01121451", srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					// All three templates failed; the bank name is still recorded in maps.
					maps.put("@CORP_NAME", "大连银行");
					return null;
				}
			}
		}
		return mapInfo;
	}



	/**
	 * 解析晋商银行交易信息
	 */
	public static Map<String, Object> md145(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 371, 372, 373) && !match45 || matchOnly45)) {
			return null;
		}
		// A break here returns before any template and leaves @CORP_NAME unset.
		boolean sameSenceBreak = sameSceneBreak(sms, "01001035");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "晋商银行"};
		String headStr = "01001035";
		String baseSceneId = "04251451";

		String[] itemArr = null;
		String srcStra = null;

		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "晋商银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			// Differs from the first attempt only in bank_trade_balance, which here has no leading
			// asterisk, and in the scene id.
			itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "18031446", srcStra, maps, "bank_trade_", null, sms, "", "晋商银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				// Both templates failed; the bank name is still recorded in maps.
				maps.put("@CORP_NAME", "晋商银行");
				return null;
			}
		}
		return mapInfo;
	}

	/**
	 * 解析南昌银行交易信息
	 */
	public static Map<String, Object> md146(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 374, 375, 376, 377) && !match45 || matchOnly45)) {
    		return null;
    	}
    	// A break here returns before any template and leaves @CORP_NAME unset.
    	boolean sameSenceBreak = sameSceneBreak(sms, "01001036");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "南昌银行"};
		String headStr = "01001036";
		String baseSceneId = "04241046";
		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in order and the first non-null result is returned.
		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_receiptnum", "bank_trade_ad_content_arr"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "07161348", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "13161931", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					// Same field list as the 07161348 attempt, tried again under scene id
					// 15060950.
					itemArr = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_receiptnum", "bank_trade_ad_content_arr"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "15060950", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						// All four templates failed; the bank name is still recorded in maps.
						maps.put("@CORP_NAME", "南昌银行");
						return null;
					}
				}
			}
		}
		return mapInfo;
	}

/**
 * Each mdNNN method handles one scene. It gates on eq, matched and element, stops early on
 * sameSceneBreak, then tries its templates in a fixed order and returns the first non-null result.
 * A null return means the message was not handled here. Exceptions from these calls are not caught
 * and reach the caller.
 */
    /* 哈尔滨银行卡交易 bank_trade */
    public static Map<String, Object> md147(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // && binds tighter than ||, so this reads (haseq && eq(...) && !matched) || element. When
        // element is true the block runs whatever haseq, eq and matched hold. Otherwise all three
        // must hold, for example haseq true, eq 152 and matched false. The eq values 150 to 154 do
        // not overlap those of the other methods in this class.
        if (haseq && (eq(eq, 150, 151, 152, 153, 154)) && !matched || element) {
            // On this path no template is tried. The caller gets null plus the "~sameSceneBreak"
            // marker in ipattern, which tells this exit apart from the plain no-match null at the
            // end. The scene id here must stay equal to the first id passed to every cm call
            // below.
            if (sameSceneBreak(sceneMap, "01001037")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            // try each known message template in turn; the first match wins
            Map<String, Object> result = null;
            // One array is shared by every attempt in this method and supplies the bank name under
            // the bank_trade_bankname key.
            String[] nameEntry = { "bank_trade_bankname", "哈尔滨银行" };
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "04241523", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the 13201114 attempt further down; only the template id differs.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001037", "04241545", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" },
                    "01001037", "07281648", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "07141718", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "*bank_trade_owner", "bank_trade_cardnum",
                            "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance", "bank_trade_time",
                            "bank_trade_ad_content_arr" },
                    "01001037", "13201036", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the 13201036 attempt above; only the template id differs, so both
            // ids are tried for one layout.
            result = cm(msg,
                    new String[] { "*bank_trade_owner", "bank_trade_cardnum",
                            "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance", "bank_trade_time",
                            "bank_trade_ad_content_arr" },
                    "01001037", "13201044", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time" },
                    "01001037", "13201008", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001037", "13201114", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "15121225", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only when every template returned null. The corp name is recorded in
            // ipattern, yet the method still returns null.
            ipattern.put("@CORP_NAME", "哈尔滨银行");
        }
        // null here covers both a gate that stayed closed and a miss on every template; only the
        // ipattern entries tell them apart.
        return null;
    }

    /* 汉口银行卡交易 bank_trade */
    public static Map<String, Object> md148(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Same gate shape as md147, with eq values 295 to 299 and element again bypassing the
        // haseq, eq and matched tests.
        if (haseq && (eq(eq, 295, 296, 297, 298, 299)) && !matched || element) {
            // Scene id 01001038 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001038")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "汉口银行" };
            result = cm(msg,
                    new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                            "bank_trade_ad_content_arr" },
                    "01001038", "04241410", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "*bank_trade_moneytype",
                            "bank_trade_date", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance" },
                    "01001038", "04241424", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg, new String[] { "bank_trade_cardnum",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "*bank_trade_balance" }, "01001038", "07141759", "MEIZUPAY", ipattern,
                    "bank_trade_", null, sceneMap, "", "汉口银行卡交易", (String[][]) null, (String[][]) null,
                    nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance", "*bank_trade_typeinfo",
                            "*bank_trade_sidename" },
                    "01001038", "07141859", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Differs from the 07141859 list only in that bank_trade_typeinfo has no leading "*".
            // The entries are kept exactly as written, since cm receives them as they stand.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance", "bank_trade_typeinfo",
                            "*bank_trade_sidename" },
                    "01001038", "01141222", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the first attempt, 04241410, under a different template id.
            result = cm(msg,
                    new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                            "bank_trade_ad_content_arr" },
                    "01001038", "01141208", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all six templates return null.
            ipattern.put("@CORP_NAME", "汉口银行");
        }
        return null;
    }

    /* 齐鲁银行卡交易 bank_trade */
    public static Map<String, Object> md149(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Only three eq values, 315 to 317, pass the first half of this test. element still opens
        // the block on its own.
        if (haseq && (eq(eq, 315, 316, 317)) && !matched || element) {
            // Scene id 01001039 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001039")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "齐鲁银行" };
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_ad_content_arr" },
                    "01001039", "04241459", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                            "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" },
                    "01001039", "04241446", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Shortest list in this method, four fields, and it starts with bank_trade_sidenum
            // rather than a card number.
            result = cm(msg, new String[] { "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit" }, "01001039", "04241524", "MEIZUPAY",
                    ipattern, "bank_trade_", null, sceneMap, "", "齐鲁银行卡交易", (String[][]) null,
                    (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_date", "bank_trade_cardnum", "bank_trade_type" },
                    "01001039", "07151006", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_channel", "bank_trade_sidenum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit" },
                    "01001039", "01121614", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_ad_content_arr" },
                    "01001039", "15021458", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all six templates return null.
            ipattern.put("@CORP_NAME", "齐鲁银行");
        }
        return null;
    }

    /* 银联退款 ebank_drawback */
    public static Map<String, Object> md15(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Seven eq values, 126 to 132, pass the first half of this test. element alone also opens
        // the block.
        if (haseq && (eq(eq, 126, 127, 128, 129, 130, 131, 132)) && !matched || element) {
            // This scene id, 03007008, is not one of the 01001xxx ids used by the bank methods,
            // and cm below must get the same id.
            if (sameSceneBreak(sceneMap, "03007008")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            // Keys here use the ebank_drawback_ prefix rather than bank_trade_, matching the
            // prefix passed to cm and the field names.
            String[] nameEntry = { "ebank_drawback_ebankname", "银联" };
            // Only one template is tried, so a miss goes straight to the corp name line and a null
            // return.
            result = cm(msg,
                    new String[] { "ebank_drawback_money", "ebank_drawback_unit",
                            "ebank_drawback_cardnum" },
                    "03007008", "17201343", "MEIZUPAY", ipattern, "ebank_drawback_", null, sceneMap, "",
                    "银联手机支付退款", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only when the single template returns null.
            ipattern.put("@CORP_NAME", "银联");
        }
        return null;
    }

    /** 广西北部湾银行 */
    public static Map<String, Object> md150(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Nine eq values, 378 to 386, pass the first half of this test. element alone also opens
        // the block.
        if (haseq && (eq(eq, 378, 379, 380, 381, 382, 383, 384, 385, 386)) && !matched || element) {
            // Scene id 01001040 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001040")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "广西北部湾银行" };
            // Same field list as the 13211043 attempt further down. Because the first non-null
            // result is returned, this id is tried five attempts earlier.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001040", "08081019", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_balance" },
                    "01001040", "04241758", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit" },
                    "01001040", "04241768", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_cardnum",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit" },
                    "01001040", "09011454", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Identical list to the 08081019 attempt under another template id.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001040", "13211043", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_date",
                            "bank_trade_time", "bank_trade_typeinfo", "bank_trade_moneytype",
                            "bank_trade_money" },
                    "01001040", "13211102", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidenum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money" },
                    "01001040", "13211107", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all seven templates return null.
            ipattern.put("@CORP_NAME", "广西北部湾银行");
        }
        return null;
    }

/**
 * Card-trade parsers, one per bank, all built the same way. Each checks the scene first and stops
 * early on a same-scene break. It then tries its templates in a fixed order and returns the first
 * non-null map. If none matches, it records the bank name in parms and returns null.
 */
	/**
	 * 深圳农商行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001041(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		// Because && binds tighter than ||, this reads (haseq && scene listed && !fromCloud) ||
		// parseOk. So parseOk alone opens the block, whatever scene or fromCloud hold. Regrouping
		// the terms would change which calls get parsed.
		if (haseq && eq(scene, 250,251,252,253,254,255,256,257,258,259,260,261) && !fromCloud || parseOk) {
			// The caller gets null here and also when no template matches. The "~sameSceneBreak"
			// marker in parms is what tells the two cases apart.
			if(sameSceneBreak(simInfos, "01001041")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			// This array is built once and handed to every template call below. It holds the field
			// name followed by the bank name.
			String[] bankInfos = new String[]{"bank_trade_bankname","深圳农商行"};
			// 依次尝试各模板，命中即返回
			map = cm(sender, new String[]{"*bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","*bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_fee",}, "01001041", "04241910", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"}, "01001041", "04241933", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr",}, "01001041", "07151030", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// This field list is the same as template 04241933 above; only the template id
			// differs. Since the first non-null map returns, 04241933 wins whenever both would
			// match, so moving this line changes which template answers.
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"}, "01001041", "07151040", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "13171000", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr",}, "01001041", "13171102", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 13171000, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "13211638", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr",}, "01001041", "15111012", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_time","bank_trade_channel","bank_trade_typeinfo","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "18021621", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// This is reached only after every template returned null. The bank name is left in
			// parms even though the method still returns null. It is never set on the
			// sameSceneBreak path or when the gate fails.
			parms.put("@CORP_NAME", "深圳农商行");
		}
		return null;
	}

	/**
	 * 重庆农村商业银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001042(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		// None of the scene lists in this file overlap. With parseOk false, at most one parser
		// here passes its gate for a given scene.
		if (haseq && eq(scene, 235,236,237,238,239,240,241,242) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001042")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","重庆农村商业银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_moneytype","bank_trade_ad_content_arr",}, "01001042", "08041732", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidecardname","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001042", "08041733", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning",}, "01001042", "08041734", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 08041734, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning",}, "01001042", "13211434", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_cardname","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001042", "13211502", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments","bank_trade_ad_content_arr",}, "01001042", "16301708", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// As in the other parsers, the bank name goes into parms only after all six templates
			// return null.
			parms.put("@CORP_NAME", "重庆农村商业银行");
		}
		return null;
	}

	/**
	 * 青岛银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001043(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 387,388,389,390,391,392,393,394,395,396,397,398,399,400) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001043")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","青岛银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_ad_content_arr",}, "01001043", "04251011", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001043", "04251023", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001043", "04251063", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 04251011, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_ad_content_arr",}, "01001043", "13171359", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "青岛银行");
		}
		return null;
	}

	/**
	 * 昆仑银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001044(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 401,402,403) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001044")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","昆仑银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001044", "04251035", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments",}, "01001044", "04251041", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 04251041, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments",}, "01001044", "13191628", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "昆仑银行");
		}
		return null;
	}

	/**
	 * 济宁银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001045(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 192,193,194,195) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001045")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","济宁银行"};
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001045", "08041758", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001045", "08041759", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001045", "04251049", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_availablebalance",}, "01001045", "08151657", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 08041759, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001045", "13171141", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_month","bank_trade_type","bank_trade_money","bank_trade_unit",}, "01001045", "13171159", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 13171159, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_month","bank_trade_type","bank_trade_money","bank_trade_unit",}, "01001045", "13171203", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "济宁银行");
		}
		return null;
	}

	/**
	 * 齐商银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001046(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 404,405) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001046")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","齐商银行"};
			// This bank has a single template, so a null from it falls straight through to the
			// bank-name fallback.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001046", "04251059", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","齐商银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "齐商银行");
		}
		return null;
	}

/**
 * Static parsers for bank trade messages, one method per bank. Each method uses one scene id in
 * its sameSceneBreak check and in every template attempt, so a new template for that bank must
 * reuse the same id.
 */
	// Each parser tries its bank's templates in turn and returns the first match; when none matches,
	// the bank name is recorded under "@CORP_NAME" and null is returned.
	public static Map<String, Object> parseJilinBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// The templates run in two cases. The first is when haseq is set, part is one of this
		// bank's values, and the message is not divided. The second is whenever isDone is true,
		// which skips both the part and isDivide checks. When the guard fails, the method returns
		// null without writing to valueMap, unlike the other two null returns.
		if ((haseq && (eq(part, 406, 407)) && !isDivide) || isDone) {
			// This check comes before any template, so a break produces no template output. The
			// "~sameSceneBreak" flag, as opposed to "@CORP_NAME", lets the caller tell this null
			// apart from a no-match null.
			if (sameSceneBreak(sceneInfo, "01001047")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}				

			// The same pair is passed to every attempt below, so every template for this bank
			// receives the same bank name.
			String[] nameAndValue = new String[] { "bank_trade_bankname", "吉林银行" };

			// The attempts are nested and stop at the first non-null result, so earlier templates
			// take priority. Insert a new template at the point in the chain where its precedence
			// is wanted.
			result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_balance", "bank_trade_unit" }, "01001047",
					"08080922", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
					(String[][]) null, nameAndValue);
			if (result == null) {

				// This template has the same fields as the previous attempt, but with
				// "bank_trade_unit" and "bank_trade_balance" swapped. It is kept as a separate
				// template id and is tried second.
				result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
						"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001047",
						"04251106", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {

					// This list drops "bank_trade_moneytype" and keeps the unit-before-balance
					// order of the previous attempt.
					result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
							"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "bank_trade_balance" }, "01001047",
							"09051133", "MEIZUPAY", valueMap, "bank_trade_",
							null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
							(String[][]) null, nameAndValue);
					if (result == null) {

						result = cm(smsContent,
								new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
										"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
										"bank_trade_money", "bank_trade_typeinfo", "bank_trade_ad_content_arr" },
								"01001047", "09191029", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
								(String[][]) null, (String[][]) null, nameAndValue);
						if (result == null) {

							result = cm(smsContent,
									new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
											"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
											"bank_trade_money", "bank_trade_ad_content_arr" },
									"01001047", "09191030", "MEIZUPAY", valueMap,
									"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
									(String[][]) null, (String[][]) null, nameAndValue);
							if (result == null) {

								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
												"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
												"bank_trade_unit", "bank_trade_typeinfo" },
										"01001047", "13211813", "MEIZUPAY", valueMap,
										"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
										(String[][]) null, (String[][]) null, nameAndValue);
								if (result == null) {
									valueMap.put("@CORP_NAME", "吉林银行");
									return null;
								}
							}
						}
					}
				}
			} 
		}
		// The result is non-null only when a template matched. It is also null when the guard
		// above rejected the call.
		return result;

	}

	public static Map<String, Object> parseNingxiaBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Only part values 243 and 244 qualify for this bank; otherwise the guard has the same
		// shape as the other parsers.
		if ((haseq && (eq(part, 243, 244)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001048")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "宁夏银行" };

			// This template is tried before the shorter fallback below. The fallback lists only
			// card number, card name, type, money, unit and ad content.
			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_time", "bank_trade_type",
							"*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
							"*bank_trade_typeinfo", "*bank_trade_balance", "*bank_trade_sidename","bank_trade_ad_content_arr" },
					"01001048", "04251200", "MEIZUPAY", valueMap,
					"bank_trade_", null, sceneInfo, "", "宁夏银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);
			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", 
								"bank_trade_money", "bank_trade_unit" ,"bank_trade_ad_content_arr"},
						"01001048", "09011431", "MEIZUPAY", valueMap,
						"bank_trade_", null, sceneInfo, "", "宁夏银行卡交易", (String[][]) null, (String[][]) null,
						nameAndValue);
				if (result == null) {
					valueMap.put("@CORP_NAME", "宁夏银行");
					return null;
				}
			}

		} 

		return result;

	}

	public static Map<String, Object> parseHuizhouBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Seven consecutive part values, 155 through 161, qualify for this bank.
		if ((haseq && (eq(part, 155, 156, 157, 158, 159, 160, 161)) && !isDivide) || isDone) {

			if (sameSceneBreak(sceneInfo, "01001049")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] nameAndValue = new String[] { "bank_trade_bankname", "徽商银行" };

			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
					"01001049", "04251404", "MEIZUPAY", valueMap,
					"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);

			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
								"*bank_trade_availablebalance","bank_trade_ad_content_arr"},
						"01001049", "04251405", "MEIZUPAY", valueMap,
						"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
						nameAndValue);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
									"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
							"01001049", "04251426", "MEIZUPAY", valueMap,
							"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
							nameAndValue);
					if (result == null) {
						// This is the only template for this bank whose card number field carries
						// the "*" prefix.
						result = cm(smsContent,
								new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
								"01001049", "01131110", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null,
								(String[][]) null, nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
											"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
											"bank_trade_unit", "bank_trade_availablebalance","bank_trade_ad_content_arr" },
									"01001049", "01131121", "MEIZUPAY", valueMap, "bank_trade_",
									null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
									nameAndValue);
							if (result == null) {

								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
												"bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_balance" },
										"01001049", "17221659", "MEIZUPAY", valueMap, "bank_trade_",
										null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
										nameAndValue);
								if (result == null) {
									valueMap.put("@CORP_NAME", "徽商银行");
									return null;
								}
							}
						}
					}
				}
			}
		
		}
		return result;
	}

	public static Map<String, Object> parseLanzhouBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Part values 318 through 321 qualify. This bank has the longest chain, with nine
		// templates, and the exact precedence of each one depends on its place in the nesting.
		if ((haseq && (eq(part, 318, 319, 320, 321)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001050")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "兰州银行" };

			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename", "*bank_trade_warning" },
					"01001050", "08071601", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "兰州银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);

			if (result == null) {
				// This short five-field template is tried second, ahead of the richer templates
				// below, so it takes precedence whenever it matches.
				result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_date",
						"bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001050",
						"08041756", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "兰州银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {

					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
									"*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype",
									"bank_trade_money", "bank_trade_unit", "*bank_trade_balance" ,"bank_trade_ad_content_arr" },
							"01001050", "04251500", "MEIZUPAY", valueMap,
							"bank_trade_", null, sceneInfo, "", "兰州银行卡交易", (String[][]) null,
							(String[][]) null, nameAndValue);
					if (result == null) {
						result = cm(smsContent,
								new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
										"bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
										"bank_trade_availablebalance" ,"bank_trade_ad_content_arr"},
								"01001050", "04251513", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
								(String[][]) null, (String[][]) null, nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
									"01001050", "13191408", "MEIZUPAY", valueMap,
									"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
									(String[][]) null, (String[][]) null, nameAndValue);
							if (result == null) {
								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_cardname",
												"bank_trade_date", "bank_trade_time", "bank_trade_type",
												"bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
										"01001050", "15091611", "MEIZUPAY", valueMap,
										"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
										(String[][]) null, (String[][]) null, nameAndValue);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_cardnum", "*bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type",
													"*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
													"bank_trade_balance", "bank_trade_sidename", "bank_trade_typeinfo" },
											"01001050", "16020922", "MEIZUPAY", valueMap,
											"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
											(String[][]) null, (String[][]) null, nameAndValue);
									if (result == null) {
										result = cm(smsContent,
												new String[] { "bank_trade_cardnum", "bank_trade_cardname",
														"bank_trade_date", "bank_trade_time", "bank_trade_type",
														"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
														"bank_trade_balance" },
												"01001050", "17041711", "MEIZUPAY", valueMap,
												"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
												(String[][]) null, (String[][]) null, nameAndValue);
										if (result == null) {
											// This last attempt is the only one in this chain that
											// lists "bank_trade_comments".
											result = cm(smsContent,
													new String[] { "bank_trade_cardnum", "bank_trade_date",
															"bank_trade_time", "bank_trade_type",
															"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
															"bank_trade_balance", "bank_trade_comments" },
													"01001050", "17051632", "MEIZUPAY", valueMap,
													"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
													(String[][]) null, (String[][]) null, nameAndValue);
											if (result == null) {
												valueMap.put("@CORP_NAME", "兰州银行");
												return null;
											}
										}
									}
								}
							}
						}
					}
				}
			} 
		
		}
		return result;
	}

	public static Map<String, Object> parseNanjingBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Only part values 196 and 197 qualify for this bank.
		if ((haseq && (eq(part, 196, 197)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001051")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "南京银行" };

			result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001051",
					"05041519", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
					(String[][]) null, nameAndValue);

			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_time", "bank_trade_type", "bank_trade_money",
								"bank_trade_unit" },
						"01001051", "05041530", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
									"bank_trade_type", "bank_trade_money", "bank_trade_unit",
									"bank_trade_balance", "bank_trade_typeinfo" },
							"01001051", "07141036", "MEIZUPAY", valueMap, "bank_trade_",
							null, sceneInfo, "", "南京银行卡交易", (String[][]) null, (String[][]) null,
							nameAndValue);
					if (result == null) {

						result = cm(smsContent, new String[] { "bank_trade_sidename", "bank_trade_date",
								"bank_trade_time", "bank_trade_cardnum", "bank_trade_type",
								"bank_trade_money","bank_trade_unit", "bank_trade_warning" },
								"01001051", "07141703", "MEIZUPAY", valueMap, "bank_trade_",
								null, sceneInfo, "", "南京银行卡交易", (String[][]) null, (String[][]) null,
								nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
									"01001051", "13201446", "MEIZUPAY", valueMap, "bank_trade_",
									null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
									(String[][]) null, nameAndValue);
							if (result == null) {
								// The field list is identical to the 13201446 attempt just above.
								// The two differ only by template id and are tried in that order.
								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date",
												"bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_balance" },
										"01001051", "13201447", "MEIZUPAY", valueMap, "bank_trade_",
										null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
										(String[][]) null, nameAndValue);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_cardnum", "bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type",
													"bank_trade_money", "bank_trade_unit" },
											"01001051", "15111609", "MEIZUPAY", valueMap, "bank_trade_",
											null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
											(String[][]) null, nameAndValue);
									if (result == null) {
										// This last template is the only one here that reads
										// "bank_trade_month" and "bank_trade_phonenum", and it
										// lists the type first rather than the card number.
										result = cm(smsContent,
												new String[] { "bank_trade_type", "bank_trade_month",
														"bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
														"bank_trade_cardnum", "bank_trade_phonenum" },
												"01001051", "15311506", "MEIZUPAY", valueMap, "bank_trade_",
												null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
												(String[][]) null, nameAndValue);
										if (result == null) {
											valueMap.put("@CORP_NAME", "南京银行");
											return null;
										}
									}
								}
							}
						}
					}
				}
			} 
	
		}
		return result;
	}

//@formatter:off
/**
 * 银行解析类。<br>
 * 每个方法依次尝试各模板，匹配成功即返回结果；全部失败时记录银行名称并返回 null。
 */
	public static Map<String, Object> md162(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// The && terms bind before ||, so isSmartAnnotate alone lets the call through and ignores
		// haseq, markType and fromOutSide. Otherwise all three must hold. For example, with haseq
		// true and fromOutSide false, markType 409 proceeds while 412 returns null here. This
		// early return leaves resultMap untouched.
		if (!(haseq && eq(markType, 408, 409, 410, 411) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		// This scene code is the same one passed first to every template call below. When the
		// check is true, no template runs and "@CORP_NAME" is not written, so the caller sees only
		// the marker.
		if (sameSceneBreak(paramsMap, "01001052")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "盛京银行";
		// One key/value pair, shared by every template call in this method.
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		// Order matters here. The first template that yields a non-null map wins, so moving a
		// broader template ahead of a narrower one can change which fields a message gets.
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"*bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo",
				"*bank_trade_ad_content_arr"
				}, "01001052", "05041606", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo"
				}, "01001052", "01131634", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_ad_content_arr"
				}, "01001052", "15051052", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo"
				}, "01001052", "15051129", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_typeinfo"
				}, "01001052", "16061618", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// This is reached only after every template returned null. The bank name is still recorded
		// for the caller even though the result is null. An earlier match or a sameSceneBreak hit
		// never writes this key.
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 温州银行. It gates on markType 322 and scene code "01001053" and tries
	 * three templates. The accepted markType sets of md162 to md169 do not overlap, so outside
	 * smart annotation at most one of these methods gets past its gate for a given markType.
	 */
	public static Map<String, Object> md163(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// A single markType is accepted here, so any other value returns null unless
		// isSmartAnnotate is set.
		if (!(haseq && eq(markType, 322) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001053")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "温州银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_channel",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_balance"
				}, "01001053", "05041628", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// This field list is identical to the next template's, but the template codes differ. This
		// one is tried first.
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001053", "07241210", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001053", "13151042", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 威海市商业银行. It gates on markType 412 and scene code "01001054" and tries
	 * two templates.
	 */
	public static Map<String, Object> md164(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 412) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001054")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "威海市商业银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"*bank_trade_cardname",
				"bank_trade_date",
				"*bank_trade_time",
				"bank_trade_type",
				"*bank_trade_moneytype",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_balance",
				"*bank_trade_typeinfo"
				}, "01001054", "05041720", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "威海市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type"
				}, "01001054", "15091115", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "威海市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 东莞银行. It gates on markType 413 to 420 and scene code "01001056" and
	 * tries nine templates, the longest chain in this class.
	 */
	public static Map<String, Object> md165(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// Eight consecutive markType values, 413 to 420, are accepted. Adding a value here widens
		// which messages reach these templates.
		if (!(haseq && eq(markType, 413, 414, 415, 416, 417, 418, 419, 420) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001056")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "东莞银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"*bank_trade_cardnum",
				"*bank_trade_owner",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_balance"
				}, "01001056", "05051355", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_moneytype"
				}, "01001056", "05051413", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_type"
				}, "01001056", "05051350", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// The template at the later position in this chain has this exact field list under a
		// different template code. It is reached only if this one returns null.
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_comments"
				}, "01001056", "07141043", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_balance"
				}, "01001056", "07141469", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_owner",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance"
				}, "01001056", "07141414", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_cardnum"
				}, "01001056", "07141506", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_comments"
				}, "01001056", "15061719", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_typeinfo",
				"bank_trade_warning"
				}, "01001056", "16071033", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// The bank name is recorded only after all nine templates have failed.
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 内蒙古银行. It gates on markType 421 to 423 and scene code "01001057" and
	 * tries two templates.
	 */
	public static Map<String, Object> md166(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 421, 422, 423) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001057")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "内蒙古银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"*bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_moneytype",
				"*bank_trade_balance"
				}, "01001057", "05051425", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "内蒙古银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidenum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_channel",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001057", "07241345", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "内蒙古银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 富滇银行. It gates on markType 424 and scene code "01001058" and tries
	 * three templates.
	 */
	public static Map<String, Object> md167(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 424) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001058")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "富滇银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_moneytype",
				"bank_trade_ad_content_arr"
				}, "01001058", "05051652", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type"
				}, "01001058", "07241234", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"*bank_trade_typeinfo",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_balance",
				"bank_trade_ad_content_arr"
				}, "01001058", "13201017", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 乌鲁木齐市商业银行. It gates on markType 425 to 427 and scene code "01001059"
	 * and tries three templates.
	 */
	public static Map<String, Object> md168(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 425, 426, 427) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001059")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "乌鲁木齐市商业银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type",
				"bank_trade_balance",
				"bank_trade_ad_content_arr"
				}, "01001059", "05051431", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_ad_content_arr"
				}, "01001059", "05051445", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_warning",
				"bank_trade_date",
				"bank_trade_typeinfo",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_cardnum"
				}, "01001059", "13271557", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 潍坊银行. It gates on markType 428 to 433 and scene code "01001060" and
	 * tries three templates.
	 */
	public static Map<String, Object> md169(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 428, 429, 430, 431, 432, 433) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001060")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "潍坊银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"*bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_currentbalance"
				}, "01001060", "05081349", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_ad_content_arr"
				}, "01001060", "15030919", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001060", "15030934", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

/**
 * Each mdNNN method handles one bank. It tries a fixed list of cm patterns in order and returns
 * the first non-null result, so the order of the calls decides which pattern wins when a message
 * fits more than one. Every method returns null when nothing matches or when its gate fails.
 */
    public static Map<String, Object> md170(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// staticData on its own is enough to enter. Otherwise haseq must be true, phoneCode must be
	// one of the listed values, and dynamicData must be false. For example, with haseq true and
	// dynamicData false, phoneCode 435 enters, while 438 enters only if staticData is true. When
	// the gate fails, nothing is written to matchCache.
	if (((haseq && eq(phoneCode,434,435,436,437))&&(!dynamicData))||staticData) {
	    	// This check runs before any pattern is tried. The same code string is also passed to
	    	// every cm call below, so the values must be changed together.
	    	if (sameSceneBreak(address, "01001061")) {
		    // The caller gets null here, just as it would for no match. This flag in
		    // matchCache is the only thing that tells the two cases apart.
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	// This key/value pair is passed unchanged to every cm call in the method. It has to
	    	// name the same bank as the label string and the "@CORP_NAME" value.
	    	String[] entityValue = new String[] { "bank_trade_bankname", "青海银行" };

		// Some field names start with "*". They are passed to cm as written, prefix included.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance", "*bank_trade_periodicbalance" }, "01001061", "05051704",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// This pattern is only reached when the one before returned null. Moving it earlier would
		// let it take messages that the previous pattern now handles.
		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001061", "05051555",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001061", "13161000",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		// This is written only after every pattern in the method returned null. The method still
		// returns null afterwards, so the caller has to read the name from the map, not from the
		// result.
		matchCache.put("@CORP_NAME", "青海银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md171(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// The gate here lists a single phoneCode, 438. Apart from that, it follows the same rule as
	// md170.
	if (((haseq && eq(phoneCode,438))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001062")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "厦门银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "*bank_trade_typeinfo" }, "01001062", "05051639",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "厦门银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list differs from the previous pattern only by an extra "*bank_trade_time" and
		// by "bank_trade_balance" having no "*". Because the earlier pattern is tried first, it
		// gets any message that both patterns accept.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001062", "13211014",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "厦门银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		matchCache.put("@CORP_NAME", "厦门银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md172(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,439,440,441,442))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001063")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "泉州银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001063", "07151711",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001063", "07151715",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001063", "15031141",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		// This is the longest field list in the method and it is tried last. It therefore only
		// sees messages that none of the shorter patterns above accepted.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001063", "17221406",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		matchCache.put("@CORP_NAME", "泉州银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md173(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,443))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001064")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "乌海银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001064", "05051732",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call; only the second code string differs.
		// Which one answers therefore depends on cm, and the earlier call takes precedence.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001064", "13271352",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning" }, "01001064", "13271438",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
			
		matchCache.put("@CORP_NAME", "乌海银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md174(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// The gate accepts six values, 262 through 267. This range lies outside the 434–453 values
	// used by the other methods in this file.
	if (((haseq && eq(phoneCode,262,263,264,265,266,267))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001065")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "龙江银行" };

		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001065", "05060949",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_periodicbalance" }, "01001065", "05060959",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001065", "07161052",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001065", "07161104",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		// The field list is identical to the 07161052 pattern above; only the code string differs.
		// Because the earlier call is tried first, this one is reached only when that call
		// returned null.
		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001065", "01131525",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		// Unlike the patterns above, this one has no card number or time field. It is tried last,
		// after every card-based pattern has returned null.
		resultMap = cm(message, new String[] { "bank_trade_owner", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_date", "bank_trade_warning" }, "01001065", "15051437",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		matchCache.put("@CORP_NAME", "龙江银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md175(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,444,445,446))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001066")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "承德银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001066", "05061005",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "承德银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call; only the code string differs. The
		// earlier one takes precedence.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001066", "13161552",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "承德银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		matchCache.put("@CORP_NAME", "承德银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md176(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,447,448,449,450,451))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001067")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "张家口市商业银行" };

		// The bank name is longer here. The entityValue pair, the label passed to cm, and
		// "@CORP_NAME" must all stay identical to it.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "*bank_trade_unit", "bank_trade_balance" }, "01001067", "05061020",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_sidename", "bank_trade_time", "bank_trade_sidebank", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"}, "01001067", "13191542",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money"}, "01001067", "13191556",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		matchCache.put("@CORP_NAME", "张家口市商业银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md177(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,452))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001068")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "洛阳银行" };

		resultMap = cm(message, new String[] { "*bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "05061031",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call, "*" prefixes included; only the code
		// string differs.
		resultMap = cm(message, new String[] { "*bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "13151423",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		// This pattern has no card number or date field. It is placed after the two card patterns,
		// so it only sees messages they did not accept.
		resultMap = cm(message, new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001068", "13151444",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "15090930",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		matchCache.put("@CORP_NAME", "洛阳银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md178(Map<String, String> address, String message, HashMap<String, String> matchCache, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,453))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001069")) {
		    matchCache.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "开封市商业银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001069", "05061042",
			"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// This list adds "*bank_trade_moneytype" to the field list of the previous call. Since
		// that call is tried first, it gets any message that both accept.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001069", "07161019",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001069", "13211027",
				"MEIZUPAY", matchCache, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		matchCache.put("@CORP_NAME", "开封市商业银行");
	}
	return null;
    	
    }

/**
 * Each mdNNN method tries one bank's SMS templates in a fixed order and returns the first non-null
 * result from cm. On a miss it returns null, and the reason is left in smsContext. All methods
 * share one signature, so localValueMap and extendParam are accepted even where the body never
 * reads them.
 */
    /**
     * 桂林银行
     */
    public static Map<String, Object> md179(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // && binds tighter than ||, so isnoSub alone enters the body whatever subkSize is. Without
        // isnoSub, three things must hold: haseq is set, eq matches one of 454–462, and this is
        // not the last sub-key. Across md179–md188 the sub-key lists do not overlap. For example,
        // 463 reaches only md180.
        if ((haseq && eq(subkSize, 454, 455, 456, 457, 458, 459, 460, 461, 462)
                        && (!isSubKeyLast)) || isnoSub) {
            // The scene check runs before any template is tried. A break leaves the
            // "~sameSceneBreak" marker and returns null, and @CORP_NAME is not written. Callers
            // can therefore tell a break from a plain no-match.
            if (sameSceneBreak(filterParam, "01001070")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            // resultMap starts as null, so the first template attempt always runs. Each later
            // attempt runs only if every earlier one returned null.
            Map<String, Object> resultMap = null;
            // The same two-element array goes to every cm call in this method, so the bank name is
            // stated once for all templates.
            String[] compositeField = new String[] { "bank_trade_bankname", "桂林银行" };
            // Every field name in the patterns below begins with this same prefix.
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // split(",") turns this string into a seven-element array, from
                // "bank_trade_cardnum" through "bank_trade_balance". The order of names is the
                // order passed to cm.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
                // The id "01001070" given here must match the one passed to sameSceneBreak above.
                // The same id is repeated in every cm call of this method, so a change must be
                // made in all of them.
                resultMap = cm(smsContent, pattern.split(","), "01001070", "05061051", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "桂林银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            // This is the fallback template. Putting it first would change which template wins
            // whenever both could match.
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001070", "15111111", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "桂林银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            // @CORP_NAME is written only after every template has failed, so a successful parse
            // leaves it untouched.
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "桂林银行");
            }
            // The result is null when all templates failed and non-null when one matched.
            return resultMap;
        }
        // This null is returned when the gate fails, and nothing is written to smsContext.
        return null;
    }
    /**
     * 沧州银行
     */
    public static Map<String, Object> md180(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Only the single sub-key size 463 selects this method.
        if ((haseq && eq(subkSize, 463)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001071")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "沧州银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // This list has eight entries, one more than the second template of this method.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001071", "05061057", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "沧州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This template has no balance field and puts the card number fourth, so it is
                // tried only after the longer layout has failed.
                String pattern = "bank_trade_sidename,bank_trade_date,bank_trade_channel,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
                resultMap = cm(smsContent, pattern.split(","), "01001071", "13191645", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "沧州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "沧州银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 廊坊银行
     */
    public static Map<String, Object> md181(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 464, 465)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001072")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "廊坊银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // split does not strip the leading '*', so the element passed to cm is
                // "*bank_trade_time" exactly as written.
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_currentbalance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001072", "05061058", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "廊坊银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This pattern string is identical to the one above, and only the fourth argument
                // to cm differs. The order of the two calls therefore decides which result wins
                // when both would match.
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_currentbalance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001072", "01091103", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "廊坊银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "廊坊银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 绍兴银行
     */
    public static Map<String, Object> md182(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // This method covers sub-key sizes 466–469 and has only one template to try.
        if ((haseq && eq(subkSize, 466, 467, 468, 469)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001073")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "绍兴银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001073", "05061059", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "绍兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "绍兴银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 九江银行
     */
    public static Map<String, Object> md183(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Nine sub-key sizes, 470–478, select this method, and it tries three templates.
        if ((haseq && eq(subkSize, 470, 471, 472, 473, 474, 475, 476, 477, 478)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001074")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "九江银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "05061140", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // The field list repeats the first template exactly, and only the fourth argument
                // to cm changes.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "13151156", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This layout starts with the counterparty name and has no balance, so it comes
                // last of the three.
                String pattern = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "13151215", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "九江银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 烟台银行
     */
    public static Map<String, Object> md184(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 479)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001075")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "烟台银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // "*bank_trade_moneytype" keeps its '*' after the split, and it sits between the
                // type and money fields.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001075", "05061207", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "烟台银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "烟台银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 上饶银行模板
     */
    public static Map<String, Object> md185(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Without the inner parentheses around !isSubKeyLast, operator precedence still gives the
        // same grouping as the other guards.
        if ((haseq && eq(subkSize, 480, 481, 482, 483, 484)
                && !isSubKeyLast) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001076")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            // The C-style array declaration here has the same meaning as String[] compositeField.
            String compositeField[] = new String[] { "bank_trade_bankname", "上饶银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,*bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001076", "05060935", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "上饶银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "上饶银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 锦州银行
     */
    public static Map<String, Object> md186(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Sub-key sizes 485–490 select this method, and it tries three templates.
        if ((haseq && eq(subkSize, 485, 486, 487, 488, 489, 490)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001077")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String compositeField[] = new String[] { "bank_trade_bankname", "锦州银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,*bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "05060957", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "07161114", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // Unlike the two templates before it, this one captures bank_trade_owner and
                // bank_trade_sidenum instead of the card number.
                String pattern = "bank_trade_owner,bank_trade_date,bank_trade_time,bank_trade_sidenum,bank_trade_type,bank_trade_money,bank_trade_unit";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "13201212", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "锦州银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 嘉兴银行
     */
    public static Map<String, Object> md187(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 491, 492, 493)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001078")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "嘉兴银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // The first two date and time names, along with cardname and balance, carry a
                // leading '*'. They are passed to cm unchanged.
                String pattern = "*bank_trade_cardname,bank_trade_cardnum,*bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,*bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "05061008", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This list has no date or unit field, and it is tried only after the starred
                // layout has returned null.
                String pattern = "bank_trade_cardnum,bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "15131701", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }

            if (resultMap == null) {
                // This is the last of three attempts, a six-field list with no time, unit or
                // balance.
                String pattern = "bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_typeinfo,bank_trade_money";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "15131707", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "嘉兴银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 金华银行
     */
    public static Map<String, Object> md188(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 494, 495)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001079")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "金华银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // Both leading names carry '*' and are passed to cm with the prefix intact.
                String pattern = "*bank_trade_owner,*bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "05061120", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This template captures bank_trade_availablebalance rather than
                // bank_trade_balance.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_availablebalance";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "15030951", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,bank_trade_unit";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "16070920", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "金华银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 许昌银行模板
     */
    public static Map<String, Object> md189(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // This method matches sub-key sizes 268 and 269, which lie outside the 454–495 run used by
        // the other methods in this class.
        if ((haseq && eq(subkSize, 268, 269)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001080")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "许昌银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // The single template has no time field and ends with bank_trade_ad_content_arr,
                // seven names after the split.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001080", "05061217", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "许昌银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "许昌银行");
            }
            return resultMap;
        }
        return null;
    }

/**
 * Static parsers, one per institution, all with the same shape: a scene gate, an optional early
 * exit, then a chain of templates tried one after another until one returns a non-null map. No
 * state is shared between calls except haseq.
 */
	/**
	 * Parses a 浙江农信联社 card transaction. Returns null when the gate is closed, when sameSceneBreak
	 * answers true, or when no template matches. Otherwise returns the first non-null map from cm.
	 * param is written on both null exits inside the gate. Nothing here catches exceptions, so any
	 * thrown by the helpers reaches the caller.
	 */
	public static Map<String, Object> md190(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		// Stays null unless a template matches. The gate opens for sceneId 19 to 22 only with
		// haseq set and forward false. getTrainInfo opens it whatever haseq, sceneId and forward
		// are.
		Map<String, Object> md190_return_list = null;
		// 浙江农信联社

		if ((haseq && eq(sceneId, 19, 20, 21, 22) && !forward)
				|| getTrainInfo) {
			// The id checked here is the same first id passed to every cm call below, so change
			// them together. On a true answer the marker in param is the only sign of why null
			// came back, and no template is tried.
			if (sameSceneBreak(filterItemMap, "01001081")) {
				param.put("~sameSceneBreak", "true");
				md190_return_list = null;
			} else {

				// Key order differs from template to template, so each key array belongs to its
				// own template id and must not be shared.
				String[] MEIZUPAY_422_return_keys = { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_money",
						"bank_trade_availablebalance", };
				// One bank-info pair is built here and handed to every template in the chain, so
				// every match carries the same bank name.
				String[] MEIZUPAY_422_bankinfo = new String[2];// 浙江农信联社
				MEIZUPAY_422_bankinfo[0] = "bank_trade_bankname";
				MEIZUPAY_422_bankinfo[1] = "浙江农信联社";
				// 浙江农信联社卡交易
				md190_return_list = cm(messageBody,
						MEIZUPAY_422_return_keys, "01001081", "05071054",
						"MEIZUPAY", param, "bank_trade_", null,
						filterItemMap, "", "浙江农信联社卡交易", (String[][]) null,
						(String[][]) null, MEIZUPAY_422_bankinfo);

				// Templates are tried strictly in nesting order and the first match wins. Moving a
				// template earlier can change which one reads a message.
				if (md190_return_list == null) {

					String[] MEIZUPAY_431_return_keys = { "bank_trade_cardnum",
							"bank_trade_cardname", "bank_trade_date",
							"bank_trade_time", "bank_trade_money",
							"bank_trade_unit", "bank_trade_type", };

					md190_return_list = cm(messageBody,
							MEIZUPAY_431_return_keys, "01001081", "07161155",
							"MEIZUPAY", param, "bank_trade_", null,
							filterItemMap, "", "浙江农信联社卡交易", (String[][]) null,
							(String[][]) null, MEIZUPAY_422_bankinfo);

					if (md190_return_list == null) {

						String[] MEIZUPAY_436_return_keys = {
								"bank_trade_sidename", "bank_trade_date",
								"bank_trade_time", "bank_trade_channel",
								"bank_trade_cardnum", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit", };

						md190_return_list = cm(messageBody,
								MEIZUPAY_436_return_keys, "01001081",
								"07161204", "MEIZUPAY", param, "bank_trade_",
								null, filterItemMap, "", "浙江农信联社卡交易", (String[][]) null,
								(String[][]) null, MEIZUPAY_422_bankinfo);

						if (md190_return_list == null) {

							String[] MEIZUPAY_452_return_keys = {
									"bank_trade_cardnum",
									"bank_trade_cardname", "bank_trade_date",
									"bank_trade_time", "bank_trade_type",
									"bank_trade_moneytype",
									"bank_trade_money", "bank_trade_unit",
									"bank_trade_ad_content_arr", };

							md190_return_list = cm(messageBody,
									MEIZUPAY_452_return_keys, "01001081",
									"11271139", "MEIZUPAY", param,
									"bank_trade_", null, filterItemMap, "",
									"浙江农信联社卡交易", (String[][]) null, (String[][]) null,
									MEIZUPAY_422_bankinfo);

							if (md190_return_list == null) {

								String[] MEIZUPAY_471_return_keys = {
										"bank_trade_cardnum",
										"bank_trade_cardname",
										"bank_trade_date", "bank_trade_time",
										"bank_trade_type",
										"bank_trade_moneytype",
										"bank_trade_money", "bank_trade_unit",
										"bank_trade_ad_content_arr", };

								md190_return_list = cm(
										messageBody, MEIZUPAY_471_return_keys,
										"01001081", "14020946", "MEIZUPAY",
										param, "bank_trade_", null,
										filterItemMap, "", "浙江农信联社卡交易", (String[][]) null,
										(String[][]) null, MEIZUPAY_422_bankinfo);

								if (md190_return_list == null) {

									String[] MEIZUPAY_472_return_keys = {
											"bank_trade_sidename",
											"bank_trade_date",
											"bank_trade_time",
											"bank_trade_channel",
											"bank_trade_cardnum",
											"bank_trade_type",
											"bank_trade_money",
											"bank_trade_unit", };

									md190_return_list = cm(
											messageBody,
											MEIZUPAY_472_return_keys,
											"01001081", "16271420", "MEIZUPAY",
											param, "bank_trade_", null,
											filterItemMap, "", "浙江农信联社卡交易",
											(String[][]) null, (String[][]) null, MEIZUPAY_422_bankinfo);

									// Every template returned null. The result stays null, but
									// param keeps the institution name.
									if (md190_return_list == null) {
										param.put("@CORP_NAME", "浙江农信联社");
										md190_return_list = null;
									}

								}

							}

						}

					}

				}
			}

		}
		// Null comes back both when the gate is closed and when parsing fails. Inside the gate,
		// the entries written to param are what tell these cases apart.
		return md190_return_list;
	}

	public static Map<String, Object> md191(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		// The gate opens for sceneId 496 with haseq set and forward false, or for any call with
		// getTrainInfo.
		Map<String, Object> md191_return_list = null;
		// 广东农信

		if ((haseq && eq(sceneId, 496) && !forward) || getTrainInfo) {
			if (sameSceneBreak(filterItemMap, "01001082")) {
				param.put("~sameSceneBreak", "true");
				md191_return_list = null;
			} else {

				String[] MEIZUPAY_214_return_keys = { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"*bank_trade_typeinfo", "bank_trade_balance", };
				String[] MEIZUPAY_214_bankinfo = new String[2];// 广东农信
				MEIZUPAY_214_bankinfo[0] = "bank_trade_bankname";
				MEIZUPAY_214_bankinfo[1] = "广东农信";

				// First of ten templates for 广东农信, tried in the order written.
				md191_return_list = cm(messageBody,
						MEIZUPAY_214_return_keys, "01001082", "05071007",
						"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
						"", "广东农信卡交易", (String[][]) null, (String[][]) null, MEIZUPAY_214_bankinfo);

				if (md191_return_list == null) {

					String[] MEIZUPAY_232_return_keys = {
							"bank_trade_sidename", "bank_trade_date",
							"bank_trade_time", "bank_trade_owner",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "bank_trade_sidebank",
							"bank_trade_sidenum", };

					md191_return_list = cm(messageBody,
							MEIZUPAY_232_return_keys, "01001082", "05071016",
							"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
							"", "广东农信卡交易", (String[][]) null, (String[][]) null, MEIZUPAY_214_bankinfo);

					if (md191_return_list == null) {

						String[] MEIZUPAY_301_return_keys = {
								"bank_trade_sidename", "bank_trade_date",
								"bank_trade_time", "bank_trade_owner",
								"bank_trade_type", "bank_trade_money",
								"bank_trade_unit", "bank_trade_sidebank",
								"bank_trade_sidenum", };

						md191_return_list = cm(messageBody,
								MEIZUPAY_301_return_keys, "01001082",
								"07161516", "MEIZUPAY", param, "bank_trade_",
								null, filterItemMap, "", "广东农信卡交易", (String[][]) null,
								(String[][]) null, MEIZUPAY_214_bankinfo);

						if (md191_return_list == null) {

							String[] MEIZUPAY_411_return_keys = {
									"bank_trade_cardnum", "bank_trade_date",
									"bank_trade_time", "bank_trade_type",
									"bank_trade_moneytype",
									"bank_trade_money", "bank_trade_unit",
									"bank_trade_typeinfo", };

							md191_return_list = cm(messageBody,
									MEIZUPAY_411_return_keys, "01001082",
									"09191200", "MEIZUPAY", param,
									"bank_trade_", null, filterItemMap, "",
									"广东农信卡交易", (String[][]) null, (String[][]) null, MEIZUPAY_214_bankinfo);

							if (md191_return_list == null) {

								String[] MEIZUPAY_412_return_keys = {
										"*bank_trade_cardnum",
										"*bank_trade_cardname",
										"bank_trade_date", "bank_trade_time",
										"bank_trade_type",
										"bank_trade_moneytype",
										"bank_trade_money", "bank_trade_unit",
										"bank_trade_typeinfo",
										"bank_trade_balance", };

								md191_return_list = cm(
										messageBody, MEIZUPAY_412_return_keys,
										"01001082", "09191202", "MEIZUPAY",
										param, "bank_trade_", null,
										filterItemMap, "", "广东农信卡交易", (String[][]) null,
										(String[][]) null, MEIZUPAY_214_bankinfo);

								if (md191_return_list == null) {

									// Keys with a leading * are passed to cm as written. Nothing
									// here strips the prefix.
									String[] MEIZUPAY_426_return_keys = {
											"bank_trade_cardnum",
											"bank_trade_date",
											"*bank_trade_time",
											"bank_trade_type",
											"*bank_trade_moneytype",
											"bank_trade_money",
											"bank_trade_unit",
											"bank_trade_typeinfo",
											"*bank_trade_balance", };

									md191_return_list = cm(
											messageBody,
											MEIZUPAY_426_return_keys,
											"01001082", "11251659", "MEIZUPAY",
											param, "bank_trade_", null,
											filterItemMap, "", "广东农信卡交易", (String[][]) null,
											(String[][]) null, MEIZUPAY_214_bankinfo);

									if (md191_return_list == null) {

										String[] MEIZUPAY_436_return_keys = {
												"bank_trade_cardname",
												"bank_trade_date",
												"bank_trade_time",
												"bank_trade_type",
												"bank_trade_moneytype",
												"bank_trade_money",
												"bank_trade_unit",
												"bank_trade_typeinfo",
												"bank_trade_balance", };

										md191_return_list = cm(
												messageBody,
												MEIZUPAY_436_return_keys,
												"01001082", "14021159",
												"MEIZUPAY", param,
												"bank_trade_", null,
												filterItemMap, "", "广东农信卡交易",
												(String[][]) null, (String[][]) null,
												MEIZUPAY_214_bankinfo);

										if (md191_return_list == null) {

											String[] MEIZUPAY_441_return_keys = {
													"bank_trade_warning",
													"bank_trade_cardnum",
													"bank_trade_date",
													"bank_trade_time",
													"bank_trade_type",
													"bank_trade_moneytype",
													"bank_trade_money",
													"bank_trade_unit",
													"bank_trade_typeinfo", };

											md191_return_list = cm(
													messageBody,
													MEIZUPAY_441_return_keys,
													"01001082", "14021416",
													"MEIZUPAY", param,
													"bank_trade_", null,
													filterItemMap, "",
													"广东农信卡交易", (String[][]) null, (String[][]) null,
													MEIZUPAY_214_bankinfo);

											if (md191_return_list == null) {

												String[] MEIZUPAY_465_return_keys = {
														"bank_trade_cardnum",
														"bank_trade_date",
														"bank_trade_time",
														"bank_trade_type",
														"bank_trade_moneytype",
														"bank_trade_money",
														"bank_trade_unit",
														"bank_trade_balance", };

												md191_return_list = cm(
														messageBody,
														MEIZUPAY_465_return_keys,
														"01001082", "16011011",
														"MEIZUPAY", param,
														"bank_trade_", null,
														filterItemMap, "",
														"广东农信卡交易", (String[][]) null,
														(String[][]) null,
														MEIZUPAY_214_bankinfo);

												if (md191_return_list == null) {

													String[] MEIZUPAY_467_return_keys = {
															"bank_trade_cardnum",
															"bank_trade_date",
															"bank_trade_time",
															"bank_trade_type",
															"bank_trade_moneytype",
															"bank_trade_money",
															"bank_trade_unit",
															"bank_trade_typeinfo", };

													md191_return_list = cm(
															messageBody,
															MEIZUPAY_467_return_keys,
															"01001082",
															"16271234",
															"MEIZUPAY", param,
															"bank_trade_",
															null, filterItemMap,
															"", "广东农信卡交易",
															(String[][]) null, (String[][]) null,
															MEIZUPAY_214_bankinfo);

													if (md191_return_list == null) {

														String[] MEIZUPAY_474_return_keys = {
																"bank_trade_warning",
																"bank_trade_cardname",
																"bank_trade_date",
																"bank_trade_time",
																"bank_trade_type",
																"bank_trade_moneytype",
																"bank_trade_money",
																"bank_trade_unit",
																"bank_trade_typeinfo",
																"bank_trade_balance", };

														md191_return_list = cm(
																messageBody,
																MEIZUPAY_474_return_keys,
																"01001082",
																"17271714",
																"MEIZUPAY",
																param,
																"bank_trade_",
																null,
																filterItemMap,
																"",
																"广东农信卡交易",
																(String[][]) null,
																(String[][]) null,
																MEIZUPAY_214_bankinfo);

														// Reached only after all ten templates returned
														// null.
														if (md191_return_list == null) {
															param.put(
																	"@CORP_NAME",
																	"广东农信");
															md191_return_list = null;
														}

													}

												}

											}

										}

									}

								}

							}
						}
					}

				}
			}

		}
		return md191_return_list;
	}

	public static Map<String, Object> md192(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		// This gate uses the same sceneId range, 164 to 185, as md194, so one scene can reach both
		// parsers.
		Map<String, Object> md192_return_list = null;
		// 湖北农信

		if ((haseq && eq(sceneId, 164, 165, 166, 167, 168, 169, 170,
				171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182,
				183, 184, 185) && !forward)
				|| getTrainInfo) {

			Map<String, String[]> deftMap = new HashMap<String, String[]>();
			String deft = "";
			// Appending "" turns the isvm result into text. Only the exact text "false" takes the
			// early exit. Any other value, including "null", goes on to parsing.
			deft = isvm(messageBody, "湖北农信", "", "") + "";

			// isValidMsg is read back from a map that was just filled, so it is never null at the
			// test below.
			deftMap.put("deft", new String[] { deft });

			String[] isValidMsg = deftMap.get("deft");
			// This check runs before sameSceneBreak, so a rejected message sets @CORP_NAME and
			// never the ~sameSceneBreak marker.
			if (isValidMsg != null && "false".equals(isValidMsg[0])) {
				param.put("@CORP_NAME", "湖北农信");
				md192_return_list = null;
			} else {
				if (sameSceneBreak(filterItemMap, "01001083")) {
					param.put("~sameSceneBreak", "true");
					md192_return_list = null;
				} else {

					String[] MEIZUPAY_200_return_keys = { "bank_trade_cardnum",
							"bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "*bank_trade_balance", };
					// Extra value map, given only to the first template, that maps bank_trade_type
					// to a full-width comma. Later templates get null in this position.
					Map<String, String> MEIZUPAY_200_spVal = new HashMap<String, String>();
					MEIZUPAY_200_spVal.put("bank_trade_type", "，");

					String[] MEIZUPAY_200_bankinfo = new String[2];// 湖北农信
					MEIZUPAY_200_bankinfo[0] = "bank_trade_bankname";
					MEIZUPAY_200_bankinfo[1] = "湖北农信";

					md192_return_list = cm(messageBody,
							MEIZUPAY_200_return_keys, "01001083", "05071101",
							"MEIZUPAY", param, "bank_trade_",
							MEIZUPAY_200_spVal, filterItemMap, "", "湖北农信卡交易",
							(String[][]) null, (String[][]) null, MEIZUPAY_200_bankinfo);

					if (md192_return_list == null) {

						String[] MEIZUPAY_203_return_keys = {
								"bank_trade_cardnum", "bank_trade_date",
								"bank_trade_time", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit",
								"*bank_trade_balance", };

						md192_return_list = cm(messageBody,
								MEIZUPAY_203_return_keys, "01001083",
								"07161408", "MEIZUPAY", param, "bank_trade_",
								null, filterItemMap, "", "湖北农信卡交易", (String[][]) null, (String[][]) null,
								MEIZUPAY_200_bankinfo);

						if (md192_return_list == null) {

							String[] MEIZUPAY_216_return_keys = {
									"bank_trade_date", "bank_trade_time",
									"bank_trade_cardnum", "bank_trade_type",
									"bank_trade_money", "bank_trade_balance", };

							// Template ids are not tried in numeric order: 07161408 runs before
							// 05071110.
							md192_return_list = cm(messageBody,
									MEIZUPAY_216_return_keys, "01001083",
									"05071110", "MEIZUPAY", param,
									"bank_trade_", null, filterItemMap, "",
									"湖北农信卡交易", (String[][]) null, (String[][]) null,
									MEIZUPAY_200_bankinfo);

							if (md192_return_list == null) {

								String[] MEIZUPAY_323_return_keys = {
										"bank_trade_cardnum",
										"bank_trade_date", "bank_trade_type",
										"bank_trade_money", "bank_trade_unit", };

								md192_return_list = cm(
										messageBody, MEIZUPAY_323_return_keys,
										"01001083", "07161414", "MEIZUPAY",
										param, "bank_trade_", null,
										filterItemMap, "", "湖北农信卡交易", (String[][]) null,
										(String[][]) null, MEIZUPAY_200_bankinfo);

								// All four templates returned null.
								if (md192_return_list == null) {
									param.put("@CORP_NAME", "湖北农信");
									md192_return_list = null;
								}

							}

						}
					}

				}
			}
		}
		return md192_return_list;
	}

	public static Map<String, Object> md193(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		// The gate opens for sceneId 497 or 498 with haseq set and forward false, or with
		// getTrainInfo.
		Map<String, Object> md193_return_list = null;
		// 河南农信

		if ((haseq && eq(sceneId, 497, 498) && !forward) || getTrainInfo) {
			if (sameSceneBreak(filterItemMap, "01001084")) {
				param.put("~sameSceneBreak", "true");
				md193_return_list = null;
			} else {

				String[] MEIZUPAY_220_return_keys = { "*bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_money",
						"bank_trade_unit", "bank_trade_balance", };
				String[] MEIZUPAY_220_bankinfo = new String[2];// 河南农信
				MEIZUPAY_220_bankinfo[0] = "bank_trade_bankname";
				MEIZUPAY_220_bankinfo[1] = "河南农信";

				md193_return_list = cm(messageBody,
						MEIZUPAY_220_return_keys, "01001084", "05071132",
						"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
						"", "河南农信卡交易", (String[][]) null, (String[][]) null, MEIZUPAY_220_bankinfo);

				if (md193_return_list == null) {

					String[] MEIZUPAY_434_return_keys = {
							"bank_trade_cardnum", "bank_trade_date",
							"bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit",
							"bank_trade_balance", };

					md193_return_list = cm(messageBody,
							MEIZUPAY_434_return_keys, "01001084", "14021444",
							"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
							"", "河南农信卡交易", (String[][]) null, (String[][]) null,
							MEIZUPAY_220_bankinfo);

					if (md193_return_list == null) {

						String[] MEIZUPAY_473_return_keys = {
								"bank_trade_cardnum", "bank_trade_date",
								"*bank_trade_time", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit",
								"bank_trade_balance", };

						md193_return_list = cm(messageBody,
								MEIZUPAY_473_return_keys, "01001084",
								"17261526", "MEIZUPAY", param, "bank_trade_",
								null, filterItemMap, "", "河南农信卡交易", (String[][]) null, (String[][]) null,
								MEIZUPAY_220_bankinfo);

						// All three templates returned null.
						if (md193_return_list == null) {
							param.put("@CORP_NAME", "河南农信");
							md193_return_list = null;
						}

					}
				}
			}
		}
		return md193_return_list;
	}

	public static Map<String, Object> md194(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		Map<String, Object> md194_return_list = null;
		// 海南农信社

		if ((haseq && eq(sceneId, 164, 165, 166, 167, 168, 169, 170,
				171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182,
				183, 184, 185) && !forward)
				|| getTrainInfo) {

			Map<String, String[]> deftMap = new HashMap<String, String[]>();
			String deft = "";
			// The name given to isvm is 海南农信, while @CORP_NAME and the bank-info pair below use
			// 海南农信社.
			deft = isvm(messageBody, "海南农信", "", "") + "";

			deftMap.put("deft", new String[] { deft });

			String[] isValidMsg = deftMap.get("deft");
			// As in md192, only the text "false" returns early, and this happens before
			// sameSceneBreak is asked.
			if (isValidMsg != null && "false".equals(isValidMsg[0])) {
				param.put("@CORP_NAME", "海南农信社");
				md194_return_list = null;
			} else {
				if (sameSceneBreak(filterItemMap, "01001085")) {
					param.put("~sameSceneBreak", "true");
					md194_return_list = null;
				} else {

					String[] MEIZUPAY_449_return_keys = { "bank_trade_date",
							"bank_trade_time", "bank_trade_cardnum",
							"*bank_trade_cardname", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit",
							"bank_trade_balance", "bank_trade_ad_content_arr", };
					String[] MEIZUPAY_449_bankinfo = new String[2];// 海南农信社
					MEIZUPAY_449_bankinfo[0] = "bank_trade_bankname";
					MEIZUPAY_449_bankinfo[1] = "海南农信社";

					md194_return_list = cm(messageBody,
							MEIZUPAY_449_return_keys, "01001085", "05081051",
							"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
							"", "海南农信社卡交易", (String[][]) null, (String[][]) null,
							MEIZUPAY_449_bankinfo);

					if (md194_return_list == null) {

						String[] MEIZUPAY_452_return_keys = {
								"bank_trade_cardnum", "bank_trade_date",
								"bank_trade_time", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit",
								"bank_trade_balance", "bank_trade_ad_content_arr", };

						md194_return_list = cm(messageBody,
								MEIZUPAY_452_return_keys, "01001085",
								"05081110", "MEIZUPAY", param, "bank_trade_",
								null, filterItemMap, "", "海南农信社卡交易", (String[][]) null, (String[][]) null,
								MEIZUPAY_449_bankinfo);

						if (md194_return_list == null) {

							// This template has no date or time keys. Its keys start with the
							// counterparty fields.
							String[] MEIZUPAY_434_return_keys = {
									"bank_trade_sidename", "bank_trade_owner",
									"bank_trade_sidebank",
									"bank_trade_sidenum", "bank_trade_money",
									"bank_trade_unit", "bank_trade_type", };

							md194_return_list = cm(messageBody,
									MEIZUPAY_434_return_keys, "01001085",
									"07161523", "MEIZUPAY", param,
									"bank_trade_", null, filterItemMap, "",
									"海南农信社卡交易", (String[][]) null, (String[][]) null,
									MEIZUPAY_449_bankinfo);

							if (md194_return_list == null) {

								String[] MEIZUPAY_472_return_keys = {
										"bank_trade_cardnum",
										"bank_trade_date", "bank_trade_time",
										"bank_trade_sidename",
										"bank_trade_type", "bank_trade_money",
										"bank_trade_unit",
										"bank_trade_balance",
										"bank_trade_ad_content_arr", };

								md194_return_list = cm(
										messageBody, MEIZUPAY_472_return_keys,
										"01001085", "13260923", "MEIZUPAY",
										param, "bank_trade_", null,
										filterItemMap, "", "海南农信社卡交易", (String[][]) null,
										(String[][]) null, MEIZUPAY_449_bankinfo);

								// All four templates returned null.
								if (md194_return_list == null) {
									param.put("@CORP_NAME", "海南农信社");
									md194_return_list = null;
								}

							}
						}
					}
				}
			}

		}
		return md194_return_list;
	}

	public static Map<String, Object> md195(Map<String, String> filterItemMap,
			String messageBody, HashMap<String, String> param,
			Map<String, String> businessMap,
			Map<String, String> requestHeaderItemMap, int sceneId,
			boolean forward, boolean getTrainInfo) throws Exception {
		// The gate opens for sceneId 499 or 500 with haseq set and forward false, or with
		// getTrainInfo.
		Map<String, Object> md195_return_list = null;
		// 营口银行

		if ((haseq && eq(sceneId, 499, 500) && !forward) || getTrainInfo) {
			if (sameSceneBreak(filterItemMap, "01001086")) {
				param.put("~sameSceneBreak", "true");
				md195_return_list = null;
			} else {

				String[] MEIZUPAY_473_return_keys = { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_money",
						"bank_trade_unit", "*bank_trade_balance", };
				String[] MEIZUPAY_473_bankinfo = new String[2];// 营口银行
				MEIZUPAY_473_bankinfo[0] = "bank_trade_bankname";
				MEIZUPAY_473_bankinfo[1] = "营口银行";

				md195_return_list = cm(messageBody,
						MEIZUPAY_473_return_keys, "01001086", "05081408",
						"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
						"", "营口银行卡交易", (String[][]) null, (String[][]) null, MEIZUPAY_473_bankinfo);

				if (md195_return_list == null) {

					// Second and last template. Its keys start with bank_trade_owner instead of a
					// card number.
					String[] MEIZUPAY_434_return_keys = {
							"bank_trade_owner", "bank_trade_date",
							"bank_trade_time", "bank_trade_sidename",
							"bank_trade_sidenum", "bank_trade_money",
							"bank_trade_unit", "bank_trade_type", };

					md195_return_list = cm(messageBody,
							MEIZUPAY_434_return_keys, "01001086", "13270958",
							"MEIZUPAY", param, "bank_trade_", null, filterItemMap,
							"", "营口银行卡交易", (String[][]) null, (String[][]) null,
							MEIZUPAY_473_bankinfo);

					// Both templates returned null.
					if (md195_return_list == null) {
						param.put("@CORP_NAME", "营口银行");
						md195_return_list = null;
					}

				}

			}
		}
		return md195_return_list;

	}

/**
 * One static parser per bank. Every mdNNN has the same shape: a scene-code guard, a same-scene
 * break check, then trade templates tried in order through cm, and a fallback that records the
 * bank name in defValue.
 */
	//*********************************************BANK_TRADE**********************************************************
	
	public static Map<String, Object> md196(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// force alone opens the block and ignores haseq, sceneCode and skipMatch. Otherwise all
		// three must hold: haseq set, sceneCode one of 501, 502 or 503, and skipMatch false.
		// Anything thrown by sameSceneBreak or cm propagates, since nothing here catches it.
		if((((haseq)&&eq(sceneCode,501,502,503))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001087")){
				// A miss also returns null, so this flag in defValue is the only way a caller can
				// tell a same-scene break from an unmatched message.
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			// The one bankInfo array is handed to every cm call in the method. The bank name here
			// and the one written to @CORP_NAME are separate literals, so changing one alone lets
			// them drift apart.
			final String[] bankInfo = new String[] {"bank_trade_bankname","阜新银行"};
			// The code "01001087" is passed both here and to sameSceneBreak above. Keep the two in
			// step, or the break check and the templates will refer to different codes.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001087"
					,"05081414"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"阜新银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This line is reached only when no template matched and no same-scene break was
			// found. The method still returns null, but defValue now carries the bank name for the
			// caller.
			defValue.put("@CORP_NAME","阜新银行");
		}
		return null;
	}
	public static Map<String, Object> md197(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// This method uses scene code 504 alone. Other methods accept several codes, for example
		// md198 takes 505 through 509.
		if((((haseq)&&eq(sceneCode,504))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001088")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","辽阳银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001088"
					,"05081423"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"辽阳银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","辽阳银行");
		}
		return null;
	}
	public static Map<String, Object> md198(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,505,506,507,508,509))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001090")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","抚顺银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit","bank_trade_typeinfo","bank_trade_balance","*bank_trade_warning","*bank_trade_sidename"}
					, "01001090"
					,"05081432"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"抚顺银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","抚顺银行");
		}
		return null;
	}
	public static Map<String, Object> md199(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,510))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001091")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","盘锦市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001091"
					,"05081438"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"盘锦市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This template is tried only after the first one returns null. The order of the cm
			// calls therefore decides which field layout wins when more than one could match.
			map = cm(centerNum
					, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001091"
					,"13271034"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"盘锦市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","盘锦市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md2(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// This method keys on scene code 4, not on the 501 to 520 run that the other methods here
		// use.
		if((((haseq)&&eq(sceneCode,4))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001194")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","枣庄银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance"}
					, "01001194"
					,"15231201"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"枣庄银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// The field order differs from the first template. Here bank_trade_sidename comes
			// first and bank_trade_type comes last, so moving this call ahead of the first would
			// change which layout is tried first.
			map = cm(centerNum
					, new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit"
					,"bank_trade_type"}
					, "01001194"
					,"15231226"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"枣庄银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","枣庄银行");
		}
		return null;
	}
	public static Map<String, Object> md200(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,511))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001092")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","新乡银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance"}
					, "01001092"
					,"05100944"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"新乡银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance"}
					, "01001092"
					,"13270925"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"新乡银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","新乡银行");
		}
		return null;
	}
	public static Map<String, Object> md201(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,512,513))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001093")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","周口银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001093"
					,"05101007"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// The field list is identical to the call above. Only the template code differs, so
			// that code is all that separates the two attempts.
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001093"
					,"13271607"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This is the third and last template for this bank. Only this one adds
			// bank_trade_cardname and bank_trade_moneytype and drops the balance.
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit"}
					, "01001093"
					,"14131511"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","周口银行");
		}
		return null;
	}
	public static Map<String, Object> md202(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,514))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001094")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","湖州银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001094"
					,"05101026"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"湖州银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","湖州银行");
		}
		return null;
	}
	public static Map<String, Object> md203(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,515,516))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001095")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","浙江稠州商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_balance"}
					, "01001095"
					,"05101031"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This method has four templates and the first non-null result wins. Their field lists
			// range from counterparty details (sidename, owner, sidenum) to card, balance and
			// counterparty bank. Put a new layout at the point in the chain where it should take
			// priority.
			map = cm(centerNum
					, new String[] {"bank_trade_sidename","bank_trade_owner","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money"}
					, "01001095"
					,"12151619"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_sidename"}
					, "01001095"
					,"01131357"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_balance","bank_trade_sidebank","bank_trade_sidename"}
					, "01001095"
					,"15051609"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This line runs only after all four templates have failed.
			defValue.put("@CORP_NAME","浙江稠州商业银行");
		}
		return null;
	}
	public static Map<String, Object> md204(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,517))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001096")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","绵阳市商业银行"};
			// Some field names here carry a leading "*". They are passed to cm exactly as written,
			// so they are not the same keys as the plain names.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money"
					,"*bank_trade_unit","bank_trade_balance"}
					, "01001096"
					,"05101105"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"绵阳市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","绵阳市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md205(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,518))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001097")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","唐山市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_owner","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance"}
					, "01001097"
					,"05101116"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"唐山市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","唐山市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md206(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,519))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001098")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","大同市商业银行"};
			// bank_trade_balance is written with a leading "*" in this method, unlike most other
			// banks. Keep the prefix when editing the list.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"*bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001098"
					,"05101333"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"大同市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","大同市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md207(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,520))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001099")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","阳泉市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"
					,"bank_trade_ad_content_arr"}
					, "01001099"
					,"05101352"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"阳泉市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","阳泉市商业银行");
		}
		return null;
	}

/**
 * 银行
 *
 */
    /**
     * 莱商银行卡交易
     */
    public static Map<String, Object> md208(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // The && group binds before ||, so isSendPort alone opens the branch. Otherwise haseq must
        // be set, matchNum must be 521 and the message must not be a PDU.
        if ((haseq && eq(matchNum, 521) && !isPdu) || isSendPort) {
            // This scene code must stay equal to the third argument of both calls below. Each
            // method in this class uses its own code, counting up by one from 01001100 in md208 to
            // 01001112 in md220.
            if (sameSceneBreak(headMap, "01001100")) {
                // A scene break still returns null, so this flag in smsParams is the only way a
                // caller can tell it apart from a message that was not handled or did not match.
                // No template is tried on this path and @CORP_NAME is not set.
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                // One array is passed to both calls below, so either result is given the same
                // bank-name pair.
                String[] rong360Key = new String[]{"bank_trade_bankname", "莱商银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "*bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_moneytype",
                        "bank_trade_money"}, "01001100", "05101402", "MEIZUPAY", smsParams, "bank_trade_", null,
                        headMap, "", "莱商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                // Templates are tried in order and the first non-null result wins. The second call
                // runs only when this one returns null, so swapping them changes which template
                // wins a message both can match.
                if (returnMap != null) {
                    return returnMap;
                }
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "*bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_moneytype",
                                "bank_trade_money"}, "01001100", "13151355", "MEIZUPAY", smsParams, "bank_trade_", null,
                        headMap, "", "莱商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // Reached only when every template returned null. The bank name is left in
                // smsParams even though the method still returns null.
                smsParams.put("@CORP_NAME", "莱商银行");
            }
        }

        // Null here also covers a closed gate, where smsParams is left untouched.
        return null;

    }

    /**
     * 德州银行卡交易
     */
    public static Map<String, Object> md209(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 522, 523 or 524.
        if ((haseq && eq(matchNum, 522, 523, 524) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001101")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "德州银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001101", "05101427",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "德州银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback starts with bank_trade_sidename and ends with bank_trade_type, an
                // order unlike the first template, so each field list belongs with its own
                // template code.
                returnMap = cm(smsContent, new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                                "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001101", "01141153",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "德州银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "德州银行");
            }
        }

        return null;

    }

    /**
     * 临商银行卡交易
     */
    public static Map<String, Object> md210(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 525.
        if ((haseq && eq(matchNum, 525) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001102")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "临商银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"*bank_trade_cardname",
                        "bank_trade_cardnum", "*bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001102", "05101447", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "临商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }
                // The fallback starts with bank_trade_owner instead of the card name and has no
                // balance field.
                returnMap = cm(smsContent, new String[]{"bank_trade_owner",
                                "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_type"}, "01001102", "15040918", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "临商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "临商银行");
            }
        }

        return null;

    }

    /**
     * 日照银行卡交易
     */
    public static Map<String, Object> md211(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 526 to 528.
        if ((haseq && eq(matchNum, 526, 527, 528) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001103")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "日照银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001103", "05101500", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "日照银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback has no time, unit or balance field but adds bank_trade_moneytype.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum",
                                "bank_trade_cardname", "bank_trade_date", "bank_trade_type",
                                "bank_trade_money", "bank_trade_moneytype"}, "01001103", "15051642", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "日照银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "日照银行");
            }
        }

        return null;

    }

    /**
     * 重庆三峡银行卡交易
     */
    public static Map<String, Object> md212(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by any matchNum from 529 to 537.
        if ((haseq && eq(matchNum, 529, 530, 531, 532, 533, 534, 535, 536, 537) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001104")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "重庆三峡银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001104", "05101539", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "重庆三峡银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // The field list is the same as in the first call; only the template code differs,
                // so order alone decides which template wins.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_balance"}, "01001104", "01121159", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "重庆三峡银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "重庆三峡银行");
            }
        }
        return null;

    }

    /**
     * 攀枝花市商业银行卡交易
     */
    public static Map<String, Object> md213(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 538 to 542.
        if ((haseq && eq(matchNum, 538, 539, 540, 541, 542) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001105")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "攀枝花市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance",
                        "bank_trade_ad_content_arr"}, "01001105", "05101629", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "攀枝花市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback drops bank_trade_ad_content_arr from the first list and keeps the
                // rest in the same order.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"}, "01001105", "01130923", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "攀枝花市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "攀枝花市商业银行");
            }
        }

        return null;

    }

    /**
     * 宜宾市商业银行卡交易
     */
    public static Map<String, Object> md214(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 543 to 549.
        if ((haseq && eq(matchNum, 543, 544, 545, 546, 547, 548, 549) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001106")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "宜宾市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "*bank_trade_balance"}, "01001106", "05101650", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "宜宾市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "宜宾市商业银行");
            }
        }

        return null;

    }

    /**
     * 自贡市商业银行卡交易
     */
    public static Map<String, Object> md215(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 550, 551 or 552.
        if ((haseq && eq(matchNum, 550, 551, 552) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001107")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "自贡市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "*bank_trade_ad_content_arr"}, "01001107",
                        "05101657", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "自贡市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "自贡市商业银行");
            }
        }

        return null;

    }

    /**
     * 达州市商业银行卡交易
     */
    public static Map<String, Object> md216(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 553.
        if ((haseq && eq(matchNum, 553) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001108")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "达州市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "bank_trade_balance"}, "01001108", "05101700", "MEIZUPAY", smsParams, "bank_trade_", null, headMap,
                        "", "达州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback has no card name, date or time field and adds bank_trade_typeinfo.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_typeinfo",
                                "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                                "bank_trade_balance"}, "01001108", "13211122", "MEIZUPAY", smsParams, "bank_trade_", null, headMap,
                        "", "达州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "达州市商业银行");
            }
        }

        return null;

    }

    /**
     * 乐山市商业银行卡交易
     */
    public static Map<String, Object> md217(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by any matchNum from 554 to 561.
        if ((haseq && eq(matchNum, 554, 555, 556, 557, 558, 559, 560, 561) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001109")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "乐山市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001109",
                        "05101715", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "乐山市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // The field list is the same as in the first call; only the template code differs,
                // so order alone decides which template wins.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001109",
                        "01131345", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "乐山市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "乐山市商业银行");
            }
        }

        return null;

    }

    /**
     * 泸州市商业银行卡交易
     */
    public static Map<String, Object> md218(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, but opened by matchNum 162 or 163, outside the 521 to 567 run the
        // other methods here use.
        if ((haseq && eq(matchNum, 162, 163) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001110")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "泸州市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                        "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, "01001110", "05101722", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "泸州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "泸州市商业银行");
            }
        }

        return null;

    }

    /**
     * 遂宁市商业银行卡交易
     */
    public static Map<String, Object> md219(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 562 to 566.
        if ((haseq && eq(matchNum, 562, 563, 564, 565, 566) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001111")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "遂宁市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001111",
                        "05101737", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "遂宁市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback repeats the first list without bank_trade_cardname.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001111", "15091514",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "遂宁市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "遂宁市商业银行");
            }
        }

        return null;

    }

    /**
     * 凉山州商业银行卡交易
     */
    public static Map<String, Object> md220(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 567.
        if ((haseq && eq(matchNum, 567) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001112")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "凉山州商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001112", "05101750", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "凉山州商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "凉山州商业银行");
            }
        }

        return null;

    }

// Bank trade rule parsers for banks 01001113 to 01001120. Each rule tries its own sets of
// field names in turn and records the bank's corporate name when nothing matches.
    /**
     * 01001113 玉溪市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001113(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		// Stays null unless a layout matches. A closed gate, a scene break and a full miss
		// therefore all return null.
		Map<String, Object> mapParam = null;
		// && binds tighter than ||, so this reads (haseq && eq(...) && !isExpress) ||
		// isUserMember. A member call enters whatever ruleId, haseq and isExpress hold. Any
		// regrouping changes which calls reach the parsers, in every rule of this class.
		if(haseq && eq(ruleId, 568,569) && !isExpress || isUserMember) {
			// Checked before any parse attempt, so a break leaves @CORP_NAME unset. Callers can
			// tell the null returns apart only by which key baseparseMap gained: ~sameSceneBreak,
			// @CORP_NAME, or neither when the gate was closed.
			if(sameSceneBreak(extractKeyInfo, "01001113")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// The field list, the second id and the bankname pair go together per attempt. The
			// first id is always the rule's own number, so the second id is what separates one
			// layout from another within a bank.
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" , "bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_moneytype" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,
					 "bank_trade_balance"  },
					"01001113", "05101755", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"玉溪市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "玉溪市商业银行" });
			// Written only after every layout has returned null, so the bank name still reaches
			// the caller when no fields came out.
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "玉溪市商业银行");
				return null;
			}
		}
		// Also null when the gate above was not passed, and in that case baseparseMap is left
		// untouched.
		return mapParam;
	}

    /**
     * 01001114 曲靖市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001114(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping as the other rules: isUserMember alone is enough to enter.
		if(haseq && eq(ruleId, 570) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001114")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// A single layout. Any other wording for this bank ends in the @CORP_NAME branch.
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" , "bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
					"01001114", "05121216", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"曲靖市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "曲靖市商业银行" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "曲靖市商业银行");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001115 石嘴山银行
     */
	public static Map<String, Object> parseBankTradeRule01001115(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 571) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001115")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Tried first, so a message that both layouts could read keeps this result.
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
					"01001115", "05121224", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"石嘴山银行卡交易", null, null, new String[] { "bank_trade_bankname", "石嘴山银行" });
			if (mapParam == null) {
				// Same as the first try plus the two *-marked fields. It is reached only when the
				// shorter list gave null.
				mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,  "*bank_trade_sidename" ,  "*bank_trade_typeinfo" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
						"01001115", "11271639", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"石嘴山银行卡交易", null, null, new String[] { "bank_trade_bankname", "石嘴山银行" });
				if (mapParam == null) {
					baseparseMap.put("@CORP_NAME", "石嘴山银行");
					return null;
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001116 库尔勒市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001116(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 572) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001116")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance"  },
					"01001116", "05121349", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"库尔勒市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "库尔勒市商业银行" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "库尔勒市商业银行");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001117 云南农信
     */
	public static Map<String, Object> parseBankTradeRule01001117(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 270, 271 and 272.
		if(haseq && eq(ruleId, 270,271,272) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001117")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// The trailing comma is ignored by Java, so this list holds just type and money. Being
			// the shortest and tried first, any message it matches never reaches the fuller
			// layouts below.
			mapParam = cm(smsContent, new String[] { "bank_trade_type" ,  "bank_trade_money" ,  },
					"01001117", "07170950", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
			if (mapParam == null) {
				mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_moneytype" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_warning"  },
						"01001117", "07171108", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
				if (mapParam == null) {
					mapParam = cm(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_creditmoney" ,  "*bank_trade_warning"  },
							"01001117", "07171139", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
					if (mapParam == null) {
						mapParam = cm(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
								 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_creditmoney" ,  "*bank_trade_warning"  },
								"01001117", "13281405", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
						if (mapParam == null) {
							mapParam = cm(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_time" ,  "bank_trade_cardnum" ,  "bank_trade_type" ,
									 "bank_trade_money" ,  "bank_trade_unit"  },
									"01001117", "13281230", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
							if (mapParam == null) {
								// Same field list as the 07171108 attempt. Only the second id
								// differs, so the two run as separate tries in this order.
								mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
										 "bank_trade_type" ,  "bank_trade_moneytype" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_warning"  },
										"01001117", "13291039", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
								if (mapParam == null) {
									// Reached only after all six layouts have returned null.
									baseparseMap.put("@CORP_NAME", "云南农信");
									return null;
								}
							}
						}
					}
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001118 河北农信
     */
	public static Map<String, Object> parseBankTradeRule01001118(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 573) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001118")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "*bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance"  },
					"01001118", "07171647", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"河北农信卡交易", null, null, new String[] { "bank_trade_bankname", "河北农信" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "河北农信");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001119 山东农信
     */
	public static Map<String, Object> parseBankTradeRule01001119(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 574, 575 and 576.
		if(haseq && eq(ruleId, 574,575,576) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001119")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Seven layouts follow in fixed order, and the first non-null result is returned.
			// Moving one earlier changes which result wins when more than one could match.
			mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit"  },
					"01001119", "07181552", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
			if (mapParam == null) {
				mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_currentbalance"  },
						"01001119", "07181606", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
				if (mapParam == null) {
					mapParam = cm(smsContent, new String[] { "bank_trade_date" ,  "bank_trade_sidename" ,  "bank_trade_cardnum" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_comments"  },
							"01001119", "07181626", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
					if (mapParam == null) {
						mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_time" ,  "bank_trade_type" ,
								 "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
								"01001119", "11211146", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
						if (mapParam == null) {
							// Same field list as the 11211146 attempt, kept as a separate try
							// under its own id.
							mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_time" ,  "bank_trade_type" ,
									 "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
									"01001119", "11251157", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
							if (mapParam == null) {
								// The 07181626 list plus bank_trade_ad_content_arr. It runs after
								// that shorter list has returned null.
								mapParam = cm(smsContent, new String[] { "bank_trade_date" ,  "bank_trade_sidename" ,  "bank_trade_cardnum" ,
										 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_comments" ,  "bank_trade_ad_content_arr"  },
										"01001119", "14021509", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
								if (mapParam == null) {
									mapParam = cm(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_typeinfo" ,  "bank_trade_money" ,
											 "bank_trade_unit" ,  "bank_trade_date" ,  "bank_trade_type" ,  "bank_trade_cardnum" ,  "bank_trade_ad_content_arr"  },
											"01001119", "14021536", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
											"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
									if (mapParam == null) {
										// Reached only after all seven layouts have returned null.
										baseparseMap.put("@CORP_NAME", "山东农信");
										return null;
									}
								}
							}
						}
					}
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001120 福建农信
     */
	public static Map<String, Object> parseBankTradeRule01001120(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 245 and 246.
		if(haseq && eq(ruleId, 245,246) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001120")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Nine layouts follow. Several share one field list and differ only in the second id.
			// The first non-null result is returned.
			mapParam = cm(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_cardnum" ,
					 "bank_trade_type" ,  "bank_trade_money"  },
					"01001120", "07211149", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
			if (mapParam == null) {
				mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_sidename" ,  "bank_trade_ad_content_arr"  },
						"01001120", "07211201", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
				if (mapParam == null) {
					mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
							"01001120", "07211416", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
					if (mapParam == null) {
						mapParam = cm(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
								 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
								"01001120", "07211614", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
						if (mapParam == null) {
							// Same field list as the 07211201 attempt.
							mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
									 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_sidename" ,  "bank_trade_ad_content_arr"  },
									"01001120", "11251438", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
							if (mapParam == null) {
								// Same field list as the first attempt (07211149).
								mapParam = cm(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_cardnum" ,
										 "bank_trade_type" ,  "bank_trade_money"  },
										"01001120", "14021700", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
								if (mapParam == null) {
									// Same field list as the 07211416 attempt.
									mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
											 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
											"01001120", "14021647", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
											"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
									if (mapParam == null) {
										// Same field list as the 07211614 attempt.
										mapParam = cm(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
												 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
												"01001120", "14021648", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
												"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
										if (mapParam == null) {
											// Like 07211201 but without the *-marked sidename. It
											// is tried last, so messages that the lists carrying
											// sidename can read never get here.
											mapParam = cm(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
													 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
													"01001120", "14021557", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
													"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
											if (mapParam == null) {
												// Reached only after all nine layouts have returned
												// null.
												baseparseMap.put("@CORP_NAME", "福建农信");
												return null;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return mapParam;
	}

    //四川农信
    public static Map<String, Object> md229(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
                                            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // Because && binds tighter than ||, doOnly alone opens this block even when haseq is
        // false, matchId is outside 164–185 or dynamicMatch is set. Without doOnly, all three
        // conditions must hold.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs = null;
			//验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            // The result of isvm is turned into text with "" +, so only a result that prints as
            // "false" skips parsing. A null result becomes "null" and parsing goes on.
            deftMap.put("deft", new String[] {"" + isvm(str, "四川农信", "", "")});
            String[] defString = deftMap.get("deft");

            // deftMap holds the entry put just above, so defString is not null here and only the
            // "false" text decides.
            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "四川农信");
            } else {
                // When sameSceneBreak returns true, only the "~sameSceneBreak" flag is set and rs
                // stays null. The caller then gets null and "@CORP_NAME" is not written.
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001121")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "四川农信" };
		            // Attempts run in a fixed order, and each is made only when all before it
		            // returned null. Moving one earlier lets it take messages a later template
		            // used to claim. All share the scene code "01001121" and the bank name in
		            // newKeys; only the second code and the field list differ.
		            rs = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
		                            "*bank_trade_warning", "bank_trade_balance" },
		                    "01001121", "07220900", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易", null, null, newKeys);
				            if(rs == null){
				                rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
				                        "bank_trade_type", "bank_trade_money", "bank_trade_unit" ,"bank_trade_typeinfo","bank_trade_ad_content_arr"},
				                       "01001121", "07220915", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易",null,null, newKeys);
				            	  if(rs == null){
				            		  rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
				            		          "bank_trade_channel", "bank_trade_type", "bank_trade_money", "bank_trade_unit","bank_trade_balance"},
				            		         "01001121", "13261040", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易",null,null, newKeys);

				            	  // Reached only when all three templates returned null. The bank
				            	  // name is then recorded even though null is returned.
				            	  if(rs == null){
				  					   returnMap.put("@CORP_NAME", "四川农信");
				  				   }

				            	}

				            }

            	}
            }
            // Null when the scene break fired, when the isvm text was "false", or when no template
            // matched.
            return rs;
        }

        // Gate not passed, so returnMap is left untouched.
        return null;
    }

    //江西农信
    public static Map<String, Object> md230(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
		// This uses the same id range 164–185 as md229, md232 and md233, so one matchId opens all
		// four. The isvm text check and each method's templates decide which bank claims the
		// message.
		if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185)
				&& !dynamicMatch || doOnly) {
	       Map<String, Object> rs = null;
			 //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            // Same text rule as in md229: only a result printing as "false" skips the templates.
            deftMap.put("deft", new String[] {"" + isvm(str, "江西农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "江西农信");
            }else{
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001122")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
	                String[] newKeys = new String[] { "bank_trade_bankname", "江西农信" };
					rs = cm(str,
							new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
									"bank_trade_warning", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
									"bank_trade_unit", "bank_trade_balance" },
							"01001122", "13261128", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null, null,
							newKeys);
					if (rs == null) {
						String[] fieldArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" };

						// Only this attempt passes a map in the slot the others leave null, and it
						// carries bank_trade_type set to "还贷款". The later attempts pass null
						// rather than this map.
						Map<String, String> newMap = new HashMap<String, String>();
						newMap.put("bank_trade_type", "还贷款");
						rs = cm(str, fieldArray, "01001122", "07211453", "MEIZUPAY", returnMap, "bank_trade_", newMap,
								map, "", "江西农信卡交易", null, null, newKeys);
						if (rs == null) {
							rs = cm(str,
									new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
											"bank_trade_type", "bank_trade_money", "bank_trade_unit" },
									"01001122", "07211511", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null,
									null, newKeys);
							if (rs == null) {
								rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
										"01001122", "13261118", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null, null,
										newKeys);
								if (rs == null) {
									rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date",
											"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
											"bank_trade_balance" }, "01001122", "13261129", "MEIZUPAY", returnMap, "bank_trade_", null, map, "",
											"江西农信卡交易", null, null, newKeys);
									if (rs == null) {
										rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
												"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit" },
												"01001122", "13261136", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null,
												null, newKeys);
										if (rs == null) {
											rs = cm(str,
													new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
															"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
															"bank_trade_unit" },
													"01001122", "13261143", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易",
													null, null, newKeys);
											// All seven templates returned null, so only the bank
											// name is recorded.
											if (rs == null) {
												returnMap.put("@CORP_NAME", "江西农信");
											}
										}
									}
								}
							}
						}
					}
				}

            }
            // Null on the scene break, on a "false" isvm text, or when all seven templates failed.
            return rs;
		}

        return null;
    }

    //江苏农信
    public static Map<String, Object> md231(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This method has its own id range 577–580 and no isvm check. Any text that passes the
        // gate goes straight to the scene check and the templates.
        if (haseq && eq(matchId, 577, 578, 579, 580) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            // The scene code "01001123" here must match the one passed to every cm call below.
            if(ParseUtilFinanceS.sameSceneBreak(map,"01001123")){
            	returnMap.put("~sameSceneBreak", "true");
            }else{
	            String[] newKeys = new String[] { "bank_trade_bankname", "江苏农信" };
	            rs1 = cm(str,
	                    new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_channel", "bank_trade_type",
	                           "bank_trade_money","bank_trade_unit"},
	                    "01001123", "07211652", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江苏农信卡交易", null, null, newKeys);
	            if(rs1 == null){
	            	 rs1 = cm(str, new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time",
	            			 "bank_trade_channel","bank_trade_sidenum","bank_trade_money","bank_trade_unit","bank_trade_type" },
	            			"01001123","07211662","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "江苏农信卡交易", null, null, newKeys);
	            	 if(rs1 == null){
		          		 rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" },
		                		"01001123","07211725","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "江苏农信卡交易", null, null, newKeys);
		          		 if(rs1 == null){
		                		   rs1 = cm(str, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
		                				  "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" }, "01001123", "15301632", "MEIZUPAY", returnMap,
		                				  "bank_trade_", null, map, "", "江苏农信卡交易", null, null, newKeys);
		                	   if(rs1 == null){
		                		   returnMap.put("@CORP_NAME", "江苏农信");
		              		}
			          	}

		              }
	            }
            }

            // rs1 is null on the scene break or when all four templates failed.
            return rs1;
        }

        return null;
    }

    //湖南农信
    public static Map<String, Object> md232(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This has the same gate as md229, and precedence again lets doOnly open it on its own.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            deftMap.put("deft", new String[] {"" + isvm(str, "湖南农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "湖南农信");
            } else {
                // The scene code "01001124" is shared by this check and all six templates.
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001124")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "湖南农信" };
		            rs1 = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
		                            "*bank_trade_balance","bank_trade_ad_content_arr"},
		                    "01001124", "07221151", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            if(rs1 == null){
		            	rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
	            				  "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
	            				  "*bank_trade_balance","bank_trade_ad_content_arr"}, "01001124", "13261158", "MEIZUPAY", returnMap,
	            				  "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            	if(rs1 == null){
		            		rs1 = cm(str, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
		            				"*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
		            				"*bank_trade_availablebalance","bank_trade_ad_content_arr" }, "01001124", "07221409", "MEIZUPAY",
		            				returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            		if(rs1 == null){
		            			rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
		            					"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
		            					"*bank_trade_balance","bank_trade_ad_content_arr" }, "01001124", "11271018", "MEIZUPAY",
		            					returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            			if(rs1 == null){
			            			rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
				            			  "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
				            			  "bank_trade_ad_content_arr"}, "01001124", "13261417", "MEIZUPAY", returnMap, "bank_trade_", null, map, "",
				            			  "湖南农信卡交易", null, null, newKeys);
			            			if(rs1 == null){
										rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
												"bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_ad_content_arr" }, "01001124", "15161517", "MEIZUPAY", returnMap,
												"bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
										// All six templates returned null, so the bank name is
										// recorded.
										if(rs1 == null){
		            				returnMap.put("@CORP_NAME", "湖南农信");
			            				}
			            			}
		            			}
		            		}
		            	}
		            }

                }
            }

            return rs1;
        }

        return null;
    }

    //吉林农信
    public static Map<String, Object> md233(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
                                            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This has the same shared id range and precedence as md229. Three templates are tried
        // below, in order.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            deftMap.put("deft", new String[] {"" + isvm(str, "吉林农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "吉林农信");
            } else {
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001125")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "吉林农信" };
		            rs1 = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "bank_trade_money", "bank_trade_unit", "bank_trade_balance","bank_trade_typeinfo" },
		                    "01001125", "07221438", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            if(rs1 == null){
		            	rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
		            			"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","*bank_trade_typeinfo"},
		            			"01001125", "11271115", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            	if(rs1 == null){
		            		rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
		            				"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","bank_trade_typeinfo" },
		            				"01001125", "13261449", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            		// All three templates returned null.
		            		if(rs1 == null){
		            			returnMap.put("@CORP_NAME", "吉林农信");
		            		}
		            	}
		            }

                }
            }

            return rs1;
        }

        return null;
    }

    //成都农商银行
    public static Map<String, Object> md234(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // Ids 581–583 open only this method among those here. As in md231, there is no isvm check.
        if (haseq && eq(matchId, 581, 582, 583) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            // The scene code "01001126" is used both for this check and for every template below.
            // Changing one without the others makes the break check and the parsing disagree.
            if(ParseUtilFinanceS.sameSceneBreak(map,"01001126")){
            	returnMap.put("~sameSceneBreak", "true");
            }else{
            String[] newKeys = new String[] { "bank_trade_bankname", "成都农商银行" };
            rs1 = cm(str,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance" },
                    "01001126", "10141014", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            if(rs1 == null){
            	 rs1 = cm(str, new String[] { "bank_trade_cardnum","*bank_trade_cardname", "bank_trade_date","bank_trade_time",
            			 "bank_trade_type", "bank_trade_money", "bank_trade_unit","bank_trade_currentbalance"},
            			 "01001126","11270958","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "成都农商银行卡交易", null, null, newKeys);
            	 if(rs1 == null){
            	    	 rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
            	    			 "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001126", "13241137", "MEIZUPAY", returnMap,
            	    			 "bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            	    	 if(rs1 == null){
            	    		 rs1 = cm(str, new String[] { "bank_trade_type", "bank_trade_month", "bank_trade_typeinfo",
            	    				"bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001126", "13241138", "MEIZUPAY", returnMap,
            	    				"bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            	    		 // All four templates returned null, so the bank name is recorded and
            	    		 // null is returned.
            	    		 if(rs1 == null){
            		    		 returnMap.put("@CORP_NAME", "成都农商银行");
            		    	 }
            	    	 }

            	}
            }
            }

            return rs1;
        }

        return null;
    }

/**
 * This class holds static entry points, one per bank, all with the same signature and shape. Each
 * checks the gate, checks for a same-scene break, then tries its templates in a fixed order and
 * returns the first non-null result. When none matches, it records the bank name in properties.
 */
    // Each bank's templates are tried in turn; when none matches, the bank name is recorded in properties.
    public static Map<String, Object> md235(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                  boolean force) throws Exception {
        // This stays null unless the gate is passed and a template call returns a value. Any
        // exception from sameSceneBreak or a template call propagates through the throws clause
        // and stops the chain. Later templates are then not tried, and "@CORP_NAME" is not
        // written.
        Map<String, Object> retMap = null;
        // Because && binds tighter than ||, this reads as ((haseq && the seqId check) &&
        // !hitCache) || force. force alone opens the block, even on a cache hit or while haseq is
        // false. Without force, all three must hold: haseq true, the check on seqId against 25 to
        // 32 passing, and hitCache false. When the block is skipped, the method returns null and
        // never touches properties, so no "@CORP_NAME" is written.
        if ((haseq && eq(seqId, 25, 26, 27, 28, 29, 30, 31, 32)) && !hitCache || force) {

            // This check runs before any template, using the same scene code "01001021" that every
            // call below passes. Keep these strings in step when changing the scene code.
            if(sameSceneBreak(params, "01001021")){
                // The break is recorded as the string "true" under "~sameSceneBreak", and the
                // method returns before "@CORP_NAME" could be set. The two keys therefore separate
                // an early break from a message that was tried against every template and matched
                // none.
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            // One pair is shared by every template of this bank: the key "bank_trade_bankname" and
            // the bank name. It is built once, so all calls below receive the same array instance.
            String[] businessId = new String[]{"bank_trade_bankname","花旗银行"};
            // Templates are tried strictly in this order, and the first non-null result wins. Each
            // later call runs only while retMap is still null, so reordering changes which
            // template answers a body that more than one of them would accept.
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_date",
                            "bank_trade_money",
                            "bank_trade_moneytype",
                            "bank_trade_type",
                            "bank_trade_ad_content_arr",
                    },
                    "01001021",
                    "13201540",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "花旗银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                // This second attempt runs only when the first returned null. Unlike the first,
                // its field list starts with the card fields and carries "*" on the date and time
                // names. Those names are passed with the "*" as it stands.
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_cardname",
                                "*bank_trade_date",
                                "*bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_ad_content_arr",
                        },
                        "01001021",
                        "13201522",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "花旗银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This is reached only after every template returned null. The bank name goes
                    // into properties under "@CORP_NAME" while the method still returns null. A
                    // match, a same-scene break or a skipped gate all leave this key unset.
                    properties.put("@CORP_NAME","花旗银行");
                }
            }
        }
        // null comes back in three cases: the gate was not passed, the same-scene break fired, or
        // no template matched. Only the entries in properties tell the last two apart.
        return retMap;

    }

    /**
     * This method follows the same pattern as md235, for scene code "01001127" and its bank. It
     * tries nine templates in a fixed order, and the gate accepts seqId 323 or 324 when haseq is
     * set and the cache was not hit.
     */
    public static Map<String, Object> md236(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                             boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force alone opens the block. Without force, haseq, the
        // check on seqId against 323 and 324, and !hitCache must all hold.
        if ((haseq && eq(seqId, 323, 324)) && !hitCache || force) {

            // The scene code here must equal the one passed to every template call in this method.
            // A break returns null before any template and leaves "@CORP_NAME" unset.
            if(sameSceneBreak(params, "01001127")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            // All nine template calls below share this single pair.
            String[] businessId = new String[]{"bank_trade_bankname","包商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_money",
                            "bank_trade_moneytype",
                            "bank_trade_ad_content_arr",
                    },
                    "01001127",
                    "11261704",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "包商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                // This call passes the same field list as the call above. Only the template id
                // differs, "11261706" instead of "11261704", so both ids are tried in turn, and
                // the earlier one wins when both would return a value.
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_date",
                                "bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_money",
                                "bank_trade_moneytype",
                                "bank_trade_ad_content_arr",
                        },
                        "01001127",
                        "11261706",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "包商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_typeinfo",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                            },
                            "01001127",
                            "13281456",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "包商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_owner",
                                        "bank_trade_date",
                                        "bank_trade_time",
                                        "bank_trade_sidenum",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                        "bank_trade_type",
                                },
                                "01001127",
                                "13281451",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "包商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_sidename",
                                            "bank_trade_date",
                                            "bank_trade_time",
                                            "bank_trade_cardnum",
                                            "bank_trade_type",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                    },
                                    "01001127",
                                    "13281417",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "包商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                // This field list is identical to the call before it, which uses
                                // template "13281417". Only the template id "13281420" differs,
                                // and this one runs only when that one returned null.
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_sidename",
                                                "bank_trade_date",
                                                "bank_trade_time",
                                                "bank_trade_cardnum",
                                                "bank_trade_type",
                                                "bank_trade_money",
                                                "bank_trade_unit",
                                        },
                                        "01001127",
                                        "13281420",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "包商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_cardnum",
                                                    "bank_trade_date",
                                                    "bank_trade_time",
                                                    "bank_trade_sidename",
                                                    "bank_trade_type",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                            },
                                            "01001127",
                                            "13281439",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "包商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        // This list is the only one in this method with "*" on a
                                        // field name, "bank_trade_balance". The name is passed
                                        // with the prefix as it stands.
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_cardname",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_moneytype",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                        "*bank_trade_balance",
                                                },
                                                "01001127",
                                                "17281649",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "包商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_owner",
                                                            "bank_trade_cardnum",
                                                            "bank_trade_date",
                                                            "bank_trade_time",
                                                            "bank_trade_sidename",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                    },
                                                    "01001127",
                                                    "17281656",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "包商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                // This is reached after all nine templates returned
                                                // null. The bank name is recorded under
                                                // "@CORP_NAME", and the method still returns null.
                                                properties.put("@CORP_NAME","包商银行");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return retMap;
    }

    /**
     * This method follows the same pattern as md235, for scene code "01001128" and its bank. Its
     * ten templates are tried in order, and the gate covers seqId 325 to 334 when haseq is set and
     * the cache was not hit.
     */
    public static Map<String, Object> md237(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                                  boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force bypasses the haseq, seqId and hitCache checks
        // entirely.
        if ((haseq && eq(seqId, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334)) && !hitCache || force) {

            // This scene code must match the "01001128" passed to every template call below. On a
            // break, "~sameSceneBreak" is set and no template runs.
            if(sameSceneBreak(params, "01001128")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            String[] businessId = new String[]{"bank_trade_bankname","上海农商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_moneytype",
                            "bank_trade_money",
                            "bank_trade_unit",
                            "bank_trade_ad_content_arr",
                    },
                    "01001128",
                    "11261418",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "上海农商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_date",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_ad_content_arr",
                        },
                        "01001128",
                        "11271632",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "上海农商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This differs from the later call with template "13301455" only by the extra
                    // "*bank_trade_typeinfo" at the end. Because this call comes first, it is
                    // tried before that shorter list.
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_cardnum",
                                    "bank_trade_date",
                                    "bank_trade_type",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                                    "*bank_trade_typeinfo",
                            },
                            "01001128",
                            "11271656",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "上海农商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_cardnum",
                                        "bank_trade_date",
                                        "bank_trade_type",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                },
                                "01001128",
                                "13301455",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "上海农商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_sidename",
                                            "bank_trade_cardnum",
                                            "bank_trade_type",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                            "bank_trade_warning",
                                    },
                                    "01001128",
                                    "13301415",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "上海农商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                // This field list is identical to the one passed with template
                                // "11271632" above. Only the template id differs, so this runs
                                // only when that earlier attempt returned null.
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_cardnum",
                                                "bank_trade_date",
                                                "bank_trade_type",
                                                "bank_trade_moneytype",
                                                "bank_trade_money",
                                                "bank_trade_ad_content_arr",
                                        },
                                        "01001128",
                                        "13301354",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "上海农商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    // Here "bank_trade_typeinfo" has no "*", while the earlier
                                    // call with template "11271656" passes "*bank_trade_typeinfo".
                                    // Apart from that prefix, the two lists are the same.
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_cardnum",
                                                    "bank_trade_date",
                                                    "bank_trade_type",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                                    "bank_trade_typeinfo",
                                            },
                                            "01001128",
                                            "13301147",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "上海农商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        // This field list is identical to the first call of this
                                        // method, template "11261418". This one is reached only
                                        // after every call in between returned null.
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_moneytype",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                        "bank_trade_ad_content_arr",
                                                },
                                                "01001128",
                                                "13301151",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "上海农商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_cardname",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                            "bank_trade_ad_content_arr",
                                                    },
                                                    "01001128",
                                                    "13301159",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "上海农商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                // This is the last and longest template for this
                                                // bank. It has ten field names, two of them with a
                                                // leading "*".
                                                retMap = cm(
                                                        cleanMessageBody,
                                                        new String[]{
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_type",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "*bank_trade_sidenum",
                                                                "*bank_trade_sidename",
                                                                "bank_trade_typeinfo",
                                                                "bank_trade_balance",
                                                                "bank_trade_ad_content_arr",
                                                        },
                                                        "01001128",
                                                        "16271624",
                                                        "MEIZUPAY",
                                                        properties,
                                                        "bank_trade_",
                                                        null,
                                                        params,
                                                        "",
                                                        "上海农商银行卡交易",
                                                        (String[][]) null,
                                                        (String[][]) null,
                                                        businessId
                                                );
                                                if(retMap == null){
                                                    // This is reached after all ten templates returned
                                                    // null. The bank name goes into properties under
                                                    // "@CORP_NAME", and null is returned.
                                                    properties.put("@CORP_NAME","上海农商银行");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return retMap;
    }

    /**
     * This method follows the same pattern as md235, for scene code "01001129" and its bank. It
     * has eleven templates, and the gate covers seqId 198 to 200 when haseq is set and the cache
     * was not hit.
     */
    public static Map<String, Object> md238(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                                   boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force alone enters the block, regardless of haseq and
        // hitCache.
        if ((haseq && eq(seqId, 198, 199, 200)) && !hitCache || force) {

            // This scene code is the same string as in every template call below and must change
            // together with them.
            if(sameSceneBreak(params, "01001129")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            String[] businessId = new String[]{"bank_trade_bankname","广州农商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_moneytype",
                            "bank_trade_money",
                            "bank_trade_unit",
                    },
                    "01001129",
                    "11251429",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "广州农商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_cardname",
                                "bank_trade_date",
                                "bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_unit",
                        },
                        "01001129",
                        "13231424",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "广州农商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This field list is identical to the first call, template "11251429". Only
                    // the id "13231425" differs, and it is tried only when the first returned
                    // null.
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_cardnum",
                                    "bank_trade_date",
                                    "bank_trade_time",
                                    "bank_trade_type",
                                    "bank_trade_moneytype",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                            },
                            "01001129",
                            "13231425",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "广州农商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_cardnum",
                                        "bank_trade_cardname",
                                        "bank_trade_date",
                                        "bank_trade_type",
                                        "bank_trade_moneytype",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                        "bank_trade_ad_content_arr",
                                },
                                "01001129",
                                "13231426",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "广州农商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            // This field list is identical to the call above with template
                            // "13231426". Only the id "13240935" differs.
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_cardnum",
                                            "bank_trade_cardname",
                                            "bank_trade_date",
                                            "bank_trade_type",
                                            "bank_trade_moneytype",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                            "bank_trade_ad_content_arr",
                                    },
                                    "01001129",
                                    "13240935",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "广州农商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_sidename",
                                                "bank_trade_date",
                                                "bank_trade_time",
                                                "bank_trade_cardnum",
                                                "bank_trade_money",
                                                "bank_trade_unit",
                                                "bank_trade_type",
                                                "*bank_trade_comments",
                                        },
                                        "01001129",
                                        "13240941",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "广州农商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    // This list differs from the one just before it, template
                                    // "13240941", only in "bank_trade_comments" having no "*". The
                                    // earlier call is tried first.
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_sidename",
                                                    "bank_trade_date",
                                                    "bank_trade_time",
                                                    "bank_trade_cardnum",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                                    "bank_trade_type",
                                                    "bank_trade_comments",
                                            },
                                            "01001129",
                                            "13240957",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "广州农商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                },
                                                "01001129",
                                                "13241005",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "广州农商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            // This field list is identical to the second call,
                                            // template "13231424". Only the id "13241011" differs,
                                            // and it runs only after all calls in between returned
                                            // null.
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_cardnum",
                                                            "bank_trade_cardname",
                                                            "bank_trade_date",
                                                            "bank_trade_time",
                                                            "bank_trade_type",
                                                            "bank_trade_moneytype",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                    },
                                                    "01001129",
                                                    "13241011",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "广州农商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                retMap = cm(
                                                        cleanMessageBody,
                                                        new String[]{
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_time",
                                                                "bank_trade_type",
                                                                "bank_trade_moneytype",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "bank_trade_balance",
                                                                "bank_trade_ad_content_arr",
                                                        },
                                                        "01001129",
                                                        "16281628",
                                                        "MEIZUPAY",
                                                        properties,
                                                        "bank_trade_",
                                                        null,
                                                        params,
                                                        "",
                                                        "广州农商银行卡交易",
                                                        (String[][]) null,
                                                        (String[][]) null,
                                                        businessId
                                                );
                                                if(retMap == null){
                                                    // This is the last template for this bank.
                                                    // "*bank_trade_comments" is passed with the prefix
                                                    // as it stands.
                                                    retMap = cm(
                                                            cleanMessageBody,
                                                            new String[]{
                                                                    "bank_trade_owner",
                                                                    "bank_trade_date",
                                                                    "bank_trade_time",
                                                                    "bank_trade_cardnum",
                                                                    "bank_trade_type",
                                                                    "bank_trade_money",
                                                                    "bank_trade_unit",
                                                                    "*bank_trade_comments",
                                                            },
                                                            "01001129",
                                                            "16281650",
                                                            "MEIZUPAY",
                                                            properties,
                                                            "bank_trade_",
                                                            null,
                                                            params,
                                                            "",
                                                            "广州农商银行卡交易",
                                                            (String[][]) null,
                                                            (String[][]) null,
                                                            businessId
                                                    );
                                                    if(retMap == null){
                                                        // This is reached after all eleven templates
                                                        // returned null. The bank name is recorded under
                                                        // "@CORP_NAME", and the method returns null.
                                                        properties.put("@CORP_NAME","广州农商银行");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in the other methods, null here means the gate was not passed, a same-scene break
        // occurred, or no template matched. Only properties show which of the last two happened.
        return retMap;
    }

    /**
     * Returns null both when the guard fails and when no template yields a result. The caller can
     * tell these apart only by what was written to social1.
     */
    public static Map<String, Object> md239(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // Java binds && before ||, so this reads (haseq && eq(size, 584) && !regCheck) ||
        // parseDefault. parseDefault alone enters the block even when haseq is false or regCheck
        // is true.
        if (haseq && (eq(size, 584) && !regCheck) || parseDefault) {
        	// This check runs before any template attempt, so a break leaves only
        	// "~sameSceneBreak" in social1 and never "@CORP_NAME".
        	if(sameSceneBreak(ent, "01001130")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            String corpName = "鄞州银行";
            String fieldName = "bank_trade_bankname";
            // Passed as the last argument to every cm call in this method. It pairs the bank-name
            // field with its value, here {"bank_trade_bankname", "鄞州银行"}.
            String[] strings = {fieldName, corpName};
            // Only the first attempt receives these defaults. The second passes null, so
            // "bank_trade_type" is not preset there.
            Map<String, String> defaults = new HashMap<String, String>();
            defaults.put("bank_trade_type", "消费");
            // The title argument is corpName + "卡交易", which gives "鄞州银行卡交易".
            Map<String, Object> parsedT0object = cm(
                    msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname",
                            "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_balance",
                            "bank_trade_ad_content_arr", },
                    "01001130",
                    "13301607",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    defaults, ent, "", corpName + "卡交易", null, null, strings);

            // Attempts run in order and the first non-null result wins. Moving a template
            // therefore changes which one is used when several could fit the same message.
            if (parsedT0object != null) {
                return parsedT0object;
            }

            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidename", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr" }, "01001130", "17271526",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after every attempt returned null.
            social1.put("@CORP_NAME", "鄞州银行");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md24(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // Same precedence as in md239: parseDefault enters regardless of haseq, size and regCheck.
        if (haseq && ((eq(size, 139) && !regCheck)) || parseDefault) {
            // Each value is a string array whose first element is the isvm result turned into text
            // by + "". That is why the gate below compares it against "false".
            Map<String, String[]> matched = new HashMap<String, String[]>();
            //特殊：短信没有其他特征不能解析
            matched.put("deft", new String[] { isvm(msg, "归还贷款", "", "") + "" });
            //判断逻辑
            matched.put("k_guihuan", new String[] { isvm(msg, "贷款归还后", "", "") + "", "deft" });
            matched.put("k_huoqi", new String[] { isvm(msg, "活期转出", "", "") + "", "deft" });
            // Always non-null here, because "deft" was put just above.
            String[] deftRegIg = matched.get("deft");
            // This gate runs before sameSceneBreak. A message that fails it gets "@CORP_NAME" set
            // and never reaches the "~sameSceneBreak" path.
            if (deftRegIg != null && "false".equals(deftRegIg[0])) {
                social1.put("@CORP_NAME", "浦发银行");
                return null;
            }

            if(sameSceneBreak(ent, "01017015")){
                social1.put("~sameSceneBreak", "true");
                return null;
            }

            // Both branches use the title corpName + "贷款还款", which gives "浦发银行贷款还款".
            String corpName = "浦发银行";
            String fieldName = "bank_loanrepayment_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            if (ivm(matched, "k_guihuan")) {//贷款归还
                Map<String, Object> parsedT0object = cm(
                        msg,
                        new String[] { "bank_loanrepayment_replydate",
                                "bank_loanrepayment_money",
                                "bank_loanrepayment_unit",
                                "bank_loanrepayment_creditmoney" },
                        "01017015",
                        "07101713",
                        "MEIZUPAY",
                        social1,
                        "bank_loanrepayment_",
                        null, ent, "", corpName + "贷款还款", null, null, strings);
                if (parsedT0object != null) {
                    return parsedT0object;
                }
            }

            // This is not an else. When the first branch's cm returns null, this branch is still
            // tried if its own key matched.
            if (ivm(matched, "k_huoqi")) {//活期转出
                Map<String, Object> parsedT0object = cm(
                        msg,
                        new String[] { "bank_loanrepayment_cardnum",
                                "bank_loanrepayment_replytime",
                                "bank_loanrepayment_moneytype",
                                "bank_loanrepayment_money",
                                "bank_loanrepayment_balance" },
                        "01017015",
                        "07111210",
                        "MEIZUPAY",
                        social1,
                        "bank_loanrepayment_",
                        null, ent, "", corpName + "贷款还款", null, null, strings);
                if (parsedT0object != null) {
                    return parsedT0object;
                }
            }

            // Reached when neither branch applied or every cm call that ran returned null.
            social1.put("@CORP_NAME", "浦发银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md240(Map<String, String> ent,
            String msg, HashMap<String, String> social1,
            Map<String, String> fY_Para_Map, Map<String, String> smspdu, int size,
            boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, size must be one of the eleven values 273 to 283. parseDefault
        // bypasses this test.
        if (haseq &&
                (eq(size, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283) && !regCheck) || parseDefault) {
            // Breaks out before any attempt, so "@CORP_NAME" is not set in this case.
            if(sameSceneBreak(ent, "01001131")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            Map<String, Object> parsedT0object;
            String corpName = "杭州银行";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //杭州银行卡交易通知
            parsedT0object =  cm(
                    msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname",
                            "bank_trade_date", "*bank_trade_time",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_typeinfo",
                            "bank_trade_balance", "bank_trade_ad_content_arr" },
                    "01001131",
                    "11251706",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", }, "01001131",
                            "13281155", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_ad_content_arr", }, "01001131", "13281109",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next use identical field lists and differ only in the second
            // id. Their order decides which one wins when both could match.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_overdraft",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001131", "13281023", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_overdraft",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001131", "13281033", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next also share the same field list, so again only their order
            // separates them.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001131", "13281041",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001131", "13281043",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001131", "17291105",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all eight attempts returned null.
            social1.put("@CORP_NAME", "杭州银行");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md241(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, only size 585 enters. parseDefault enters regardless.
        if (haseq && ((eq(size, 585) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001132")){
            	social1.put("~sameSceneBreak", "true");
                return null;
            }

            String corpName = "青海农信";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            Map<String, Object> parsedT0object = cm(
                    msg,
                    new String[] { "bank_trade_cardname",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_balance",
                            "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001132",
                    "14031137",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    null, ent, "", corpName + "卡交易", null, null, strings);
            // The first two attempts use the same field list with different second ids
            // ("14031137", then "14031142"). The earlier one takes precedence.
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_balance", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001132", "14031142",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "*bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001132", "14031145",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_typeinfo",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001132", "14031216",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001132", "14031223", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "*bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001132", "15261355",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all six attempts returned null.
            social1.put("@CORP_NAME", "青海农信");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md242(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, size must be 47 or 48.
        if (haseq && ((eq(size, 47, 48) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001133")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}

            String corpName = "新疆农信";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            Map<String, Object> parsedT0object;
            // This attempt and the third share one field list and differ only in the id
            // ("11211157" versus "15301431"). The attempt in between can still claim a message
            // first.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "*bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "*bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001133", "11211157",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_date",
                            "bank_trade_time", "bank_trade_typeinfo",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit" }, "01001133",
                    "15301402", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "*bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "*bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001133", "15301431", "MEIZUPAY", social1, "bank_trade_", null, ent, "",
                    corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all three attempts returned null.
            social1.put("@CORP_NAME", "新疆农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md243(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, only size 201 enters.
        if (haseq && ((eq(size, 201) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001134")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            // Eight attempts follow, all under scene id "01001134" with title "北京农商银行卡交易". The
            // first non-null result is returned.
            Map<String, Object> parsedT0object;
            String corpName = "北京农商银行";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};

            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_balance", "bank_trade_unit",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "11211216", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance"
            },
                    "01001134", "11261400", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_balance"
            },
                    "01001134", "01061345", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Has the same field list as the attempt with id "15161642" further down. This one is
            // tried first.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"
            },
                    "01001134", "13231130", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_typeinfo", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_balance", "bank_trade_ad_content_arr"
            },
                    "01001134", "13231137", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"
            },
                    "01001134", "15161642", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next have identical field lists ("15171011", then "15171013"),
            // so the earlier one wins whenever both fit.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_type", "bank_trade_serialnum",
                    "bank_trade_warning", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_date", "bank_trade_time",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "15171011", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_type", "bank_trade_serialnum",
                    "bank_trade_warning", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_date", "bank_trade_time",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "15171013", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after every attempt returned null.
            social1.put("@CORP_NAME", "北京农商银行");
            return null;
        }

        return null;
    }

	public static Map<String, Object> md244(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // The method proceeds when isParsered is true, or when haseq is true, matched is one of 43
        // to 46 as tested by eq, and ischecksubsid is false. For example, with haseq true and
        // ischecksubsid false, matched 44 goes on and matched 47 returns null. Because haseq is
        // tested first, eq is not called while haseq is false.
        if ((!haseq || (!eq(matched, 43, 44, 45, 46) || ischecksubsid)) && !isParsered) {
            return null;
        }

        // The id "01001135" here must stay equal to the scene id passed to every cm call below. On
        // a break, only the "~sameSceneBreak" marker is written and @CORP_NAME is left unset.
        if (sameSceneBreak(sceneMap, "01001135")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // The first element is a field name sharing the "bank_trade_" prefix passed to cm. The
        // second is the bank label, and the same array goes to every attempt.
        String[] bankName = {"bank_trade_bankname", "广西农信"};
        // Attempts run strictly in order, and a later template is reached only when every earlier
        // one returned null. Moving a call can change which field list wins for a message that
        // more than one template accepts.
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_channel",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "*bank_trade_typeinfo"}, "01001135", "11211228", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_channel",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "*bank_trade_typeinfo"}, "01001135", "11211524", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // From here the field list is shorter and ends at bank_trade_unit, so these templates
        // yield neither time nor balance keys.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit"}, "01001135", "13301039", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit"}, "01001135", "13300945", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This is reached only after all four attempts returned null. It tags the sender so the
        // caller still gets a corporation name with the null result.
        destMap.put("@CORP_NAME", "广西农信");
        return null;
    }

	public static Map<String, Object> md245(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This uses the same gate as md244 with a single accepted code, 586.
        if ((!haseq || (!eq(matched, 586) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001136")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "贵州农信"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_serialnum", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"}, "01001136",
                "11211231", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "贵州农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "贵州农信");
        return null;
    }

	public static Map<String, Object> md246(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        if ((!haseq || (!eq(matched, 587) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001137")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // Both attempts below use the same fields and differ only in the template id and in
        // whether balance carries the "*" prefix.
        String[] bankName = {"bank_trade_bankname", "甘肃信合"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_balance"}, "01001137", "11211337", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "甘肃信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "bank_trade_balance"}, "01001137", "17251601", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "甘肃信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "甘肃信合");
        return null;
    }

	public static Map<String, Object> md247(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the four codes 588 to 591.
        if ((!haseq || (!eq(matched, 588, 589, 590, 591) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001138")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "内蒙古农村信用社"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "*bank_trade_time",
                        "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_balance"}, "01001138", "11211348", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "内蒙古农村信用社卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This fallback drops cardname and moneytype and has no "*" prefixed fields, so it runs
        // only after the looser first template returned null.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001138", "14021120",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "内蒙古农村信用社卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "内蒙古农村信用社");
        return null;
    }

	public static Map<String, Object> md248(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 592 to 594.
        if ((!haseq || (!eq(matched, 592, 593, 594) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001139")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "黑龙江农信"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001139", "11211412",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"}, "01001139", "12201059",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // The last two templates share an identical field list and differ only in their template
        // ids.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001139", "14031125", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001139", "14031134", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "黑龙江农信");
        return null;
    }

	public static Map<String, Object> md249(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        if ((!haseq || (!eq(matched, 595, 596, 597) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001140")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "泰安市商业银行"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001140",
                "11211446", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "泰安市商业银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This field list starts with bank_trade_sidename and puts the card number fourth. It is
        // tried only after the first list returned null.
        parsedMap = cm(reg,
                new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001140", "14131610",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "泰安市商业银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "泰安市商业银行");
        return null;
    }

	public static Map<String, Object> md25(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // The accepted codes here are the ten values 140 to 149.
        if ((!haseq || (!eq(matched, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149) || ischecksubsid))
                && !isParsered) {
            return null;
        }

        Map<String, String[]> melifaList = new HashMap<String, String[]>();
        // The flag is stored as the string form of the isvm result inside a one-element array. The
        // check below therefore compares against the text "false", not a boolean.
        melifaList.put("deft", new String[]{"" + isvm(reg, "合同下贷款", "", "")});
        // Besides its own flag, this entry carries "deft" as a second element. ivm receives the
        // whole map and looks the entry up by the "k_koushou" key.
        melifaList.put("k_koushou", new String[]{"" + isvm(reg, "成功扣收", "", ""), "deft"});

        // messages without the default keyword belong to this bank but are not parsed here
        String[] deftValue = melifaList.get("deft");
        // This check runs before the scene check. A message whose default flag is "false"
        // therefore only gets @CORP_NAME and never writes ~sameSceneBreak.
        if (deftValue != null && "false".equals(deftValue[0])) {
            destMap.put("@CORP_NAME", "北京银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01017022")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // Loan repayment results use the "bank_loanrepayment_" prefix and scene "01017022", unlike
        // the card-trade methods in this class.
        String[] bankName = {"bank_loanrepayment_bankname", "北京银行"};
        Map<String, Object> parsedMap;
        // The two attempts share the same ivm guard and differ only in the template ids "07171427"
        // and "13271536". The second is reached only when the first is skipped or returned null.
        if (ivm(melifaList, "k_koushou")) {
            parsedMap = cm(reg,
                    new String[]{"bank_loanrepayment_contractnum", "bank_loanrepayment_replydate",
                            "bank_loanrepayment_cardnum", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                            "bank_loanrepayment_unit"}, "01017022", "07171427", "MEIZUPAY", destMap,
                    "bank_loanrepayment_", null, sceneMap, "", "北京银行贷款还款", (String[][]) null,
                    (String[][]) null, bankName);
            if (parsedMap != null) {
                return parsedMap;
            }
        }
        if (ivm(melifaList, "k_koushou")) {
            parsedMap = cm(reg,
                    new String[]{"bank_loanrepayment_contractnum", "bank_loanrepayment_replydate",
                            "bank_loanrepayment_cardnum", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                            "bank_loanrepayment_unit"}, "01017022", "13271536", "MEIZUPAY", destMap,
                    "bank_loanrepayment_", null, sceneMap, "", "北京银行贷款还款", (String[][]) null,
                    (String[][]) null, bankName);
            if (parsedMap != null) {
                return parsedMap;
            }
        }
        // This line is also reached when ivm rejects "k_koushou", in which case neither template
        // is tried.
        destMap.put("@CORP_NAME", "北京银行");
        return null;
    }

	public static Map<String, Object> md250(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 284 to 287.
        if ((!haseq || (!eq(matched, 284, 285, 286, 287) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001141")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "东莞农商银行"};
        // These field lists end with bank_trade_ad_content_arr, except the last attempt, which
        // instead adds date and time.
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_type", "bank_trade_typeinfo",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"},
                "01001141", "11251459", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"}, "01001141", "11291022",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_type", "bank_trade_typeinfo",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"},
                "01001141", "13221058", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit"}, "01001141", "13221225",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "东莞农商银行");
        return null;
    }

	public static Map<String, Object> md251(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 598 to 600.
        if ((!haseq || (!eq(matched, 598, 599, 600) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001142")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "陕西信合"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance",
                        "*bank_trade_sidenum", "*bank_trade_sidename"}, "01001142", "11251509", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance",
                        "*bank_trade_sidenum", "*bank_trade_sidename"}, "01001142", "13291538", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This list adds bank_trade_channel and "*bank_trade_comments" and has no balance field.
        // The next list is the only one here with bank_trade_fee.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_channel",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_sidenum", "*bank_trade_comments"}, "01001142", "17281416", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_fee",
                        "bank_trade_sidenum"}, "01001142", "17290944", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This is reached only when all four templates returned null.
        destMap.put("@CORP_NAME", "陕西信合");
        return null;
    }

/**
 * Each mdNNN method handles one bank. It tries its templates in order and returns the first
 * non-null map. A null return means either a scene break or that no template matched, and the
 * caller tells them apart by the keys written into params.
 */
	/**
	 * 华融湘江银行解析
	 */
	public static Map<String, Object> md252(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// && binds tighter than ||, so this reads (haseq && eq(...) && !devMode) || isMms. An MMS
		// enters whatever haseq, nodeId or devMode are.
		if (haseq && eq(nodeId, 335, 336, 337, 338, 339) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001143")) {
				// When a break is reported, no template is tried and this flag is the only trace.
				// The caller's params map is changed in place.
				params.put("~sameSceneBreak", "true");
				return null;
			}

			// autoProduct and fixedValues are null in every call in this class.
			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			// This pairs the output key with the fixed bank name. The same array goes unchanged to
			// every template of this bank.
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "华融湘江银行"};

			Map<String, Object> result = null;

			final String[] field7 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" };
			// The scene code here must match the one given to sameSceneBreak above. A non-null map
			// ends the method, so later templates run only when this one yields null. Reordering
			// the calls changes which template wins when more than one could fit.
			result = cm(smsBody, field7, "01001143", "11251548", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field12 = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_creditmoney" };
			result = cm(smsBody, field12, "01001143", "13281612", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_date", "bank_trade_time",
					"bank_trade_sidebank", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_unit", "bank_trade_comments" };
			// This is the last template. If it also yields null, @CORP_NAME is written to params
			// before null is returned, which marks a no-match apart from a scene break. An
			// exception from any call propagates and skips that write.
			result = cm(smsBody, field15, "01001143", "13281621", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","华融湘江银行");return null;
		}else{
			// Messages that fail the entry check return null and leave params untouched.
			return null;
		}

	}

	/**
	 * 邯郸银行解析
	 */
	public static Map<String, Object> md253(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// The entry rule is the same as in md252, so an MMS enters here too, whatever nodeId is.
		if (haseq && eq(nodeId, 601, 602) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001144")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "邯郸银行"};

			Map<String, Object> result = null;

			final String[] field8 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" };
			// There is only one template here, so its map is returned as is or @CORP_NAME is set.
			result = cm(smsBody, field8, "01001144", "11251629", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "邯郸银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","邯郸银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 江南银行解析
	 */
	public static Map<String, Object> md254(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// With isMms true, every bank method in this class passes the entry check. Only the order
		// of the caller's calls and sameSceneBreak decide which bank answers.
		if (haseq && eq(nodeId, 603, 604, 605) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001145")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "江南银行"};

			Map<String, Object> result = null;

			// field10, field13, field14 and field15 hold the same keys and differ only in the
			// template code passed with them. Each is a separate array, so editing one leaves the
			// others as they are.
			final String[] field10 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field10, "01001145", "11261007", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field13 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field13, "01001145", "13271606", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field14, "01001145", "13271609", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field15, "01001145", "13271610", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field16 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" };
			// This list is the shared one without bank_trade_ad_content_arr, tried last.
			result = cm(smsBody, field16, "01001145", "17281705", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","江南银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 顺德农商解析
	 */
	public static Map<String, Object> md255(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 23, 24) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001146")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "顺德农商银行"};

			Map<String, Object> result = null;

			// field8 and field9 are identical, and only the template code differs. The first key
			// is bank_trade_cardname rather than bank_trade_cardnum.
			final String[] field8 = new String[] { "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field8, "01001146", "11261030", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field9 = new String[] { "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field9, "01001146", "11271142", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// bank_trade_owner takes the first slot that the two lists above give to
			// bank_trade_cardname.
			final String[] field10 = new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field10, "01001146", "16281207", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","顺德农商银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 南充商业银行解析
	 */
	public static Map<String, Object> md256(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 49, 50) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001147")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "南充商业银行"};

			Map<String, Object> result = null;

			// bank_trade_warning sits between the unit and the balance here, so this list's order
			// differs from the lists that follow.
			final String[] field9 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_warning", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field9, "01001147", "11261057", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// field12 and field13 are identical lists sent with different template codes.
			// bank_trade_cardnum comes after the channel, not first.
			final String[] field12 = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field12, "01001147", "13271631", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field13 = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field13, "01001147", "13271632", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field15, "01001147", "17281738", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","南充商业银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 西安银行解析
	 */
	public static Map<String, Object> md257(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 606, 607) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001148")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "西安银行"};

			Map<String, Object> result = null;

			// Both lists of this bank have no bank_trade_time key.
			final String[] field7 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field7, "01001148", "11261735", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "西安银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This matches field7 except for the extra *bank_trade_fee before the balance.
			final String[] field8 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "*bank_trade_fee", "bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field8, "01001148", "11271658", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "西安银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","西安银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 浙江泰隆商业银行解析
	 */
	public static Map<String, Object> md258(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 608, 609, 610, 611, 612) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001149")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "浙江泰隆商业银行"};

			Map<String, Object> result = null;

			// field11 and field14 are identical and differ only in the template code.
			final String[] field11 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance",
					"*bank_trade_sidenum", "*bank_trade_sidename" };
			result = cm(smsBody, field11, "01001149", "12191605", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance",
					"*bank_trade_sidenum", "*bank_trade_sidename" };
			result = cm(smsBody, field14, "01001149", "12191925", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// Unlike the other lists of this bank, the time key here carries the leading *, and
			// bank_trade_cardnum follows the time.
			final String[] field16 = new String[] { "bank_trade_sidename", "bank_trade_date", "*bank_trade_time",
					"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning" };
			result = cm(smsBody, field16, "01001149", "12100958", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","浙江泰隆商业银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 晋城银行解析
	 */
	public static Map<String, Object> md259(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 202) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001150")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "晋城银行"};

			Map<String, Object> result = null;

			final String[] field9 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_money", "bank_trade_unit", "bank_trade_fee", "bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field9, "01001150", "12051206", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This list has no date or time keys, unlike every other template of this bank.
			final String[] field10 = new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field10, "01001150", "12081034", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field12 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_sidename", "*bank_trade_sidename", "*bank_trade_fee",
					"*bank_trade_balance", "bank_trade_ad_content_arr" };
			// Only this template gets a non-null map in that argument slot. The map pairs
			// bank_trade_type with 验证码 and is built anew on every call.
			Map<String, String>  typeInfo1 = new HashMap<String, String>();
			 typeInfo1.put("bank_trade_type", "验证码");
			result = cm(smsBody, field12, "01001150", "12081135", "MEIZUPAY", params, "bank_trade_",
					 typeInfo1, smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// field13 and field15 are identical, and bank_trade_type comes last in both.
			final String[] field13 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };
			result = cm(smsBody, field13, "01001150", "12081629", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_warning" };
			result = cm(smsBody, field14, "01001150", "12081645", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };
			result = cm(smsBody, field15, "01001150", "12091407", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field16 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_sidename", "*bank_trade_fee", "*bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field16, "01001150", "12091415", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This is the shortest dated list of this bank. Since it is tried last, the longer
			// lists above get the first chance at a message.
			final String[] field17 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field17, "01001150", "12091639", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","晋城银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * Unlike the other methods, this one checks phrases in smsBody before sameSceneBreak. A
	 * message that fails the default phrase check returns before any same-scene handling.
	 */
	public static Map<String,Object> md26(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		// isDoman alone enters the block, whatever haseq, eqtmp or isMmsInfo hold. The other path
		// needs haseq true, eqtmp among the listed values and isMmsInfo false. With haseq false,
		// && short-circuits and eq is never called.
		if ((haseq&&eq(eqtmp,150,151,152,153,154) && !isMmsInfo) ||  isDoman){
			Map<String, String[]> matchMap = new HashMap<String, String[]>();
			// The +"" makes each result a String so it fits the String[]. A null object here would
			// become "null", not "false", and would not take the early return below.
			matchMap.put( "deft",new String[]{ isvm(smsBody, "本期贷款利息已扣","","")+""});
			matchMap.put("k_lx",new String[]{ isvm(smsBody, "应扣利息","","")+"","deft"});
			matchMap.put("k_qm",new String[]{ isvm(smsBody, "哈尔滨银行","","")+"","deft"});
			// without the default match only the bank name is recorded
			String[] deft = matchMap.get("deft");
			// The compared value is the string form of the isvm result built with +"" above. This
			// check runs before sameSceneBreak, so this early return never sets ~sameSceneBreak.
			if(deft != null && "false".equals(deft[0])){
				properties.put("@CORP_NAME","哈尔滨银行");
				return null;
			}
			
			// Checked before any cm call. When true, the method returns null with ~sameSceneBreak
			// set and leaves @CORP_NAME unset. The code passed here is the same one passed to
			// every cm call in this method.
			boolean sameScene = sameSceneBreak(params, "01017037") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			// Passed unchanged as the last argument to cm. Its key starts with the same prefix
			// given as the prefix argument.
			String[] kvtmp = new String[]{"bank_loanrepayment_bankname", "哈尔滨银行"} ;
			// cm is tried only when ivm accepts both k_lx and k_qm. Otherwise the method skips to
			// recording the bank name without trying a match.
			if(ivm(matchMap, "k_lx,k_qm")){
				jsonObject = cm( 
						smsBody, 
						new String[] { "bank_loanrepayment_warning", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_cutinterest" }, 
						"01017037", "07161412",  "MEIZUPAY", 
						properties, "bank_loanrepayment_", 
						null, params, "", "哈尔滨银行贷款还款" ,(String[][]) null,(String[][]) null,kvtmp);
				if(jsonObject != null) return jsonObject ;
			} 
			
			properties.put("@CORP_NAME","哈尔滨银行");
		}
		return null ;
	}
	
	public static Map<String,Object> md260(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,613,614,615,616,617,618,619,620,621,622,623,624) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001151") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "贵州银行"} ;
			// Attempts run in this order, and the first non-null result is returned. Moving a
			// field list earlier lets it win over later ones for any message that several lists
			// accept. An exception thrown by any attempt propagates, skipping the remaining
			// attempts and the @CORP_NAME write.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_currentbalance", "bank_trade_ad_content_arr" }, 
					"01001151", "12101458", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_typeinfo", "*bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance", "*bank_trade_ad_content_arr" }, 
					"01001151", "12101531", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardname", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_ad_content_arr" }, 
					"01001151", "12110936", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_channel", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" }, 
					"01001151", "13281523", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "13281522", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the same as in the attempt above; only the code string differs.
			// For a message both accept, the earlier attempt decides the result.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "13281521", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "17281545", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] {  "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" }, 
					"01001151", "17281557", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance" }, 
					"01001151", "17281600", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance" }, 
					"01001151", "17281612", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			// Reached only when all ten attempts returned null. The bank name is recorded even
			// though the method returns no map.
			properties.put("@CORP_NAME","贵州银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md261(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,625,626,627) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001152") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "德阳银行"} ;
			// Eight attempts follow in order, and the first non-null map ends the method.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12091834", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "*bank_trade_balance" }, 
					"01001152", "12100920", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12100943", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12101013", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12101110", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_ad_content_arr" }, 
					"01001152", "12101232", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_moneytype","bank_trade_interest", "bank_trade_unit", "bank_trade_ad_content_arr" }, 
					"01001152", "12101505", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// fixed value for the trade type
			Map<String, String> fixedValues = new HashMap<>();
			fixedValues.put("bank_trade_type", "发生");
			// Only this last attempt receives fixedValues; every earlier attempt passes null in
			// that slot. The map is built fresh on each call, so nothing carries over between
			// messages.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype","bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, 
					"01001152", "12121359", "MEIZUPAY", 
					properties, "bank_trade_", 
					fixedValues, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// Reached only when all eight attempts returned null.
			properties.put("@CORP_NAME","德阳银行");
		}
		
		return null ;
	}
	

	public static Map<String,Object> md262(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,628) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001153") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "台州银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "*bank_trade_sidename"}, 
					"01001153", "12111343", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "台州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ; 
			
			// This differs from the previous attempt only by the * on bank_trade_sidename and the
			// code string. The earlier one is tried first, so it decides the result for messages
			// both accept.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_sidename"}, 
					"01001153", "12120940", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "台州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ; 
			
			// Set only after both attempts return null. A same-scene return leaves it unset.
			properties.put("@CORP_NAME","台州银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md263(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,629) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001154") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "鞍山银行"} ;
			// This is the only attempt for this bank. A null result here leads straight to
			// recording the bank name.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance" }, 
					"01001154", "12101635", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "鞍山银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","鞍山银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md264(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,630,631,632,633,634) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001155") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "湖北银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001155", "12111633", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "湖北银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// This differs from the attempt above only by the * on bank_trade_cardnum and the code
			// string, so order decides which one produces the map.
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001155", "12111646", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "湖北银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","湖北银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md265(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,635) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001156") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "漯河银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001156", "12110937", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "漯河银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the one above plus bank_trade_ad_content_arr. The shorter list is
			// tried first.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001156", "12110949", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "漯河银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","漯河银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md266(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,636) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001157") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "商丘银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001157", "12111723", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "商丘银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the same as in the attempt above; only the code string differs.
			// The earlier attempt decides the result for messages both accept.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001157", "12111737", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "商丘银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// Reached only when both attempts returned null and no same-scene return happened.
			properties.put("@CORP_NAME","商丘银行");
		}
		
		return null ;
	}

/**
 * Each mdN method tries a fixed list of templates for one sender, in order, and returns the first
 * non-null result from cm. A null return means one of three things: the guard did not pass, a
 * same-scene break was flagged, or every template failed. Callers tell these apart through the
 * keys written into matchCache.
 */
	/**
	 * Returns null without touching matchCache when neither side of the guard holds.
	 */
	public static Map<String, Object> md267(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		// The mapsize test and !isAll only count together with haseq. isMuilt alone is enough to
		// enter, whatever mapsize or isAll are.
		if ((haseq && eq(mapsize,637)&&!isAll)||isMuilt) {
			// This scene id must match the one passed to every cm call below, or the break check
			// and the parsing would refer to different scenes.
			if(sameSceneBreak(analyArr,"01001159")){
				// The flag goes into the caller's map and outlives this call, and no template is
				// tried.
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "秦皇岛银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
						"bank_trade_balance"};
				// Order matters here. The first template that yields a non-null map wins, so
				// moving a later fallback ahead can change which fields are extracted for a
				// message that matches both.
				result = cm(content, featureParamArray ,"01001159","12120956","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "秦皇岛银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
					result = cm(content, featureParamArray ,"01001159","12121013","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "秦皇岛银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						// This is set only after every template has failed, so the caller still
						// gets the sender name when no field could be extracted.
						matchCache.put("@CORP_NAME", "秦皇岛银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md268(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,638)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001160")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "武汉农商行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
						"bank_trade_balance"};
				result = cm(content, featureParamArray ,"01001160","12111011","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "武汉农商行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					// This attempt uses the same field list as the first one; only the template id
					// differs.
					result = cm(content, featureParamArray ,"01001160","12111027","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "武汉农商行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						matchCache.put("@CORP_NAME", "武汉农商行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md269(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		// Three mapsize values lead into this method, where md267 and md268 take one.
		if ((haseq && eq(mapsize,639,640,641)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001161")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "甘肃银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_currentbalance", "*bank_trade_balance"};
				result = cm(content, featureParamArray ,"01001161","12121125","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_sidename", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"};
					result = cm(content, featureParamArray ,"01001161","12121212","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
								"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"};
						// Only this attempt passes a key map; every other call passes null. The
						// map pairs bank_trade_type with the literal "向".
						Map<String, String> keymatchs = new HashMap<String, String>();
						keymatchs.put("bank_trade_type","向");
						result = cm(content, featureParamArray ,"01001161","14030931","MEIZUPAY", matchCache,
								"bank_trade_", keymatchs, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
									"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
									"bank_trade_unit", "bank_trade_currentbalance"};
							// The next fallback reuses this field list unchanged.
							result = cm(content, featureParamArray ,"01001161","12121230","MEIZUPAY", matchCache,
									"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
							if(result == null){
								result = cm(content, featureParamArray ,"01001161","17271456","MEIZUPAY", matchCache,
										"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
								if(result == null){
									matchCache.put("@CORP_NAME", "甘肃银行");
									return null;
								}
							}
						}

					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md27(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if((haseq && eq(mapsize,155,156,157,158,159,160,161)&&!isAll)||isMuilt){
			Map<String, String[]> matchMap = new HashMap<String, String[]>();
			// All three checks run before any branch, so isvm runs on content three times even
			// when the method stops at the first test.
			matchMap.put("deft", new String[]{""+isvm(content,"贷款失败,个人公积金贷款,按揭贷款,成功扣款","","")});
			// The second element names the "deft" entry. Both keys are handed to ivm together
			// before the second template is tried.
			matchMap.put("k_lx", new String[]{""+isvm(content,"贷款失败,贷款本期","",""),"deft"});
			matchMap.put("k_zhangh", new String[]{""+isvm(content,"徽商银行账户","",""),"deft"});
			// This cannot be null, since "deft" was put just above; the check only guards the
			// index.
			String[] ret = matchMap.get("deft");
			// When the "deft" entry reads "false", only @CORP_NAME is set and null is returned,
			// without consulting sameSceneBreak or any template.
			if(ret != null && "false".equals(ret[0])){
				matchCache.put("@CORP_NAME", "徽商银行");
			}else{
				if(sameSceneBreak(analyArr,"01017049")){
					matchCache.put("~sameSceneBreak", "true");
					return null;
				}else{
					String[] tableInfo = {"bank_loanrepayment_bankname", "徽商银行"};
					String[] featureParamArray = {"bank_loanrepayment_owner", "bank_loanrepayment_cardnum", "bank_loanrepayment_type", "bank_loanrepayment_money", "bank_loanrepayment_unit",
							"bank_loanrepayment_replydate"};
					result = cm(content, featureParamArray ,"01017049","08041751","MEIZUPAY", matchCache,
							"bank_loanrepayment_", null, analyArr, "", "徽商银行贷款还款", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						// The second template is tried only when ivm accepts both keys. Otherwise
						// the method goes straight to the @CORP_NAME marker.
						if(ivm(matchMap,"k_lx,k_zhangh")){
							featureParamArray = new String[] {"bank_loanrepayment_owner", "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate", "bank_loanrepayment_type",
									"bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_ad_content_arr"};
							result = cm(content, featureParamArray ,"01017049","08041752","MEIZUPAY", matchCache,
									"bank_loanrepayment_", null, analyArr, "", "徽商银行贷款还款", (String[][]) null, (String[][]) null, tableInfo);
							// Returning here skips the @CORP_NAME marker set below.
							if(result != null){
								return result;
							}
						}
						matchCache.put("@CORP_NAME", "徽商银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md270(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,642,643)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001162")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "苏州银行"};
				// Entries with a leading "*" are passed to cm exactly as written. The second
				// attempt drops that prefix and the sidename entry.
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
						"bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename"};
				result = cm(content, featureParamArray ,"01001162","12111412","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
					result = cm(content, featureParamArray ,"01001162","12111433","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename"};
						result = cm(content, featureParamArray ,"01001162","13300948","MEIZUPAY", matchCache,
								"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							matchCache.put("@CORP_NAME", "苏州银行");
							return null;
						}
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md271(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,644,645)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001163")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "江阴农商银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_availablebalance"};
				result = cm(content, featureParamArray ,"01001163","12121614","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "江阴农商银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001163","12121620","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "江阴农商银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						matchCache.put("@CORP_NAME", "江阴农商银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md272(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,646,647)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001164")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "杭州联合农村商业银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_availablebalance"};
				result = cm(content, featureParamArray ,"01001164","12111600","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "杭州联合农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001164","12111609","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "杭州联合农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						matchCache.put("@CORP_NAME", "杭州联合农村商业银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md273(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		// This method checks mapsize 203, outside the 637–649 values its neighbours use.
		if ((haseq && eq(mapsize,203)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001165")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "昆山农村商业银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo"};
				result = cm(content, featureParamArray ,"01001165","12121657","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "昆山农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_money", "bank_trade_unit",
							"bank_trade_balance", "*bank_trade_sidecardname", "bank_trade_typeinfo"};
					result = cm(content, featureParamArray ,"01001165","12121659","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "昆山农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						matchCache.put("@CORP_NAME", "昆山农村商业银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md274(Map<String, String> analyArr, String content,
			HashMap<String, String> matchCache, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,648,649) &&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001166")){
				matchCache.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "海峡银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
				// Attempts one, two and four share one field list, and attempts three and five
				// share another. Each still passes its own template id, so the duplicates are not
				// interchangeable.
				result = cm(content, featureParamArray ,"01001166","12120924","MEIZUPAY", matchCache,
						"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001166","12120931","MEIZUPAY", matchCache,
							"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit",
								"bank_trade_type", "bank_trade_comments"};
						result = cm(content, featureParamArray ,"01001166","12120935","MEIZUPAY", matchCache,
								"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
									"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
							result = cm(content, featureParamArray ,"01001166","12120947","MEIZUPAY", matchCache,
									"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
							if(result == null){
								featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit",
										"bank_trade_type", "bank_trade_comments"};
								result = cm(content, featureParamArray ,"01001166","12121010","MEIZUPAY", matchCache,
										"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
								if(result == null){
									featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
											"bank_trade_ad_content_arr"};
									// This is the last fallback. Its list has no time or balance,
									// and adds moneytype and ad_content_arr.
									result = cm(content, featureParamArray ,"01001166","15301156","MEIZUPAY", matchCache,
											"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
									if(result == null){
										matchCache.put("@CORP_NAME", "海峡银行");
										return null;
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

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

    /**
     * Owns positions 672 to 674. It has two layouts, and the second adds the ad content key to the
     * first list.
     */
    public static Map<String, Object> md283(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // casHasClass alone opens the gate and bypasses both haseq and isDefaltNum. For example,
        // with haseq true, targetPos 673, isDefaltNum true and casHasClass false, the gate stays
        // closed and null comes back with bizMap untouched.
        if ((haseq && eq(targetPos, 672, 673, 674) && !isDefaltNum) || casHasClass) {
            // The id here equals scriptName below, so keep the two in step. The check runs before
            // any parse, so a hit makes no cm call and writes no @CORP_NAME.
            if (sameSceneBreak(smap, "01001177")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u664b\u4e2d\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001177";
            String version = "13231338";
            String filter = "MEIZUPAY";
            // Every key in the lists and fullName[0] share this prefix, apart from a leading
            // asterisk on some keys. Keep it that way when adding keys.
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u664b\u4e2d\u94f6\u884c\u5361\u4ea4\u6613";
            // Pairs the output key with corpName. Every later layout in the method reuses this
            // same array.
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            // Layouts are tried in order and the first non-null result wins, so a layout placed
            // earlier shadows the ones after it. If cm throws, the method ends there: no later
            // layout is tried and @CORP_NAME is not written.
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "bank_trade_ad_content_arr"};
                String scriptName2 = "01001177";
                String version2 = "13241024";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = "\u664b\u4e2d\u94f6\u884c\u5361\u4ea4\u6613";
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Written only after every layout has missed, never together with a result.
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md284(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 675 only. With a single layout, one miss goes straight to writing the corp
        // name.
        if ((haseq && eq(targetPos, 675) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001178")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u97e9\u4e9a\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                    "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "bank_trade_moneytype", "bank_trade_balance"};
            String scriptName = "01001178";
            String version = "13240930";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u97e9\u4e9a\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                bizMap.put("@CORP_NAME", corpName);
            }
        }
        return map;
    }

    /**
     * Owns positions 676 and 677. This is the longest chain, with six layouts that all share
     * scriptName "01001179" and differ in key order and version.
     */
    public static Map<String, Object> md285(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        if ((haseq && eq(targetPos, 676, 677) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001179")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u7126\u4f5c\u5546\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
            String scriptName = "01001179";
            String version = "13260932";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u7126\u4f5c\u5e02\u5546\u4e1a\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                // Marks the time key with a leading asterisk and drops the ad content key. keys4
                // repeats this exact list under another version, so only the version and the try
                // order separate the two.
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
                String scriptName2 = "01001179";
                String version2 = "13260933";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Puts the type, money and side number ahead of the date. keys6 repeats this
                    // list under a later version, so order again decides which one answers.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_sidenum", "bank_trade_date", "bank_trade_time"};
                    String scriptName3 = "01001179";
                    String version3 = "13260934";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        String[] keys4 = new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
                        String scriptName4 = "01001179";
                        String version4 = "13260936";
                        String filter4 = "MEIZUPAY";
                        String prefix4 = "bank_trade_";
                        Map<String, String> formatMap4 = null;
                        String corpKey4 = "";
                        String tempateName4 = tempateName;
                        String[] fullName4 = fullName;
                        map = cm(content, keys4, scriptName4, version4, filter4, bizMap, prefix4,
                                formatMap4, smap, corpKey4, tempateName4, null, null, fullName4);
                        if (map == null) {
                            // Same fields as keys3 but without the side number key.
                            String[] keys5 = new String[]{"bank_trade_cardnum", "bank_trade_type",
                                    "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                                    "bank_trade_time"};
                            String scriptName5 = "01001179";
                            String version5 = "13261148";
                            String filter5 = "MEIZUPAY";
                            String prefix5 = "bank_trade_";
                            Map<String, String> formatMap5 = null;
                            String corpKey5 = "";
                            String tempateName5 = tempateName;
                            String[] fullName5 = fullName;
                            map = cm(content, keys5, scriptName5, version5, filter5, bizMap,
                                    prefix5, formatMap5, smap, corpKey5, tempateName5, null, null, fullName5);
                            if (map == null) {
                                String[] keys6 = new String[]{"bank_trade_cardnum", "bank_trade_type",
                                        "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum",
                                        "bank_trade_date", "bank_trade_time"};
                                String scriptName6 = "01001179";
                                String version6 = "13261619";
                                String filter6 = "MEIZUPAY";
                                String prefix6 = "bank_trade_";
                                Map<String, String> formatMap6 = null;
                                String corpKey6 = "";
                                String tempateName6 = tempateName;
                                String[] fullName6 = fullName;
                                map = cm(content, keys6, scriptName6, version6, filter6, bizMap,
                                        prefix6, formatMap6, smap, corpKey6, tempateName6, null, null,
                                        fullName6);
                                if (map == null) {
                                    // This is the same literal as corpName, so keep the two equal
                                    // if the name ever changes.
                                    bizMap.put("@CORP_NAME", "\u7126\u4f5c\u5546\u884c");
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md286(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 678.
        if ((haseq && eq(targetPos, 678) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001180")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e39\u4e1c\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_balance"};
            String scriptName = "01001180";
            String version = "13261717";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e39\u4e1c\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                // Drops the time key, for messages that carry only a date.
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_balance"};
                String scriptName2 = "01001180";
                String version2 = "13270916";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md287(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 679. Its only layout has no date key, only the time key.
        if ((haseq && eq(targetPos, 679) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001181")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4fe1\u9633\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001181";
            String version = "13271031";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4fe1\u9633\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                bizMap.put("@CORP_NAME", corpName);
            }
        }
        return map;
    }

    public static Map<String, Object> md288(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 680 and 681.
        if ((haseq && eq(targetPos, 680, 681) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001182")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u5e38\u719f\u519c\u5546\u94f6\u884c";

            // The first two layouts use identical key lists and differ only in version. The
            // typeinfo key is asterisk-marked in both.
            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                    "bank_trade_time", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"};
            String scriptName = "01001182";
            String version = "13271226";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u5e38\u719f\u519c\u5546\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"};
                String scriptName2 = "01001182";
                String version2 = "13271334";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // The third layout drops the money type and balance keys, adds the ad content
                    // key, and gives typeinfo no asterisk.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_money", "bank_trade_unit", "bank_trade_type",
                            "bank_trade_typeinfo", "bank_trade_ad_content_arr"};
                    String scriptName3 = "01001182";
                    String version3 = "17251434";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        bizMap.put("@CORP_NAME", corpName);
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md289(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 682. Its two layouts have identical key lists and differ only in version.
        if ((haseq && eq(targetPos, 682) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001183")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e09\u95e8\u5ce1\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_balance"};
            String scriptName = "01001183";
            String version = "13271545";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e09\u95e8\u5ce1\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_balance"};
                String scriptName2 = "01001183";
                String version2 = "13271553";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md29(Map<String, String> smap, String content,
                                           HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                           boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 164 to 185 inclusive, 22 values. It is the one method here that fills
        // loan repayment fields under the bank_loanrepayment_ prefix.
        if ((haseq && eq(targetPos, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176,
                177, 178, 179, 180, 181, 182, 183, 184, 185)
                && !isDefaltNum) || casHasClass) {
            // Keyword hits; "deft" is the required one the others depend on
            Map<String, String[]> matchMap = new HashMap<>();
            // The leading "" turns each hit into text. Only the exact text "false" stops parsing
            // below, so "true" or "null" both let it continue.
            matchMap.put("deft",
                    new String[]{"" + isvm(content, "\u8fd8\u8d37\u6b3e", "", "")});
            matchMap.put("k_kahao",
                    new String[]{"" + isvm(content, "\u5c3e\u53f7", "", ""), "deft"});
            matchMap.put("k_yue",
                    new String[]{"" + isvm(content, "\u5f53\u524d\u4f59\u989d", "", ""), "deft"});
            matchMap.put("k_qianming",
                    new String[]{"" + isvm(content, "\u6c5f\u897f\u519c\u4fe1", "", ""), "deft"});
            // The required-keyword check runs before sameSceneBreak. A message missing that
            // keyword therefore gets @CORP_NAME, not the ~sameSceneBreak marker, and swapping the
            // two checks would change which marker is written.
            String[] deftArrs = matchMap.get("deft");
            if (deftArrs != null && "false".equals(deftArrs[0])) {
                bizMap.put("@CORP_NAME", "\u6c5f\u897f\u519c\u4fe1");
                return null;
            }

            if (sameSceneBreak(smap, "01017122")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            // These names must match the matchMap keys exactly, joined by commas with no spaces.
            boolean firstCorrelation = ivm(matchMap, "k_kahao,k_yue,k_qianming");
            if (firstCorrelation) {
                String[] keys = new String[]{"bank_loanrepayment_cardnum", "bank_loanrepayment_replydate",
                        "bank_loanrepayment_replytime", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                        "bank_loanrepayment_unit", "bank_loanrepayment_balance"};
                String scriptName = "01017122";
                String version = "07211522";
                String filter = "MEIZUPAY";
                String corpName = "\u6c5f\u897f\u519c\u4fe1";
                String prefix = "bank_loanrepayment_";
                Map<String, String> formatMap = null;
                String corpKey = "";
                String tempateName = "\u6c5f\u897f\u519c\u4fe1\u8d37\u6b3e\u8fd8\u6b3e";
                String[] fullName = new String[]{"bank_loanrepayment_bankname", corpName};
                map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                        smap, corpKey, tempateName, null, null, fullName);
                // This early return skips the @CORP_NAME write below, so that write happens only
                // on a miss.
                if (map != null) {
                    return map;
                }
            }
            // Reached when firstCorrelation is false or cm returned null. In both cases map is
            // still null.
            bizMap.put("@CORP_NAME", "\u6c5f\u897f\u519c\u4fe1");
        }
        return map;
    }

    public static Map<String, Object> md290(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 204, which lies outside the 672 to 686 run the neighbouring methods use.
        if ((haseq && eq(targetPos, 204) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001184")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }

            String corpName = "\u9ec4\u6cb3\u519c\u6751\u5546\u4e1a\u94f6\u884c";

            String[] fullName = new String[]{"bank_trade_bankname", corpName};

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr"};
            String scriptName = "01001184";
            String version = "13290952";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            // The first two layouts give bank_trade_type a fixed value through a format map, and
            // the last two pass none. Each layout builds its own map, so anything one call puts
            // into its map cannot reach the next.
            Map<String, String> formatMap = new HashMap<String, String>();
            formatMap.put("bank_trade_type", "\u624b\u673a\u94f6\u884c");
            String corpKey = "";
            String tempateName = "\u9ec4\u6cb3\u519c\u6751\u5546\u4e1a\u94f6\u884c\u5361\u4ea4\u6613";
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "bank_trade_ad_content_arr"};
                String scriptName2 = "01001184";
                String version2 = "13290957";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = new HashMap<String, String>();
                formatMap2.put("bank_trade_type", "\u624b\u673a\u94f6\u884c");
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Adds the card name key and marks the time key with a leading asterisk.
                    // Otherwise it matches the other layouts.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_balance", "bank_trade_ad_content_arr"};
                    String scriptName3 = "01001184";
                    String version3 = "17281509";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        String[] keys4 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                                "bank_trade_ad_content_arr"};
                        String scriptName4 = "01001184";
                        String version4 = "17281516";
                        String filter4 = "MEIZUPAY";
                        String prefix4 = "bank_trade_";
                        Map<String, String> formatMap4 = null;
                        String corpKey4 = "";
                        String tempateName4 = tempateName;
                        String[] fullName4 = fullName;
                        map = cm(content, keys4, scriptName4, version4, filter4, bizMap, prefix4,
                                formatMap4, smap, corpKey4, tempateName4, null, null, fullName4);
                        if (map == null) {
                            bizMap.put("@CORP_NAME", corpName);
                        }
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md291(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 683 to 686. Its two layouts have identical key lists and differ only in
        // version, so their order decides which one answers.
        if ((haseq && eq(targetPos, 683, 684, 685, 686) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001185")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e2d\u56fd\u519c\u4e1a\u53d1\u5c55\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001185";
            String version = "13291403";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e2d\u56fd\u519c\u4e1a\u53d1\u5c55\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
                String scriptName2 = "01001185";
                String version2 = "13291406";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

/**
 * Each mdNNN method tries a fixed series of message templates for one institution and scene code,
 * and returns the first non-null map that cm produces. All methods here share one signature and
 * one return convention.
 */
    public static Map<String, Object> md292(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        // Java binds && tighter than ||, so this reads as (haseq && eq(...) && !expand) ||
        // banpPreduce. A true banpPreduce enters the block whatever haseq, sms_type and expand
        // are.
        if (haseq &&

                eq(sms_type, 687, 688) && !expand || banpPreduce) {

            // This is checked before any template is tried. On a hit the method returns null with
            // only "~sameSceneBreak" added to params2, and "@CORP_NAME" is left unset.
            if (sameSceneBreak(params, "01001187")) {
                params2.put("~sameSceneBreak", "true");
                // result is still null at this point, so this returns null.
                return result;
            }

            // The same name pair is passed to every template attempt of this method.
            String[] params3 = {"bank_trade_bankname", "衡水银行"};
            // Templates are tried in order and the first non-null result wins. Moving one ahead of
            // another changes which field list reads a message that both would match.
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                    "01001187", "13301014", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "衡水银行卡交易", null, null, params3);
            // The field list is identical to the first attempt; only the template code differs
            // (13301014 against 13301015).
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                                "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                        "01001187", "13301015", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "衡水银行卡交易", null, null, params3);
                if (result == null) {
                    // This is reached only after every template returned null. The caller also
                    // gets null from the sameSceneBreak exit, and the two are told apart by
                    // "@CORP_NAME" here against "~sameSceneBreak" there.
                    params2.put("@CORP_NAME", "衡水银行");
                    return null;
                }
            }
        }
        // This is null when the guard was false, in which case params2 is untouched. Otherwise it
        // is the map from the matching template.
        return result;
    }

    public static Map<String, Object> md293(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 689, 690) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001188")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "天津农商银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money"},
                    "01001188", "13301518", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "天津农商银行卡交易", null, null, params3);
            if (result == null) {
                // This attempt lists a different field set, including bank_trade_cardname and
                // bank_trade_ad_content_arr, so a match here yields other keys than a match on the
                // first attempt.
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                                "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                                "bank_trade_ad_content_arr"},
                        "01001188", "13301521", "MEIZUPAY", params2, "bank_trade_", null,
                        params, "", "天津农商银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
                                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"},
                            "01001188", "13301529", "MEIZUPAY", params2, "bank_trade_",
                            null, params, "", "天津农商银行卡交易", null, null, params3);
                    if (result == null) {
                        result = cm(body,
                                new String[] {"bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
                                        "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                                        "bank_trade_money"},
                                "01001188", "17271500", "MEIZUPAY", params2,
                                "bank_trade_", null, params, "", "天津农商银行卡交易", null, null, params3);
                        if (result == null) {
                            params2.put("@CORP_NAME", "天津农商银行");
                            return null;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md294(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 691, 692) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001189")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "张家港农村商业银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance"},
                    "01001189", "13301538", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "张家港农村商业银行卡交易", null, null, params3);
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                "bank_trade_balance"},
                        "01001189", "13301539", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "张家港农村商业银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money",
                                    "bank_trade_unit", "bank_trade_balance"},
                            "01001189", "17271508", "MEIZUPAY", params2,
                            "bank_trade_", null, params, "", "张家港农村商业银行卡交易", null, null, params3);
                    if (result == null) {
                        params2.put("@CORP_NAME", "张家港农村商业银行");
                        return null;
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md295(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 693) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001190")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "民泰银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"},
                    "01001190", "13301620", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "民泰银行卡交易", null, null, params3);
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                                "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"},
                        "01001190", "13301621", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "民泰银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                    "bank_trade_currentbalance"},
                            "01001190", "13301624", "MEIZUPAY", params2, "bank_trade_",
                            null, params, "", "民泰银行卡交易", null, null, params3);
                    if (result == null) {
                        result = cm(body,
                                new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                                "01001190", "17271543", "MEIZUPAY", params2,
                                "bank_trade_", null, params, "", "民泰银行卡交易", null, null, params3);
                        if (result == null) {
                            result = cm(body,
                                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                            "bank_trade_currentbalance", "bank_trade_sidename"},
                                    "01001190", "17271547", "MEIZUPAY", params2,
                                    "bank_trade_", null, params, "", "民泰银行卡交易", null, null, params3);
                            if (result == null) {
                                params2.put("@CORP_NAME", "民泰银行");
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md296(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 694) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001191")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "广东华兴银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                            "bank_trade_typeinfo", "*bank_trade_sidename"},
                    "01001191", "14041612", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "广东华兴银行卡交易", null, null, params3);
            // md296 has just one template, so any body it does not fit ends here.
            if (result == null) {
                params2.put("@CORP_NAME", "广东华兴银行");
                return null;
            }
        }
        return result;
    }


    /**
     * This uses scene 03003004 under the same sms_type list (695 to 721) as md301. When the rest
     * of the guard holds, both methods accept the same message and differ only in scene code,
     * field prefix and field lists.
     */
    public static Map<String, Object> md298(Map<String, String> params, String body, HashMap<String, String> params2,
                                                        Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03003004")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_recv_ebankname","快钱"};
            result = cm(body, new String[]{"ebank_recv_cardnum", "ebank_recv_type",
                            "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                    "03003004", "12151504", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
            if(result == null)
            {
                result = cm(body, new String[]{"ebank_recv_cardnum", "ebank_recv_type",
                                "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                        "03003004", "12151331", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"ebank_recv_payname","ebank_recv_cardnum", "ebank_recv_type",
                                    "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                            "03003004", "12261036", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "快钱");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md3(Map<String, String> params, String body, HashMap<String, String> params2,
                                                           Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,5,6,7) && !expand || banpPreduce){

            if(sameSceneBreak(params,"01001195")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname","银座银行"};
            result = cm(body, new String[]{"bank_trade_cardnum", "bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_balance","*bank_trade_sidename"},
                    "01001195", "15231735", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
            if(result == null)
            {
                result = cm(body, new String[]{"bank_trade_sidename", "bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"},
                        "01001195", "15231740", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"bank_trade_cardnum", "bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_balance","bank_trade_fixedbalance"},
                            "01001195", "17251447", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "银座银行");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md30(Map<String, String> params, String body, HashMap<String, String> params2,
                                                                   Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179,180,181,182,183,184,185) && !expand || banpPreduce){

            // Unlike the other methods, md30 builds its match flags from the body before the
            // sameSceneBreak check, and that order decides which marker params2 receives.
            Map<String, String[]> paramsMatchArrays = new HashMap<String, String[]>();
            // String.valueOf turns each isvm result into text, and the check below compares it
            // with the literal "false".
            paramsMatchArrays.put("deft", new String[]{String.valueOf(isvm(body, "归还本息","",""))});
            paramsMatchArrays.put("k_kahao", new String[]{String.valueOf(isvm(body, "卡号","","")),"deft"});
            paramsMatchArrays.put("k_benjin", new String[]{String.valueOf(isvm(body, "其中本金","","")),"deft"});
            paramsMatchArrays.put("k_qianming", new String[]{String.valueOf(isvm(body, "湖南农信","","")),"deft"});

            // If "deft" is "false", the method returns before sameSceneBreak runs. Such a message
            // gets "@CORP_NAME" and never "~sameSceneBreak", even when the scene check would have
            // matched.
            String[] defts = paramsMatchArrays.get("deft");
            if(defts != null && "false".equals(defts[0]))
            {
                params2.put("@CORP_NAME", "湖南农信");
                return null;
            }

            if(sameSceneBreak(params,"01017124")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_loanrepayment_bankname","湖南农信"};
            // The single template is tried only when ivm accepts all three keys. Otherwise the
            // code falls straight through to the "@CORP_NAME" exit.
            if(ivm(paramsMatchArrays, "k_kahao,k_benjin,k_qianming"))
            {
                result = cm(body, new String[]{"bank_loanrepayment_cardnum", "bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit","bank_loanrepayment_principal","bank_loanrepayment_ad_content_arr"},
                        "01017124", "07221448", "MEIZUPAY", params2, "bank_loanrepayment_", null, params, "", "湖南农信贷款还款",null, null,params3);
                // Without this early return, a successful match would fall through and be replaced
                // by the null below.
                if(result != null)
                    return result;
            }

            // Once the guard passes, this method returns non-null only from the template above,
            // and every other path inside ends in null. The outer return below is reached only
            // when the guard is false.
            params2.put("@CORP_NAME", "湖南农信");
            return null;
        }
        return result;
    }


    public static Map<String, Object> md300(Map<String, String> params, String body, HashMap<String, String> params2,
                                                         Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,722,723,724,725,726,727,728,729,730,731,732,733,734,735,736,737,738,739,740,741,742,743,744,745,746,747,748,749) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03004007")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_pay_ebankname","拉卡拉"};
            result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                    "03004007", "08221007", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
            // All three md300 templates share one field list and differ only in template code, so
            // their order decides which code a matching message is credited to.
            if(result == null)
            {
                result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                        "03004007", "12121101", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                            "03004007", "12121103", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "拉卡拉");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md301(Map<String, String> params, String body, HashMap<String, String> params2,
                                                        Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        // This uses the same sms_type list as md298, so what is said there about both methods
        // accepting the same message applies here too.
        if(haseq &&

                eq(sms_type,695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03004004")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_pay_ebankname","快钱"};
            // This is the only template for scene 03004004. A body it does not fit gets
            // "@CORP_NAME" and a null return.
            result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname","ebank_pay_paycardnum","ebank_pay_paybankname","ebank_pay_money","ebank_pay_unit","ebank_pay_ad_content_arr"},
                    "03004004", "12151524", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "快钱付款",null, null,params3);
            if(result == null)
            {
                params2.put("@CORP_NAME", "快钱");
                return null;
            }
        }
        return result;
    }

/** 
 * 匹配一组银行卡还款短信/退货短信
*/
@SuppressWarnings({"rawtypes", "static-access" })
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

	/**
	 * Runs for industry 202 only. The "deft" body check must pass before any template is tried.
	 */
	public static Map<String, Object> md36(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		// && binds tighter than ||, so ignoreFilter alone opens the branch and skips the haseq,
		// industry and isTest checks.
		if (haseq && eq(industryId, 202) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// Concatenating with "" turns the result, whatever its type, into text so it can be
			// compared with "false" below. A null result would become "null" and would not count
			// as a miss.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "还款", "", "") + "" });
			// Each keyed entry carries "deft" as its second element, tying it to the body entry
			// stored above.
			bodyValues.put("k_huankuan", new String[] { isvm(smsContent, "还款", "", "") + "", bodyKey });
			bodyValues.put("k_guihuan", new String[] { isvm(smsContent, "归还本金", "", "") + "", bodyKey });
			bodyValues.put("k_lixi", new String[] { isvm(smsContent, "利息本金", "", "") + "", bodyKey });

			// The array was created just above, so delist is non-null here. Only the text "false"
			// stops the parse.
			String[] delist = bodyValues.get(bodyKey);
			// A body miss returns before sameSceneBreak, so this path writes "@CORP_NAME" and
			// never "~sameSceneBreak".
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "晋城银行");
				return null;
			}
			// Both outcomes return null. Callers tell them apart only by which key was written
			// into bankParamsMap.
			if (sameSceneBreak(matchRuleMap, "01017150")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "晋城银行" };

			// Both keys are passed as one comma-separated string. The template is skipped entirely
			// when the check fails.
			if (ivm(bodyValues, "k_huankuan,k_guihuan")) {
				String[] broadMatchArray = new String[] {"bank_loanrepayment_warning", "bank_loanrepayment_principal", "bank_loanrepayment_unit","bank_loanrepayment_interest", };
				// A null result falls through to the bank-name fallback below, not to another
				// template.
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017150", "12091559", "MEIZUPAY",bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "晋城银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			// Reached on every miss after the "deft" check passed, so the caller still learns
			// which bank the text belongs to.
			bankParamsMap.put("@CORP_NAME", "晋城银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 203. Two templates share the same guard and differ only in template id, so
	 * "12121720" is always tried before "12121721".
	 */
	public static Map<String, Object> md37(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 203) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "协议扣款账号", "", "") + "" });
			bodyValues.put("DH1", new String[] { isvm(smsContent, "贷款本息", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "昆山农村商业银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01017165")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "昆山农村商业银行" };

			if (ivm(bodyValues, "DH1")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017165", "12121720", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_", null,matchRuleMap, "", "昆山农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			// Evaluated again even though bodyValues has not changed. It only matters when the
			// first template returned null.
			if (ivm(bodyValues, "DH1")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017165", "12121721", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_", null,matchRuleMap, "", "昆山农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "昆山农村商业银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 204. Three templates sit behind the same "quarter" guard, and the first
	 * non-null result wins, so keep the more specific ones earlier.
	 */
	public static Map<String, Object> md38(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 204) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "贷款", "", "") + "" });
			bodyValues.put("quarter", new String[] { isvm(smsContent, "本季度应结利息,本息", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "黄河农村商业银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01017184")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "黄河农村商业银行" };

			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_warning","bank_loanrepayment_money", "bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray, "01017184","13291035", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_warning", "bank_loanrepayment_money","bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray, "01017184","13291037", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			// This template extracts the cycle, current money and balance fields that the two
			// above do not, and is tried only after both have returned null.
			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_replydate", "bank_loanrepayment_cycle", "bank_loanrepayment_curmoney","bank_loanrepayment_unit", "bank_loanrepayment_money", "bank_loanrepayment_balance", "bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017184", "13291038", "MEIZUPAY", bankParamsMap,"bank_loanrepayment_", null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "黄河农村商业银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 8 and 9. There is no body keyword check, so any text that passes the
	 * guard goes straight to sameSceneBreak and one trade template.
	 */
	public static Map<String, Object> md4(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 8, 9) && !isTest || ignoreFilter) {

			if (sameSceneBreak(matchRuleMap, "01001196")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			// The first element names the result field and the second is its value. The same bank
			// name is written to "@CORP_NAME" on a miss.
			String[] corpInfo = new String[] { "bank_trade_bankname", "辽宁农信" };

			String[] broadMatchArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit","bank_trade_balance" };
			Map<String, Object> tradeResult = cm(smsContent, broadMatchArray,"01001196", "17211512", "MEIZUPAY", bankParamsMap, "bank_trade_", null,matchRuleMap, "", "辽宁农信卡交易", (String[][]) null, (String[][]) null, corpInfo);
			if (tradeResult != null) {
				return tradeResult;
			}
			bankParamsMap.put("@CORP_NAME", "辽宁农信");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Shares industries 205 to 232 and the bank name with md58. The two are told apart only by
	 * their body keywords and rule ids, 01005017 here and 01010017 there.
	 */
	public static Map<String, Object> md43(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		// 28 consecutive ids are listed one by one. Adding or removing one here does not change
		// md58, which lists the same range separately.
		if (haseq && eq(industryId, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "退货款项", "", "") + "" });
			bodyValues.put("k_tuihuo", new String[] { isvm(smsContent, "一笔退货", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01005017")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_carddrawback_bankname", "中国邮政储蓄银行" };

			if (ivm(bodyValues, "k_tuihuo")) {
				String[] broadMatchArray = new String[] { "bank_carddrawback_date", "bank_carddrawback_time",
						"bank_carddrawback_cardnum", "bank_carddrawback_cardname", "bank_carddrawback_money",
						"bank_carddrawback_unit" };
				Map<String, Object> cardDrawbackResult = cm(smsContent, broadMatchArray, "01005017",
						"07151527", "MEIZUPAY", bankParamsMap, "bank_carddrawback_", null, matchRuleMap, "",
					"中国邮政储蓄银行信用卡退款", (String[][]) null, (String[][]) null, corpInfo);
				if (cardDrawbackResult != null) {
					return cardDrawbackResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 233 and 234, with one refund template behind the "k1" keyword check.
	 */
	public static Map<String, Object> md44(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 233, 234) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "退货款", "", "") + "" });
			bodyValues.put("k1", new String[] { isvm(smsContent, "收到退货款", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "上海银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01005018")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_carddrawback_bankname", "上海银行" };

			if (ivm(bodyValues, "k1")) {
				String[] broadMatchArray = new String[] { "bank_carddrawback_cardname", "bank_carddrawback_date",
						"bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit",
						"bank_carddrawback_cardnum", "bank_carddrawback_ad_content_arr" };
				Map<String, Object> cardDrawbackResult = cm(smsContent, broadMatchArray, "01005018",
						"08071639", "MEIZUPAY", bankParamsMap, "bank_carddrawback_", null, matchRuleMap, "",
					"上海银行信用卡退款", (String[][]) null, (String[][]) null, corpInfo);
				if (cardDrawbackResult != null) {
					return cardDrawbackResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "上海银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 10 to 12. As in md4, there is no body check before the trade template.
	 */
	public static Map<String, Object> md5(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 10, 11, 12) && !isTest || ignoreFilter) {

			if (sameSceneBreak(matchRuleMap, "01001197")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_trade_bankname", "吴江农商行" };

			// The leading asterisk on the last entry is passed to cm exactly as written. It is the
			// only entry in this file that carries one.
			String[] broadMatchArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","*bank_trade_sidename" };
			Map<String, Object> tradeResult = cm(smsContent, broadMatchArray,"01001197", "17251458", "MEIZUPAY", bankParamsMap, "bank_trade_", null,matchRuleMap, "", "吴江农商行卡交易", (String[][]) null, (String[][]) null, corpInfo);
			if (tradeResult != null) {
				return tradeResult;
			}
			bankParamsMap.put("@CORP_NAME", "吴江农商行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 139. Two keyword-guarded templates come first, then two unguarded ones, so
	 * a text matching neither keyword still reaches the broader fallbacks.
	 */
	public static Map<String, Object> md57(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 139) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// The "deft" keywords include "已经撤销", which is also the "k_cexiao" keyword. A text
			// reaching the "k_cexiao" branch therefore always passed this check too.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "交易失败,已经撤销,取消,办理失败", "", "") + "" });
			bodyValues.put("k_yuanyin", new String[] { isvm(smsContent, "因超过信用额度,因交易密码错误", "", "") + "", bodyKey });
			bodyValues.put("k_cexiao", new String[] { isvm(smsContent, "已经撤销", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "浦发银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01010015")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_transactionfailure_bankname", "浦发银行" };

			// Tried before "k_cexiao", so a text holding both a reason phrase and "已经撤销" is
			// handled by template "07110929" when it matches.
			if (ivm(bodyValues, "k_yuanyin")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_reason",
						"bank_transactionfailure_time", "bank_transactionfailure_moneytype",
						"bank_transactionfailure_money", "bank_transactionfailure_unit",
						"bank_transactionfailure_ad_content_arr" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010015", "07110929", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			if (ivm(bodyValues, "k_cexiao")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_date",
						"bank_transactionfailure_time", "bank_transactionfailure_type",
						"bank_transactionfailure_moneytype", "bank_transactionfailure_money",
						"bank_transactionfailure_unit", "bank_transactionfailure_reason",
						"bank_transactionfailure_ad_content_arr" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010015", "12041629", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			// No ivm guard here: it runs whenever both keyword templates returned null or were
			// skipped.
			Map<String, Object> transactionFailureResult = cm(smsContent, new String[] {
					"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_type", "bank_transactionfailure_moneytype",
					"bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_date",
					"bank_transactionfailure_time", "bank_transactionfailure_reason",
					"bank_transactionfailure_ad_content_arr" }, "01010015", "01091444", "MEIZUPAY", bankParamsMap,
					"bank_transactionfailure_", null, matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			// The last and narrowest template extracts only card number, type and ad content, so
			// it catches texts that the fuller field lists above did not match.
			transactionFailureResult = cm(smsContent, new String[] { "bank_transactionfailure_cardnum",
					"bank_transactionfailure_type", "bank_transactionfailure_ad_content_arr" }, "01010015", "17251346",
					"MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null, matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null,
					corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			bankParamsMap.put("@CORP_NAME", "浦发银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Same industry range and bank as md43, but it parses transaction-failure texts under rule
	 * "01010017".
	 */
	public static Map<String, Object> md58(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// "失败" and "不足" both have to be checked here. A text without the matching body keyword
			// returns at the delist check and is never passed to the templates.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "失败,不足", "", "") + "" });
			bodyValues.put("k_eudu", new String[] { isvm(smsContent, "卡片额度不足,首次消费限额,每日取现", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01010017")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_transactionfailure_bankname", "中国邮政储蓄银行" };

			if (ivm(bodyValues, "k_eudu")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_date",
						"bank_transactionfailure_time", "bank_transactionfailure_moneytype",
						"bank_transactionfailure_money", "bank_transactionfailure_type",
						"bank_transactionfailure_reason" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010017", "07151519", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "中国邮政储蓄银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			// The unguarded fallback extracts only reason, type and warning, so it still runs when
			// "k_eudu" did not match or its template returned null.
			Map<String, Object> transactionFailureResult = cm(smsContent, new String[] {
					"bank_transactionfailure_reason", "bank_transactionfailure_type",
					"bank_transactionfailure_warning" }, "01010017", "17061758", "MEIZUPAY", bankParamsMap,
					"bank_transactionfailure_", null, matchRuleMap, "", "中国邮政储蓄银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
			return null;
		}else {
			return null;
		}
		
	}

    public static Map<String, Object> md59(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        // Java binds && tighter than ||, so this reads as (haseq && length listed && !isMatch) ||
        // isTest. With isTest true, the method always goes on, whatever haseq, msgLength or
        // isMatch hold. Otherwise it returns null and leaves tamp unchanged.
        if (!(haseq && eq(msgLength, 233, 234) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        // "" + forces the isvm result into a String, so each slot holds a text rendering rather
        // than the raw value.
        matchArray.put("deft", new String[]{"" + isvm(message, "交易未成功,未成功", "", "")});
        // A keyword entry stores its rendered result in slot 0 and the name "deft" in slot 1. The
        // deft entry itself has only slot 0.
        matchArray.put("k1", new String[]{"" + isvm(message, "余额不足", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        // The early exit happens only when the stored result renders as exactly the text "false".
        // Any other rendering, such as "true" or "null", falls through to the scene check. This
        // exit sets "@CORP_NAME" and skips sameSceneBreak, so "~sameSceneBreak" is never written
        // on this path.
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "上海银行");
            return null;
        }
        // The same scene code is passed as the second argument of every cm call below. Change both
        // places together.
        if (sameSceneBreak(sceneMap, "01010018")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        // This holds one pair, a field name followed by its value. The same array is passed to
        // every cm call in the method.
        String[] groups = {"bank_transactionfailure_bankname", "上海银行"};
        // The candidates are tried in order and the first non-null result wins, so reordering
        // these blocks changes which field layout a message gets. This block and the next differ
        // only in the fourth argument of cm. For the same message, the first one takes priority.
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum"}, "01010018", "03271808", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum"}, "01010018", "01141118", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // From here on the calls are not gated by any keyword entry. They run for every message
        // that got past the deft and scene checks.
        Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_time", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum", "bank_transactionfailure_ad_content_arr"}, "01010018", "17211424", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010018", "17211434", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        // The sender name is set only after every candidate has returned null. A successful match
        // returns before this line and leaves "@CORP_NAME" unset.
        tamp.put("@CORP_NAME", "上海银行");
        return null;
    }

    public static Map<String, Object> md60(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 150, 151, 152, 153, 154) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "未成功,失败,被退票,已过期,不成功", "", "")});
        matchArray.put("k1", new String[]{"" + isvm(message, "不足,密码,导致,限制,不符,恢复,补足,限额,核实,未接收,超过,超出,错误,被保护,消费,重新支付", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "哈尔滨银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010037")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "哈尔滨银行"};
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010037", "07141743", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "哈尔滨银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "哈尔滨银行");
        return null;
    }

    public static Map<String, Object> md61(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 235, 236, 237, 238, 239, 240, 241, 242) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "执行失败,扣取失败", "", "")});
        matchArray.put("k_jyh", new String[]{"" + isvm(message, "交易号", "", ""), "deft"});
        matchArray.put("k_rq", new String[]{"" + isvm(message, "交易日期", "", ""), "deft"});
        matchArray.put("k_skr", new String[]{"" + isvm(message, "收款人姓名", "", ""), "deft"});
        matchArray.put("k_qm", new String[]{"" + isvm(message, "重庆农村商业银行", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "重庆农村商业银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010042")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "重庆农村商业银行"};
        // The keys are given as one comma-separated string. Every key named must already be in
        // matchArray, or ivm is looking up an entry that was never stored.
        if (ivm(matchArray, "k_jyh,k_rq,k_skr,k_qm")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_tradenum", "bank_transactionfailure_date", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_sidename", "bank_transactionfailure_reason"}, "01010042", "08080958", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "重庆农村商业银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "重庆农村商业银行");
        return null;
    }

    public static Map<String, Object> md62(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 243, 244) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "因密码错误而失败,已经取消", "", "")});
        matchArray.put("k_lx", new String[]{"" + isvm(message, "消费交易因密码错误而失败,已经取消", "", ""), "deft"});
        matchArray.put("k_mima", new String[]{"" + isvm(message, "消费密码", "", ""), "deft"});
        matchArray.put("k_jies", new String[]{"" + isvm(message, "卡片将自动锁定", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "宁夏银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010048")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "宁夏银行"};
        if (ivm(matchArray, "k_lx,k_mima,k_jies")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_reason", "bank_transactionfailure_warning"}, "01010048", "08041802", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "宁夏银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // This fallback needs only k_lx. It runs when the stricter three-key block above either
        // did not pass ivm or gave null from cm.
        if (ivm(matchArray, "k_lx")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_tradenum", "bank_transactionfailure_moneytype", "bank_transactionfailure_money"}, "01010048", "13151621", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "宁夏银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "宁夏银行");
        return null;
    }

    public static Map<String, Object> md63(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 155, 156, 157, 158, 159, 160, 161) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "处理失败", "", "")});
        // k_shib uses the same phrase and arguments as deft. Its slot 0 therefore always holds the
        // same rendering as deft's, unless one of the two calls is edited without the other.
        matchArray.put("k_shib", new String[]{"" + isvm(message, "处理失败", "", ""), "deft"});
        matchArray.put("k_zhangh", new String[]{"" + isvm(message, "徽商银行账户", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "徽商银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010049")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "徽商银行"};
        if (ivm(matchArray, "k_shib,k_zhangh")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_owner", "bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_warning", "bank_transactionfailure_ad_content_arr"}, "01010049", "08041755", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "徽商银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "徽商银行");
        return null;
    }

    public static Map<String, Object> md64(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 245, 246) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "失败", "", "")});
        matchArray.put("k_yuanyin", new String[]{"" + isvm(message, "透支限额而失败", "", ""), "deft"});
        matchArray.put("k_qianming", new String[]{"" + isvm(message, "福建农信", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "福建农信");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010120")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "福建农信"};
        if (ivm(matchArray, "k_yuanyin,k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010120", "07211712", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // The next two blocks share the k_qianming gate and differ in the fourth cm argument and
        // in one field: sidenum here, sidename below. The block with sidenum is tried first.
        if (ivm(matchArray, "k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_sidenum", "bank_transactionfailure_money", "bank_transactionfailure_unit"}, "01010120", "14021721", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        if (ivm(matchArray, "k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_sidename", "bank_transactionfailure_money", "bank_transactionfailure_unit"}, "01010120", "14021726", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // This is the last candidate and has no keyword gate, so it is reached whenever every
        // gated block above either failed its ivm check or got null from cm.
        Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010120", "15311022", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        tamp.put("@CORP_NAME", "福建农信");
        return null;
    }

    public static Map<String, Object> md65(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        // The listed lengths are the 22 consecutive values from 164 to 185. They are passed one by
        // one, so extending the span means adding each new value.
        if (!(haseq && eq(msgLength, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        // This is the only isvm call here whose fourth argument is "#" instead of "". Keep that in
        // mind before copying the line into another method.
        matchArray.put("deft", new String[]{"" + isvm(message, "元交易已被撤销。", "", "#")});
        matchArray.put("k_qukuan", new String[]{"" + isvm(message, "账号取现", "", ""), "deft"});
        matchArray.put("k_zhuangtai", new String[]{"" + isvm(message, "交易已被撤销", "", ""), "deft"});
        matchArray.put("k_qianming", new String[]{"" + isvm(message, "湖南农信", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "湖南农信");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010124")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "湖南农信"};
        if (ivm(matchArray, "k_qukuan,k_zhuangtai,k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010124", "07221212", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "湖南农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "湖南农信");
        return null;
    }

    public static Map<String, Object> md66(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 247, 248, 249) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "消费交易因", "", "")});
        matchArray.put("k_1", new String[]{"" + isvm(message, "密码错误而失败", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "长沙银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010028")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "长沙银行"};
        if (ivm(matchArray, "k_1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_warning"}, "01010028", "15131414", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "长沙银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "长沙银行");
        return null;
    }

    /**
     * Tries the transaction-failure templates for one bank, in a fixed order, and returns the
     * first non-null cm result. It returns null when the message type gate fails, when the scene
     * check stops it, or when every template fails. matchMap is written on the last two of these
     * paths.
     */
    public static Map<String, Object> md67(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        // forceParse bypasses all three checks, including the buChangXiaoHaoMa flag, so a forced
        // call always reaches the keyword pre-check.
        if ((haseq && eq(messageType, 250, 251, 252, 253, 254, 255, 256, 257, 258, 259, 260, 261)
                && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft",
                    new String[] { "" + isvm(smsContent, "本次未能成功", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "未能成功收取", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            // Only the exact text "false" skips parsing. For example, if isvm yields false,
            // deftArray holds {"false"} and the method only records the bank name. Any other text
            // goes on to the templates.
            if (deftArray == null || !"false".equals(deftArray[0])) {
                // This branch leaves "~sameSceneBreak" in matchMap and never writes "@CORP_NAME".
                // The other null exits write "@CORP_NAME" instead, so the two kinds of failure can
                // be told apart by which marker is present.
                if (sameSceneBreak(templateMap, "01010041")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    // keys pairs the bank-name field with its value. Every cm call in this method
                    // receives the same array.
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "深圳农商行" };
                    // The k_1 entry carries "deft" as its second element. This template is tried
                    // only when ivm accepts that entry.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_type", "bank_transactionfailure_money",
                                        "bank_transactionfailure_unit" },
                                "01010041", "13171039", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "深圳农商行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Reached only when no template produced a result. The bank name is still
                    // recorded, so matchMap names the sender even though null is returned.
                    matchMap.put("@CORP_NAME", "深圳农商行");
                    result = null;
                }
            } else {
                // The keyword pre-check rejected the message. The bank name is recorded the same
                // way as when every template fails.
                matchMap.put("@CORP_NAME", "深圳农商行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67, with a second template that is tried without any keyword condition.
     */
    public static Map<String, Object> md68(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 196, 197) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "错误而未成功,交易未成功", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "发生的金额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010051")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "南京银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardname", "bank_transactionfailure_cardnum",
                                        "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_money", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010051", "15121004", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "南京银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // This attempt has no ivm guard and runs whenever the first one did not
                    // return. A non-null result leaves through the final return rather than an
                    // early one. "@CORP_NAME" is written only if this attempt also fails.
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                    "bank_transactionfailure_date", "bank_transactionfailure_time",
                                    "bank_transactionfailure_warning", "bank_transactionfailure_ad_content_arr" },
                            "01010051", "16301551", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "南京银行交易失败", (String[][]) null, (String[][]) null, keys);
                    if (result == null) {
                        matchMap.put("@CORP_NAME", "南京银行");
                        result = null;
                    }
                }
            } else {
                matchMap.put("@CORP_NAME", "南京银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67, but two templates share the k_1 guard.
     */
    public static Map<String, Object> md69(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 262, 263, 264, 265, 266, 267) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "交易被取消", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "贵卡尾号", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010065")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "龙江银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_cardnum", "bank_transactionfailure_money",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_balance" },
                                "01010065", "01131558", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "龙江银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and field list as the attempt above; only the template id
                    // differs. The order decides which one wins when both would match, so keep
                    // them in sequence.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_cardnum", "bank_transactionfailure_money",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_balance" },
                                "01010065", "01131556", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "龙江银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "龙江银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "龙江银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Unlike its neighbours, this method has no keyword pre-check. After the type gate and the
     * scene check, the two templates run one after the other.
     */
    public static Map<String, Object> md7(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 25, 26, 27, 28, 29, 30, 31, 32) && !buChangXiaoHaoMa) || forceParse) {
            if (sameSceneBreak(templateMap, "01010021")) {
                matchMap.put("~sameSceneBreak", "true");
                result = null;
            } else {
                String[] keys = new String[] { "bank_transactionfailure_bankname", "花旗银行" };
                // Runs unconditionally. The second template below is tried only when this one
                // returns null.
                result = cm(smsContent,
                        new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_reason",
                                "bank_transactionfailure_ad_content_arr" },
                        "01010021", "18021514", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                        "", "花旗银行交易失败", (String[][]) null, (String[][]) null, keys);
                if (result == null) {
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                    "bank_transactionfailure_type", "bank_transactionfailure_reason",
                                    "bank_transactionfailure_ad_content_arr" },
                            "01010021", "18021524", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "花旗银行交易失败", (String[][]) null, (String[][]) null, keys);
                    // Both templates failed, so only the bank name is left in matchMap.
                    if (result == null) {
                        matchMap.put("@CORP_NAME", "花旗银行");
                        result = null;
                    }
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md69: two templates behind one k_1 guard, tried in order.
     */
    public static Map<String, Object> md70(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 268, 269) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "代扣失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "余额不足", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010080")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "许昌银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason" },
                                "01010080", "15021112", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "许昌银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and fields as the attempt above. It runs only when that attempt
                    // returned null, and it differs only in the template id.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason" },
                                "01010080", "15021113", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "许昌银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "许昌银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "许昌银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md7, behind a keyword pre-check on a single "deft" keyword.
     */
    public static Map<String, Object> md71(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 270, 271, 272) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            // A message passes this pre-check when the stored text is anything but "false".
            // Failure on the scene check or on both templates is reported through matchMap as in
            // the other methods.
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "失败", "", "") });
            matchMap3.put("k_tuikuan",
                    new String[] { "" + isvm(smsContent, "交易失败,还款失败", "", ""), "deft" });
            matchMap3.put("k_leixing",
                    new String[] { "" + isvm(smsContent, "导致,消费", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010117")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "云南农信" };
                    // Neither attempt here is gated by ivm. The second runs only when this one
                    // returns null.
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_type", "bank_transactionfailure_cardnum",
                                    "bank_transactionfailure_creditmoney", "bank_transactionfailure_balance",
                                    "bank_transactionfailure_money", "bank_transactionfailure_reason" },
                            "01010117", "13281448", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "云南农信交易失败", (String[][]) null, (String[][]) null, keys);
                    if (result == null) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardname", "bank_transactionfailure_cardnum",
                                        "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_money", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010117", "13291052", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "云南农信交易失败", (String[][]) null, (String[][]) null, keys);
                        // Both templates failed, so the bank name is recorded and null is
                        // returned.
                        if (result == null) {
                            matchMap.put("@CORP_NAME", "云南农信");
                            result = null;
                        }
                    }
                }
            } else {
                matchMap.put("@CORP_NAME", "云南农信");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67: one template behind the k_1 guard.
     */
    public static Map<String, Object> md72(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 198, 199, 200) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "扣款失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "余额不足", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010129")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "广州农商银行" };
                    // The only template for this bank. If it fails, the method falls through to
                    // recording the bank name.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_reason",
                                        "bank_transactionfailure_warning", "bank_transactionfailure_money",
                                        "bank_transactionfailure_unit" },
                                "01010129", "13241132", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "广州农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "广州农商银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "广州农商银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67 with a different keyword pair.
     */
    public static Map<String, Object> md73(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283) && !buChangXiaoHaoMa)
                || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "消费交易因", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "发生的金额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010131")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "杭州银行" };
                    // The only template for this bank. A null result falls through to recording
                    // the bank name.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_date",
                                        "bank_transactionfailure_time", "bank_transactionfailure_moneytype",
                                        "bank_transactionfailure_money", "bank_transactionfailure_reason" },
                                "01010131", "13281123", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "杭州银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "杭州银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "杭州银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Two keyword guards, each covering two templates. They are tried in the order k_1, k_1, k_2,
     * k_2, and the first non-null result is returned.
     */
    public static Map<String, Object> md74(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 284, 285, 286, 287) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "交易失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "小于交易金额", "", ""), "deft" });
            // The k_2 entry is built the same way as k_1 and also refers back to "deft". The two
            // guards are checked independently, so a message accepted by both can reach all four
            // templates.
            matchMap3.put("k_2",
                    new String[] { "" + isvm(smsContent, "累计取款限额,累计消费限额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010141")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "东莞农商银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_balance", "bank_transactionfailure_unit",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_money",
                                        "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221119", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and field list as the attempt above, with a different template
                    // id. It runs only when that attempt returned null.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_balance", "bank_transactionfailure_unit",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_money",
                                        "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221125", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Checked even after the k_1 attempts have run and failed. A message is not
                    // limited to one guard.
                    if (ivm(matchMap3, "k_2")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221142", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and fields as the attempt above, differing only in the template
                    // id. Keep the order if results must stay the same.
                    if (ivm(matchMap3, "k_2")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221143", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // All four attempts either were skipped by their guards or returned null. Only
                    // the bank name reaches the caller.
                    matchMap.put("@CORP_NAME", "东莞农商银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "东莞农商银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

/**
 * Each method handles one bank. It returns the first non-null map built for that bank, or null,
 * and writes markers into bizResult as it goes.
 */
	public static Map<String, Object> md75(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		// The body runs only when haseq is set, msgEvent is one of the listed values and nro is
		// false. _forceEvent alone skips all three checks. When the body is skipped, null is
		// returned and bizResult is left untouched.
		if((haseq && eq(msgEvent, 23, 24) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			// Each kvStore value holds the string form of the isvm result first. The other keys
			// also carry "deft" as their second element. Only a first element printing as "false"
			// takes the early exit below.
			kvStore.put("deft", new String[]{isvm(msg,"扣费不成功","","")+""});
			kvStore.put("k_1", new String[]{isvm(msg,"可用余额不足","","")+"","deft"});
			String[] deftResult = kvStore.get("deft");
			// This exit still sets @CORP_NAME. The sameSceneBreak exit below does not; it sets
			// ~sameSceneBreak instead.
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","顺德农商银行");
				return null;
			}
			// This runs after the deft test, so a message that fails that test never gets the
			// ~sameSceneBreak flag.
			if(sameSceneBreak(sceneMap, "01010146")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            // The split gives a two-element array, {"bank_transactionfailure_bankname", "顺德农商银行"},
            // which is passed as the last argument of each cm call.
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,顺德农商银行").split(",");
            // Both blocks test the same key and differ only in template id, 13221426 and then
            // 13221425. The first non-null result returns, so swapping the blocks changes which
            // template wins.
            if(ivm(kvStore,"k_1")){
                contentObj = cm(msg, new String[]{"bank_transactionfailure_owner","bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_cardnum","bank_transactionfailure_reason"},
                        "01010146","13221426","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","顺德农商银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_1")){
                contentObj = cm(msg, new String[]{"bank_transactionfailure_owner","bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_cardnum","bank_transactionfailure_reason"},
                        "01010146","13221425","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","顺德农商银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			// Reached only when every attempt gave null. @CORP_NAME is set and contentObj, still
			// null, is returned.
			bizResult.put("@CORP_NAME","顺德农商银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md76(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 288, 289) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"作废取消","","")+""});
			kvStore.put("k1", new String[]{isvm(msg,"交易","","")+"","deft"});
			String[] deftResult = kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","贵阳银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01010173")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,贵阳银行").split(",");
            // This call has no keyword guard, so the deft test is the only filter before it.
            contentObj = cm(msg, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_money","bank_transactionfailure_reason","bank_transactionfailure_balance"},
                    "01010173","01141617","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","贵阳银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","贵阳银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md8(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42) && !nro) || _forceEvent){
			// There is no kvStore here and no keyword test, so any matching event goes straight to
			// the sameSceneBreak check.
			if(sameSceneBreak(sceneMap, "01010027")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,江苏银行").split(",");
            contentObj = cm(msg, new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_type","bank_transactionfailure_ad_content_arr"},
                    "01010027","17131723","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","江苏银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","江苏银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md89(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 139) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"信用卡","","")+""});
			kvStore.put("k_jine", new String[]{isvm(msg,"收到人民币,还款人民币,借记卡还款,还款应还","","")+"","deft"});
			kvStore.put("k_huankuan", new String[]{isvm(msg,"还款,实还","","")+"","deft"});
			kvStore.put("k_zhuangtai", new String[]{isvm(msg,"成功","","")+"","deft"});
			String[] deftResult = kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","浦发银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004015")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_cardclear_bankname,浦发银行").split(",");
            // The attempts run in this order and the first non-null result returns. The
            // combined-key tests come before the single-key ones, so reordering them changes which
            // template a message lands on.
            if(ivm(kvStore,"k_jine,k_huankuan")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_type"},
                        "01004015","07111023","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine,k_zhuangtai")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                        "01004015","07111039","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_huankuan")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"},
                        "01004015","07111049","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"},
                        "01004015","10301018","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			bizResult.put("@CORP_NAME","浦发银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md9(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 47, 48) && !nro) || _forceEvent){
			if(sameSceneBreak(sceneMap, "01017133")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
			// This follows the same pattern as md8 but uses the bank_loanrepayment_ prefix. The
			// field names and the bankname key both share that prefix.
			String[] bankInfoBankName = ("bank_loanrepayment_bankname,新疆农信").split(",");
			contentObj = cm(msg, new String[]{"bank_loanrepayment_cardnum","bank_loanrepayment_replydate","bank_loanrepayment_replytime","bank_loanrepayment_money","bank_loanrepayment_balance","bank_loanrepayment_ad_content_arr"},
					"01017133","17251744","MEIZUPAY",bizResult, "bank_loanrepayment_", null,sceneMap,"","新疆农信贷款还款",(String[][])null,(String[][])null,bankInfoBankName);
			if(contentObj != null){
				return contentObj;
			}
			bizResult.put("@CORP_NAME","新疆农信");
		}
		return contentObj;
	}

	public static Map<String, Object> md90(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222
				, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"还款,自动扣款,消费人民币","","")+""});
			kvStore.put("k_jine", new String[]{isvm(msg,"转账还款,现金还款,报销还款,本期应还款额,消费","","")+"","deft"});
			kvStore.put("k_xinyong", new String[]{isvm(msg,"信用卡,悦享分期开学","","")+"","deft"});
			String[] deftResult = kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","中国邮政储蓄银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004017")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
			
            String[] bankInfoBankName = ("bank_cardclear_bankname,中国邮政储蓄银行").split(",");
            // The first two attempts share a guard. They differ in field list and template id,
            // 09181534 and then 10291207.
            if(ivm(kvStore,"k_jine,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_replydate","bank_cardclear_money"},
                        "01004017","09181534","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                        "01004017","10291207","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            // This is the unguarded last attempt. It runs whenever the deft and sameSceneBreak
            // checks pass, whatever k_jine and k_xinyong hold.
            contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                    "01004017","10291227","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","中国邮政储蓄银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md91(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"自扣还款","","")+""});
			kvStore.put("k_yingkou", new String[]{isvm(msg,"应扣","","")+"","deft"});
			kvStore.put("k_shikou", new String[]{isvm(msg,"实扣","","")+"","deft"});
			kvStore.put("k_xinyong", new String[]{isvm(msg,"信用卡,通信代","","")+"","deft"});
			String[] deftResult = kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","北京银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004022")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_cardclear_bankname,北京银行").split(",");
            // Both attempts have the same guard and field list. Only the template id differs,
            // 03281654 and then 11111358, so their order alone decides which one is tried first.
            if(ivm(kvStore,"k_yingkou,k_shikou,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","bank_cardclear_ad_content_arr"},
                        "01004022","03281654","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","北京银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_yingkou,k_shikou,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","bank_cardclear_ad_content_arr"},
                        "01004022","11111358","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","北京银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			// Reached only after both attempts returned null or were skipped. The bank name is
			// recorded and null is returned.
			bizResult.put("@CORP_NAME","北京银行");
		}
		return contentObj;
	}

	/**
	 * 广州银行信用卡还款
	 */
	public static Map<String, Object> md92(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		// Without isforce, the method goes on only when haseq is set, key is one of the listed
		// values and hasmapmatch is false. isforce bypasses all three. The key lists of md92 to
		// md99 don't overlap, so unless forced, at most one of them gets past its guard for a
		// given key.
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 290,291,292,293,294)|| hasmapmatch) && !isforce ) {
			return null;
		}
		// Slot 0 of each entry holds the flag as text, so the checks compare it with the string
		// "false". Slot 1 of the named entries holds "deft", the key of the gating entry.
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft",new String[]{""+isvm(content,"实扣,还清,还款" , "","")});
		matchkeyList.put("k_zhangdan", new String[] { ""+isvm(content,"账单应扣,本期账单已还清","","") ,"deft"});
		matchkeyList.put("k_xinyong", new String[] { ""+isvm(content,"信用卡","","") ,"deft"});
		// isparse is never null here because "deft" was put just above.
		String[] isparse = matchkeyList.get("deft");
		// When the gating flag is "false", the bank name is still written to params before
		// returning null.
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "广州银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004026")) {
			// This exit leaves "@CORP_NAME" unset. Only the "~sameSceneBreak" entry tells it apart
			// from the null returned by the guard.
			params.put("~sameSceneBreak", "true");
			return null;
		}
		// The scene id "01004026" is passed to sameSceneBreak and to every cm call below, so keep
		// them the same when changing one.
		String[] mapKVArray = {"bank_cardclear_bankname", "广州银行"};
		// Branches run in order and the first non-null result is returned. A message that matches
		// several key sets is therefore handled by the earliest template, and reordering changes
		// which fields come out.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "07101548", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap, "","广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
					"*bank_cardclear_unpaid", "*bank_cardclear_warning", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "10301353", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// This uses the same key set as the first branch but a different template and field list.
		// It is reached only when the first template and the k_xinyong template both gave null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_warning", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "12051025", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money","bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "15021623", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取广州银行
		params.put("@CORP_NAME", "广州银行");
		return null;
	}

	/**
	 * 长沙银行信用卡还款
	 */
	public static Map<String, Object> md93(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 247,248,249) || hasmapmatch) && !isforce) {
			return null;
		}	
		// The scene id "01004028" is shared by sameSceneBreak and all three cm calls below.
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"还款交易,信用卡还款,实扣金额" , "","")});
		matchkeyList.put("k_edu", new String[] { ""+isvm(content,"可用额度", "","") ,"deft"});
		matchkeyList.put("k_jine", new String[] { ""+isvm(content,"一笔金额", "","") ,"deft"});
		matchkeyList.put("k_huankuan", new String[] { ""+isvm(content,"还款","","") ,"deft"});
		matchkeyList.put("k_sk", new String[] { ""+isvm(content,"实扣金额","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "长沙银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004028")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "长沙银行"};
		// The order of these three branches decides which template wins when more than one key set
		// matches.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_edu,k_jine")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
					"bank_cardclear_replytime", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_type", "bank_cardclear_creditmoney", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "07111458", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);

			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_huankuan")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname",
					"bank_cardclear_type","bank_cardclear_money", "bank_cardclear_unit" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "13271239", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}

		if (ParseUtilFinanceS.ivm(matchkeyList, "k_sk")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_deductmoney",
					"bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "15131156", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}

		}
		// 都不是提取长沙银行
		params.put("@CORP_NAME", "长沙银行");
		return null;
	}

	/**
	 * 哈尔滨银行信用卡
	 */
	public static Map<String, Object> md94(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 150,151,152,153,154)|| hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"卡自扣还款" , "","")});
		matchkeyList.put("k_jelx", new String[] { ""+isvm(content,"应扣金额,实扣金额", "","") ,"deft"});
		matchkeyList.put("k_khk", new String[] { ""+isvm(content,"自扣还款", "","") ,"deft"});
		matchkeyList.put("k_sj", new String[] { ""+isvm(content,"交易时间", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"哈尔滨银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "哈尔滨银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004037")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "哈尔滨银行"};
		// This is the only template for this bank. If it returns null, the method falls through
		// and still records the bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_jelx,k_khk,k_sj,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_owner", "bank_cardclear_cardname",
					"bank_cardclear_type", "bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_replytime" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004037", "07151534", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","哈尔滨银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取哈尔滨银行
		params.put("@CORP_NAME", "哈尔滨银行");
		return null;

	}

	/**
	 * 汉口银行信用卡还款
	 */
	public static Map<String, Object> md95(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 295,296,297,298,299) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"自扣还款业务" , "","")});
		// k_khk is built from the same keyword string as "deft", so it is tested with the same
		// input that already passed the gate.
		matchkeyList.put("k_khk", new String[] { ""+isvm(content,"自扣还款业务", "","") ,"deft"});
		matchkeyList.put("k_jine", new String[] { ""+isvm(content,"还款金额", "","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "汉口银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004038")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "汉口银行"};
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_khk,k_jine")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_cardnum",
					"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004038", "08071605", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap,"", "汉口银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取汉口银行
		params.put("@CORP_NAME", "汉口银行");
		return null;
	}

	/**
	 * 重庆农商银行
	 */
	public static Map<String, Object> md96(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {

		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 235,236,237,238,239,240,241,242) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"本期账单应还款" , "","")});
		matchkeyList.put("k_kouk", new String[] { ""+isvm(content,"自扣还款", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"重庆农村商业银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "重庆农村商业银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004042")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "重庆农村商业银行"};
		// This is the only template for this bank. A null result falls through to recording the
		// bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_kouk,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_deductmoney",
					"bank_cardclear_unit", "bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004042", "08041739", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "重庆农村商业银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取重庆农村商业银行
		params.put("@CORP_NAME", "重庆农村商业银行");
		return null;
	}

	/**
	 * 徽商银行信用卡还款
	 */
	public static Map<String, Object> md97(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {

		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 155,156,157,158,159,160,161) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"上期账单未还金额,本期信用卡账单应扣,上期账单已还清" , "","")});
		matchkeyList.put("k_hk", new String[] { ""+isvm(content,"上期账单未还金额,上期账单已还清", "","") ,"deft"});
		matchkeyList.put("k_rz", new String[] { ""+isvm(content,"隔日入账", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"徽商银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "徽商银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004049")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "徽商银行"};
		// This key set is tried with template "08041745" before the k_hk,k_qm branch, and again
		// with "01131145" after it. So "01131145" runs only when both earlier templates returned
		// null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_rz,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money", "bank_cardclear_warning" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "08041745", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// A message carrying k_rz and k_hk together reaches this template only if the "08041745"
		// template gave null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_hk,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_replydate", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "*bank_cardclear_state",
					"*bank_cardclear_unpaid", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "08041746", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
	
		// 同样的关键字，换另一个模板再试
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_rz,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money", "bank_cardclear_warning" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "01131145", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取徽商银行
		params.put("@CORP_NAME", "徽商银行");
		return null;
	}

	/**
	 * 南京银行
	 */
	public static Map<String, Object> md98(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 196,197) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"已还款,还款已成功" , "","")});
		matchkeyList.put("k_huanqing", new String[] { ""+isvm(content,"账单已还清", "","") ,"deft"});
		matchkeyList.put("k_xinyong", new String[] { ""+isvm(content,"信用卡","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "南京银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004051")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "南京银行"};
		// Both flags are named here. If either the template or the gate fails, the method ends by
		// recording the bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_huanqing,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname",
					"bank_cardclear_month", "bank_cardclear_moneytype", "bank_cardclear_deductmoney",
					"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_state" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004051", "07141439", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap,"", "南京银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取南京银行
		params.put("@CORP_NAME", "南京银行");
		return null;

	}
	/**
	 * 江苏银行信用卡
	 */
	public static Map<String, Object> md99(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 33,34,35,36,37,38,39,40,41,42) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"自扣还款" , "","")});
		matchkeyList.put("repayment", new String[] { ""+isvm(content,"本期应还款", "","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "江苏银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004027")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "江苏银行"};
		// "repayment" is the only branch. When its flag is false, the method goes straight to
		// recording the bank name without calling cm.
		if (ParseUtilFinanceS.ivm(matchkeyList, "repayment")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004027", "13161418", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","江苏银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}	
		// 都不是提取江苏银行
		params.put("@CORP_NAME", "江苏银行");
		return null;
	}

// Matches a finance SMS against the rule methods md0..md313 in order; the first valid result wins.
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

		// toReplays reads isTest to pick string or array handling.
		isTest = simInfo!=null && "true".equals(simInfo.get("isTest"));
		if(simInfo!=null && !simInfo.isEmpty()){
			// simInfo entries are added after phoneNumber and content, so a simInfo key with
			// either name replaces that value in baseDataMap.
			baseDataMap.putAll(simInfo);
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
			map=parseLuzhouBankLoanRepayment(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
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
			map=parseBeijingBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseXinhanBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseZhuhaiHuarunBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseTianjinBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseGuangzhouBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseJiangsuBank(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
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
			map=parseCardTradeScene01001041(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseCardTradeScene01001042(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseCardTradeScene01001043(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseCardTradeScene01001044(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseCardTradeScene01001045(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseCardTradeScene01001046(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseJilinBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseNingxiaBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseHuizhouBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseLanzhouBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseNanjingBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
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
			map=parseBankTradeRule01001113(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001114(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001115(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001116(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001117(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001118(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001119(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBankTradeRule01001120(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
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
			map=parseChangjiangBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseWuxiRuralBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseXingtaiBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseGuangdongNanyueBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseGuiyangBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseLiuzhouBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseGanzhouBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
			if (iv(map)) {
				return map;
			}
			map=parseBohaiBankTrade(baseDataMap, body, keyWordMap, null, null, eq, httpFilterPhone, false);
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
	// replaceFirst removes the first literal occurrence of first. For a prefix that st has already
	// confirmed with startsWith, this strips exactly the leading prefix.
	String phoneSub=phone.replaceFirst(java.util.regex.Pattern.quote(first),"");
	// The stype test is made first, so a non-"sj" stype skips sj and only the length rule applies.
	// For example, "9513812345678" with first "95" and stype "sj" leaves "13812345678", which has
	// 11 characters and starts with 13, so it passes.
	return  (!("sj".equals(stype)) || sj(phoneSub))
			&& (e_length>0?(phoneSub.length()==e_length):(len>0?phoneSub.length()<=len:true));
}
}
