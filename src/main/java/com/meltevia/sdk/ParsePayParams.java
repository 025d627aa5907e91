/*
 * Turns JSON strings from native code into MelteviaSDK parameter beans. parse(pay, role) fills a
 * PayParams from two JSON objects, and parse(type, role) fills a SubmitExtraDataParams from one
 * role object plus an integer code. Each static parse makes a fresh parser and a fresh bean, fills
 * the bean in doParse, logs its fields through SdkLogger.error and returns it. Absent string keys
 * become readable placeholders such as "orderId is null" instead of null.
 */
package com.meltevia.sdk;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util2.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePayParams {
	
	/**
	 * JSON key names shared by both doParse overloads; the pay keys are read from the pay object,
	 * the role keys from the role object.
	 */
	private static  String PAYWAY = "payWay";
	private static  String ORDERID = "orderId";
	private static  String PRODUCTID = "productId";
	private static  String PRODUCTNAME = "productName";
	private static  String MONEY = "money";
	private static  String COUNT = "count";
	private static  String COINTYPE = "coinType";
	private static  String VIRTUALCOINTYPE = "virtualCoinType";
	private static  String OEXINFO = "oExInfo";
	private static  String SERVERID = "serverId";
	private static  String SERVERNAME = "serverName";
	private static  String ROLEID = "roleId";
	private static  String ROLENAME = "roleName";
	private static  String ROLELEVEL = "roleLevel";
	private static  String CREATETIME = "createTime";
	private static  String REXINFO = "rExInfo";
	private static  String VIPLEVEL = "vipLevel";

	private  PayParams doParse(PayParams p, String pay_json, String role_json) {
		try {
			//pay_params
			JSONObject json = new JSONObject(pay_json);
			String order_id = json.has(ORDERID) ? json.getString(ORDERID) : "orderId is null";
			String product_id = json.has(PRODUCTID) ? json.getString(PRODUCTID) : "productId is null";
			String product_name = json.has(PRODUCTNAME) ? json.getString(PRODUCTNAME) : "productName is null";
			String money = json.has(MONEY) ? json.getString(MONEY) : "money is null";
			// count falls back to -1 when absent; getInt accepts a numeric string like "3", but a
			// value like "abc" throws JSONException and aborts the whole parse.
			int count = json.has(COUNT) ? json.getInt(COUNT) : -1;
			String coin_type = json.has(COINTYPE) ? json.getString(COINTYPE) : "coinType is null";
			String oExInfo = json.has(OEXINFO) ? json.getString(OEXINFO) : "oExInfo is null";
			// These two use the opt* library defaults (0 for payWay, an empty string for
			// virtualCoinType) instead of placeholder text.
			int payWay = json.optInt(PAYWAY);
			String virtualCoinType = json.optString(VIRTUALCOINTYPE);

			//role_params
			JSONObject json2 = new JSONObject(role_json);
			String server_id = json2.has(SERVERID) ? json2.getString(SERVERID) : "serverId is null";
			String server_name = json2.has(SERVERNAME) ? json2.getString(SERVERNAME) : "serverName is null";
			String role_id = json2.has(ROLEID) ? json2.getString(ROLEID) : "roleId is null";
			String role_name = json2.has(ROLENAME) ? json2.getString(ROLENAME) : "roleName is null";
			String role_level = json2.has(ROLELEVEL) ? json2.getString(ROLELEVEL) : "roleLevel is null";
			String rExInfo = json2.has(REXINFO) ? json2.getString(REXINFO) : "rExInfo is null";
			// A missing vipLevel becomes 0.
			int vipLevel = json2.optInt(VIPLEVEL);

			// Setters run only after every read has succeeded, so a JSONException leaves the bean
			// entirely unset rather than half filled.
			p.setPayWay(payWay);
			p.setOrderId(order_id);
			p.setProductId(product_id);
			p.setProductName(product_name);
			p.setMoney(money);
			p.setCount(count);
			p.setCoinType(coin_type);
			p.setVirtualCoinType(virtualCoinType);
			p.setoExInfo(oExInfo);

			p.setServerId(server_id);
			p.setServerName(server_name);
			p.setRoleId(role_id);
			p.setRoleName(role_name);
			p.setRoleLevel(role_level);
			p.setrExInfo(rExInfo);
			p.setVipLevel(vipLevel);

		} catch (JSONException e) {
			// The exception is logged and not rethrown; the caller still receives the bean,
			// unfilled.
			e.printStackTrace();
			SdkLogger.error("解析支付参数错误");
		}
		return p;
	}

	/**
	 * Role-only overload: it reads createTime, which the pay path ignores, does not read vipLevel,
	 * and stores type as the code.
	 */
	private  SubmitExtraDataParams doParse(SubmitExtraDataParams submitExtraDataParams, int type, String role_json) {
		try {
			JSONObject json2 = new JSONObject(role_json);
			String server_id = json2.has(SERVERID) ? json2.getString(SERVERID) : "serverId is null";
			String server_name = json2.has(SERVERNAME) ? json2.getString(SERVERNAME) : "serverName is null";
			String role_id = json2.has(ROLEID) ? json2.getString(ROLEID) : "roleId is null";
			String role_name = json2.has(ROLENAME) ? json2.getString(ROLENAME) : "roleName is null";
			String role_level = json2.has(ROLELEVEL) ? json2.getString(ROLELEVEL) : "roleLevel is null";
			String create_time = json2.has(CREATETIME) ? json2.getString(CREATETIME) : "createTime is null";
			String rExInfo = json2.has(REXINFO) ? json2.getString(REXINFO) : "rExInfo is null";

			// As with the pay overload, nothing is set unless all seven reads succeeded.
			submitExtraDataParams.setCode(type);
			submitExtraDataParams.setrExInfo(rExInfo);
			submitExtraDataParams.setRoleId(role_id);
			submitExtraDataParams.setRoleLevel(role_level);
			submitExtraDataParams.setRoleName(role_name);
			submitExtraDataParams.setCreateTime(create_time);
			submitExtraDataParams.setServerId(server_id);
			submitExtraDataParams.setServerName(server_name);
		} catch (JSONException e) {
			e.printStackTrace();
			SdkLogger.error("解析支付参数错误");
		}
		return submitExtraDataParams;
	}


	/**
	 * Logs one multi-line string at error level after every parse, so after a failure it shows the
	 * bean's unset values.
	 */
	private void logParams(PayParams payParams){
		String pay_str = "getOrderId == " + payParams.getOrderId() + "\n" +
				"getProductId == " + payParams.getProductId() + "\n" +
				"getProductName == " + payParams.getProductName() + "\n" +
				"getMoney == " + payParams.getMoney() + "\n" +
				"getCount == " + payParams.getCount() + "\n" +
				"getCoinType == " + payParams.getCoinType() + "\n" +
				"getoExInfo == " + payParams.getoExInfo() + "\n" +

				"getServerId == " + payParams.getServerId() + "\n" +
				"getServerName == " + payParams.getServerName() + "\n" +
				"getRoleId == " + payParams.getRoleId() + "\n" +
				"getRoleName == " + payParams.getRoleName() + "\n" +
				"getRoleLevel == " + payParams.getRoleLevel() + "\n" +
				"getrExInfo == " + payParams.getrExInfo() + "\n" +

				"payWay == " + payParams.getPayWay() + "\n" +

				"vipLevel == " + payParams.getVipLevel() + "\n" +
				"virtualCoinType == " + payParams.getVirtualCoinType();
		
		SdkLogger.error(pay_str);
	}
	/**
	 * Lists the role fields only; the code set from type is not printed.
	 */
	private void logParams(SubmitExtraDataParams params){
		String pay_str = "getServerId == " + params.getServerId() + "\n" +
				"getServerName == " + params.getServerName() + "\n" +
				"getRoleId == " + params.getRoleId() + "\n" +
				"getRoleName == " + params.getRoleName() + "\n" +
				"getRoleLevel == " + params.getRoleLevel() + "\n" +
				"getCreateTime ==" + params.getCreateTime() + "\n" +
				"getrExInfo == " + params.getrExInfo() + "\n"  ;

		SdkLogger.error(pay_str);
	}
	
	public static PayParams parse(String pay_json, String role_json) {
		// The parser instance holds no state; only the static key strings are shared between
		// calls.
		ParsePayParams p = new ParsePayParams();
		PayParams payParams = p.doParse(new PayParams(),pay_json,role_json);
		p.logParams(payParams);
		return payParams;
	}

	public static SubmitExtraDataParams parse(int type,String role_json) {
		ParsePayParams p = new ParsePayParams();
		// Fresh bean per call, so results from earlier calls are never reused.
		SubmitExtraDataParams params = p.doParse(new SubmitExtraDataParams(),type,role_json);
		p.logParams(params);
		return params;
	}

}
