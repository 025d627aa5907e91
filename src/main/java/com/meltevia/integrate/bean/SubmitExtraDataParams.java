/*
 * Holds the role and server details the game submits as extra data, along with a code, a creation
 * time and a VIP level that is stored as a string, unlike PayParams where it is an int. The
 * getters return the raw fields, so unset values are null.
 */
package com.meltevia.integrate.bean;

public class SubmitExtraDataParams {

  private String roleId ;
  private String roleName ;
  private String roleLevel ;
  private String serverId ;
  private String serverName ;
  private String rExInfo ; //角色相关扩展字段
  private int code ;
  private String createTime;
  private String vipLevel;
  
  public int getCode() {
    return code;
  }
  public String getCreateTime() {
    return createTime;
  }
  public String getRoleId() {
    return roleId;
  }
  public String getRoleLevel() {
    return roleLevel;
  }
  public String getRoleName() {
    return roleName;
  }
  public String getServerId() {
    return serverId;
  }
  public String getServerName() {
    return serverName;
  }
  public String getVipLevel() {
    return vipLevel;
  }
  public String getrExInfo() {
    return rExInfo;
  }
  public void setCode(int code) {
    this.code = code;
  }
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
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
  public void setVipLevel(String vipLevel) {
    this.vipLevel = vipLevel;
  }
  public void setrExInfo(String rExInfo) {
    this.rExInfo = rExInfo;
  }

  @Override
  public String toString() {
    // Logs only code, server and role fields; createTime and vipLevel are left out of the output.
    return "code == " + code + "\nserverId == " + serverId + "\nserverName == " + serverName
        + "\nroleId == " + roleId + "\nroleName == " + roleName + "\nroleLevel == " + roleLevel
        + "\nrExInfo == " + rExInfo + "\n";
  }
  
  
}
