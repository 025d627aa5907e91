/*
 * Holds the guest and bound account tokens, user ids and extra info from an account bind, and
 * serializes them to JSON through JsonBuilder.bindAccJson().
 */
package com.meltevia.integrate.bean;

import com.meltevia.integrate.util2.JsonBuilder;

public class BindAccResult {

  private String bindToken;
  private String bindUserId;
  private String exInfo;
  private String guestToken;
  private String guestUserId;

  public String getBindToken() {
    return bindToken;
  }

  public String getBindUserId() {
    return bindUserId;
  }

  public String getExInfo() {
    return exInfo;
  }

  public String getGuestToken() {
    return guestToken;
  }

  public String getGuestUserId() {
    return guestUserId;
  }

  public void setBindToken(String bindToken) {
    this.bindToken = bindToken;
  }

  public void setBindUserId(String bindUserId) {
    this.bindUserId = bindUserId;
  }

  public void setExInfo(String exInfo) {
    this.exInfo = exInfo;
  }

  public void setGuestToken(String guestToken) {
    this.guestToken = guestToken;
  }

  public void setGuestUserId(String guestUserId) {
    this.guestUserId = guestUserId;
  }

  public String toJsonString() {
    // The JSON keys differ from the field names: bindToken is written as bindAccToken, bindUserId
    // as bindAccUserId and exInfo as bindExInfo, so readers of this JSON must use those keys.
    return JsonBuilder.bindAccJson().put("guestToken", guestToken)
        .put("guestUserId", guestUserId)
        .put("bindAccToken", bindToken)
        .put("bindAccUserId", bindUserId)
        .put("bindExInfo", exInfo)
        .toString();
  }
}
