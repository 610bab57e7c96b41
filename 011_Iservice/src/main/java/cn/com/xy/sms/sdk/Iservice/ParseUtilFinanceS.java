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
		if (phone.endsWith(str) && validPhone(phone, str, st, len, ll)) {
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
			if (ParseUtilCommon.checkKeys(colNames, sceneIds, true)) {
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

}
