/*
 * Carries the per-fee amounts returned by an exact fee calculation, one String field per fee code
 * named fee_ plus a number, each with a paired getter and setter. The class does no arithmetic: it
 * neither totals the fees nor checks that sub-fees agree with their parent fee, so any sum, cap or
 * comparison belongs to the caller. Every field starts as null and stays null unless set, which
 * lets a caller tell an absent fee from one set to zero. Accessors are grouped in a different
 * order from the fields, so find a fee by name rather than by position.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

/**
 * describe: 精确计算费用请求返回实体类
 */
public class CalcFeeGetModel {
	/**
	 * Amounts are held as text, not numbers. "12.50" and "12.5" are different strings for the same
	 * value, so compare them only after parsing.
	 */
	private String fee_1; // 运费
	private String fee_5; // 提货费
	private String fee_6; // 送货费
	private String fee_20; // 包装费
	private String fee_29; // 超尺寸附加费
	/**
	 * fee_80 is kept alongside fee_1 but is not applied to it here; any capping of one amount by
	 * another happens outside this class.
	 */
	private String fee_80; // 封顶金额
	private String fee_246; // 中转费
	/**
	 * fee_10 and fee_15 are separate values; nothing here derives one from the other or adds them
	 * together.
	 */
	private String fee_10; // 保价费
	private String fee_15; // 保价费-基本费
	/**
	 * fee_21 and its parts fee_22 to fee_28 are independent fields. If a reply carried 30 for
	 * fee_21 and 10 and 15 for two parts, this object would keep all three as given without
	 * reconciling them.
	 */
	private String fee_21; // 加固费
	private String fee_22; // 加固费-基本费-1
	private String fee_24; // 加固费-基本费-2
	private String fee_25; // 加固费-材料费
	private String fee_26; // 加固费-基本费-3
	private String fee_28; // 加固费-基本费-4
	private String fee_81; // 操作费(货比三家和代付)
	private String fee_82; // 手工单操作费用设置
	private String fee_91; // 份数操作费
	private String fee_138; // 派件通知
	private String fee_147; // 返现手续费
	private String fee_163; // 偏远生鲜配送费
	private String fee_165; // 偏远生鲜提货费
	private String fee_181; // 根据附加费设置获取
	private String fee_190; // 产品使用超量通知
	private String fee_194; // 代付货款
	private String fee_195; // 无单确认号码费用
	private String fee_198; // 司机费用-运费
	private String fee_199; // 司机费用-提货费
	private String fee_205; // 装箱费用（tk使用）
	private String fee_206; // 支机口打印费用
	private String fee_208; // 代收货款-非法人免费
	private String fee_209; // 代收货款-非法人手续费
	private String fee_210; // 代收货款-非法人汇款费(非全网)
	private String fee_213; // 代收货款-非法人汇款费(全网)
	private String fee_214; // 代收货款-非法人到付费
	private String fee_216; // 代收货款-接单即打款
	/**
	 * fee_251 is stored and exposed like every other fee, with no special handling.
	 */
	private String fee_251;
	private String fee_253; // 实名认证费用
	/**
	 * A zero amount may arrive as "0" or "0.00", so a test for zero must parse the value rather
	 * than match one spelling.
	 */
	private String fee_255; // 二次运单费用（金额为0的时候设置二次运单号）
	private String fee_257; // 追加费 驻场费
	private String fee_275; // 包有费（月结）
	private String fee_331; // 扫货费
	private String fee_343; // 代收货款-到付非法人接收（试点）
	/**
	 * fee_put_220 and fee_pay_220 share the number 220 but are distinct fields with their own
	 * accessors, so setting one never affects the other.
	 */
	private String fee_put_220; // 代付货款-派件正常返回
	private String fee_pay_220; // 代收货款-派件正常返回
	private String fee_306; // 代收货物款到付非法人
	private String fee_308; // 有利到付提货费（是/否制）
	/**
	 * fee_321 to fee_324 are four separate values; each is set on its own, and none excludes
	 * another here.
	 */
	private String fee_321; // VIP增收
	private String fee_322; // VIP包月
	private String fee_323; // VIP包单
	private String fee_324; // VIP代件
	private String fee_329; // 驿站送货费
	private String fee_330; // 自助提货费
	private String fee_341; // 身份证快速打印费 - 水路单元
	private String fee_354; // 身份证比对费用
	private String fee_281; // 代收货款-非法人安场
	private String fee_283; // 代收货款到付非法人接收费用.开单未上称
	
	/**
	 * Each getter returns its field as stored, and each setter overwrites it without checks, so
	 * passing null clears a fee.
	 */
	public String getFee_354() {
		return fee_354;
	}
	public void setFee_354(String fee_354) {
		this.fee_354 = fee_354;
	}
	public String getFee_82() {
		return fee_82;
	}
	public void setFee_82(String fee_82) {
		this.fee_82 = fee_82;
	}
	public String getFee_91() {
		return fee_91;
	}
	public void setFee_91(String fee_91) {
		this.fee_91 = fee_91;
	}
	public String getFee_138() {
		return fee_138;
	}
	public void setFee_138(String fee_138) {
		this.fee_138 = fee_138;
	}
	public String getFee_147() {
		return fee_147;
	}
	public void setFee_147(String fee_147) {
		this.fee_147 = fee_147;
	}
	public String getFee_163() {
		return fee_163;
	}
	public void setFee_163(String fee_163) {
		this.fee_163 = fee_163;
	}
	public String getFee_165() {
		return fee_165;
	}
	public void setFee_165(String fee_165) {
		this.fee_165 = fee_165;
	}
	public String getFee_181() {
		return fee_181;
	}
	public void setFee_181(String fee_181) {
		this.fee_181 = fee_181;
	}
	public String getFee_190() {
		return fee_190;
	}
	public void setFee_190(String fee_190) {
		this.fee_190 = fee_190;
	}
	public String getFee_194() {
		return fee_194;
	}
	public void setFee_194(String fee_194) {
		this.fee_194 = fee_194;
	}
	public String getFee_195() {
		return fee_195;
	}
	public void setFee_195(String fee_195) {
		this.fee_195 = fee_195;
	}
	/**
	 * fee_198 and fee_199 are stored separately from fee_1 and fee_5; nothing here copies one pair
	 * into the other.
	 */
	public String getFee_198() {
		return fee_198;
	}
	public void setFee_198(String fee_198) {
		this.fee_198 = fee_198;
	}
	public String getFee_199() {
		return fee_199;
	}
	public void setFee_199(String fee_199) {
		this.fee_199 = fee_199;
	}
	public String getFee_205() {
		return fee_205;
	}
	public void setFee_205(String fee_205) {
		this.fee_205 = fee_205;
	}
	public String getFee_206() {
		return fee_206;
	}
	public void setFee_206(String fee_206) {
		this.fee_206 = fee_206;
	}
	public String getFee_208() {
		return fee_208;
	}
	public void setFee_208(String fee_208) {
		this.fee_208 = fee_208;
	}
	public String getFee_209() {
		return fee_209;
	}
	public void setFee_209(String fee_209) {
		this.fee_209 = fee_209;
	}
	public String getFee_210() {
		return fee_210;
	}
	public void setFee_210(String fee_210) {
		this.fee_210 = fee_210;
	}
	public String getFee_213() {
		return fee_213;
	}
	public void setFee_213(String fee_213) {
		this.fee_213 = fee_213;
	}
	public String getFee_214() {
		return fee_214;
	}
	public void setFee_214(String fee_214) {
		this.fee_214 = fee_214;
	}
	public String getFee_216() {
		return fee_216;
	}
	public void setFee_216(String fee_216) {
		this.fee_216 = fee_216;
	}
	/**
	 * The accessor names keep the field's prefix and underscores exactly. Renaming a field or
	 * method changes the property name that any bean-style mapper sees.
	 */
	public String getFee_put_220() {
		return fee_put_220;
	}
	public void setFee_put_220(String fee_put_220) {
		this.fee_put_220 = fee_put_220;
	}
	public String getFee_pay_220() {
		return fee_pay_220;
	}
	public void setFee_pay_220(String fee_pay_220) {
		this.fee_pay_220 = fee_pay_220;
	}
	public String getFee_246() {
		return fee_246;
	}
	public void setFee_246(String fee_246) {
		this.fee_246 = fee_246;
	}
	public String getFee_251() {
		return fee_251;
	}
	public void setFee_251(String fee_251) {
		this.fee_251 = fee_251;
	}
	public String getFee_253() {
		return fee_253;
	}
	public void setFee_253(String fee_253) {
		this.fee_253 = fee_253;
	}
	public String getFee_255() {
		return fee_255;
	}
	public void setFee_255(String fee_255) {
		this.fee_255 = fee_255;
	}
	public String getFee_257() {
		return fee_257;
	}
	public void setFee_257(String fee_257) {
		this.fee_257 = fee_257;
	}
	public String getFee_275() {
		return fee_275;
	}
	public void setFee_275(String fee_275) {
		this.fee_275 = fee_275;
	}
	/**
	 * fee_281 and fee_283 are declared last among the fields, but their accessors sit in the
	 * middle of the class.
	 */
	public String getFee_281() {
		return fee_281;
	}
	public void setFee_281(String fee_281) {
		this.fee_281 = fee_281;
	}
	public String getFee_283() {
		return fee_283;
	}
	public void setFee_283(String fee_283) {
		this.fee_283 = fee_283;
	}
	public String getFee_306() {
		return fee_306;
	}
	public void setFee_306(String fee_306) {
		this.fee_306 = fee_306;
	}
	public String getFee_308() {
		return fee_308;
	}
	public void setFee_308(String fee_308) {
		this.fee_308 = fee_308;
	}
	public String getFee_321() {
		return fee_321;
	}
	public void setFee_321(String fee_321) {
		this.fee_321 = fee_321;
	}
	public String getFee_322() {
		return fee_322;
	}
	public void setFee_322(String fee_322) {
		this.fee_322 = fee_322;
	}
	public String getFee_323() {
		return fee_323;
	}
	public void setFee_323(String fee_323) {
		this.fee_323 = fee_323;
	}
	public String getFee_324() {
		return fee_324;
	}
	public void setFee_324(String fee_324) {
		this.fee_324 = fee_324;
	}
	public String getFee_329() {
		return fee_329;
	}
	public void setFee_329(String fee_329) {
		this.fee_329 = fee_329;
	}
	public String getFee_330() {
		return fee_330;
	}
	public void setFee_330(String fee_330) {
		this.fee_330 = fee_330;
	}
	public String getFee_331() {
		return fee_331;
	}
	public void setFee_331(String fee_331) {
		this.fee_331 = fee_331;
	}
	public String getFee_341() {
		return fee_341;
	}
	public void setFee_341(String fee_341) {
		this.fee_341 = fee_341;
	}
	public String getFee_343() {
		return fee_343;
	}
	public void setFee_343(String fee_343) {
		this.fee_343 = fee_343;
	}
	/**
	 * The first fields declared, fee_1 to fee_81, have their accessors here at the end of the
	 * class.
	 */
	public String getFee_1() {
		return fee_1;
	}
	public void setFee_1(String fee_1) {
		this.fee_1 = fee_1;
	}
	public String getFee_5() {
		return fee_5;
	}
	public void setFee_5(String fee_5) {
		this.fee_5 = fee_5;
	}
	public String getFee_6() {
		return fee_6;
	}
	public void setFee_6(String fee_6) {
		this.fee_6 = fee_6;
	}
	public String getFee_10() {
		return fee_10;
	}
	public void setFee_10(String fee_10) {
		this.fee_10 = fee_10;
	}
	public String getFee_15() {
		return fee_15;
	}
	public void setFee_15(String fee_15) {
		this.fee_15 = fee_15;
	}
	public String getFee_20() {
		return fee_20;
	}
	public void setFee_20(String fee_20) {
		this.fee_20 = fee_20;
	}
	public String getFee_21() {
		return fee_21;
	}
	public void setFee_21(String fee_21) {
		this.fee_21 = fee_21;
	}
	public String getFee_22() {
		return fee_22;
	}
	public void setFee_22(String fee_22) {
		this.fee_22 = fee_22;
	}
	public String getFee_24() {
		return fee_24;
	}
	public void setFee_24(String fee_24) {
		this.fee_24 = fee_24;
	}
	public String getFee_25() {
		return fee_25;
	}
	public void setFee_25(String fee_25) {
		this.fee_25 = fee_25;
	}
	public String getFee_26() {
		return fee_26;
	}
	public void setFee_26(String fee_26) {
		this.fee_26 = fee_26;
	}
	public String getFee_28() {
		return fee_28;
	}
	public void setFee_28(String fee_28) {
		this.fee_28 = fee_28;
	}
	public String getFee_29() {
		return fee_29;
	}
	public void setFee_29(String fee_29) {
		this.fee_29 = fee_29;
	}
	public String getFee_80() {
		return fee_80;
	}
	public void setFee_80(String fee_80) {
		this.fee_80 = fee_80;
	}
	public String getFee_81() {
		return fee_81;
	}
	public void setFee_81(String fee_81) {
		// Setting fee_81 replaces any earlier value; no record of previous amounts is kept.
		this.fee_81 = fee_81;
	}

}
