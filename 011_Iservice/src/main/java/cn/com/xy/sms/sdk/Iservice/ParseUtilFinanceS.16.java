package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Static parsers, one per institution, all with the same shape: a scene gate, an optional early
 * exit, then a chain of templates tried one after another until one returns a non-null map. No
 * state is shared between calls except haseq.
 */
public class ParseUtilFinanceS {
	/**
	 * While this stays false the scene-id test never passes, so each parser runs only when
	 * getTrainInfo is true. It is static and shared by every parser in this class.
	 */
	static boolean haseq = false;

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

}
