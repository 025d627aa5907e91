/*
 * Holds one payment request: order, product, amount, coin, server and role details plus the
 * payment method. String getters never return null, so callers can read values without null
 * checks. Unset strings come back as empty strings, except money, which comes back as "0".
 * toString reads the raw fields instead, so unset values show as null there.
 */
package com.meltevia.integrate.bean;

public class PayParams {

  private String orderId;         //订单号
  private String productId;       //对应商品信息
  private String productName;
  private String money;           //金额
  private String coinType;
  private String virtualCoinType; //充值金币的名称
  private int count;             //金币倍率
  private String oExInfo;     //充值相关的扩展字段
  private String serverId;          //游戏内部服务器id
  private String serverName;
  private String roleId;            //游戏内角色id;
  private String roleName;
  private String roleLevel;
  private String rExInfo;         //角色相关的扩展字段
  /**
   * Like count and payWay, this int has no fallback and reads 0 when never set.
   */
  private int vipLevel;


  /**
   * 支付方式
   */
  private int payWay;


  /**
   * Same null-to-empty rule as the other string getters, written as an if/else.
   */
  public String getCoinType() {
    if (coinType == null) {
      return "";
    } else {
      return coinType;
    }

  }

  public int getCount() {
    return count;
  }

  /**
   * Money is the only getter with a non-empty fallback: an unset amount reads "0", not "".
   */
  public String getMoney() {
    return money == null ? "0" : money;
  }

  public String getOrderId() {
    return orderId == null ? "" : orderId;
  }

  public int getPayWay() {
    return payWay;
  }

  public String getProductId() {
    return productId == null ? "" : productId;
  }

  public String getProductName() {
    return productName == null ? "" : productName;
  }

  public String getRoleId() {
    return roleId == null ? "" : roleId;
  }

  public String getRoleLevel() {
    return roleLevel == null ? "" : roleLevel;
  }

  public String getRoleName() {
    return roleName == null ? "" : roleName;
  }

  public String getServerId() {
    return serverId == null ? "" : serverId;
  }

  public String getServerName() {
    return serverName == null ? "" : serverName;
  }

  public int getVipLevel() {
    return vipLevel;
  }

  public String getVirtualCoinType() {
    return virtualCoinType == null ? "" : virtualCoinType;
  }

  /**
   * The getter names keep the field's lowercase prefix, so getoExInfo pairs with setoExInfo and
   * getrExInfo with setrExInfo.
   */
  public String getoExInfo() {
    return oExInfo == null ? "" : oExInfo;
  }

  public String getrExInfo() {
    return rExInfo == null ? "" : rExInfo;
  }

  public void setCoinType(String coinType) {
    this.coinType = coinType;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPayWay(int payWay) {
    this.payWay = payWay;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public void setVipLevel(int vipLevel) {
    this.vipLevel = vipLevel;
  }

  public void setVirtualCoinType(String virtualCoinType) {
    this.virtualCoinType = virtualCoinType;
  }

  public void setoExInfo(String oExInfo) {
    this.oExInfo = oExInfo;
  }

  public void setrExInfo(String rExInfo) {
    this.rExInfo = rExInfo;
  }

  @Override
  public String toString() {
    // Builds the text from the fields directly, not through the getters, so the null-to-empty
    // fallbacks do not apply and unset strings print as null.
    return "orderId == " + orderId + "\nproductId == " + productId + "\nproductName == "
        + productName + "\nmoney == " + money + "\ncount == " + count + "\noExInfo == " + oExInfo
        + "\nserverId == " + serverId + "\nroleId == " + roleId + "\nroleName == " + roleName
        + "\nroleLevel == " + roleLevel + "\nrExInfo == " + rExInfo + "\ncoinType == "
        + coinType + "\nvipLevel == " + vipLevel + "\npayWay == " + payWay + "virtualCoinType == "
        + virtualCoinType;
  }
}
