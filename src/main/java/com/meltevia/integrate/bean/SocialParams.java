/*
 * Carries the inputs for a social action (title, description, media tag and URL, photo path, link,
 * object id, extra info, friend list and result code) and builds them from a JSON string in parse.
 * parse fills every field except the bitmap, which callers must set separately.
 */
package com.meltevia.integrate.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialParams {

  private List<String> friendList;
  private String mediaTag;
  private String mediaUrl;
  private String desc;
  private String photoPath;
  private String url;
  private String objectId;
  private String exInfo;
  private String title;
  private int code;
  private Bitmap bitmap;

  /**
   * Returns null when the input is not a valid JSON object, including null input; the exception is
   * printed and not rethrown.
   */
  public static SocialParams parse(String json) {
    SocialParams socialParams = null;
    try {
      JSONObject jsonObject = new JSONObject(json);
      socialParams = new SocialParams();
      // code is set only when the key exists, so an absent key leaves 0; optInt also gives 0 for a
      // value that is not numeric.
      if (jsonObject.has("code")) {
        socialParams.setCode(jsonObject.optInt("code"));
      }

      // optString returns "" for absent keys, so these string fields are never null after a
      // successful parse.
      socialParams.setTitle(jsonObject.optString("title"));
      socialParams.setDesc(jsonObject.optString("desc"));
      socialParams.setMediaTag(jsonObject.optString("mediaTag"));
      socialParams.setExInfo(jsonObject.optString("exInfo"));
      socialParams.setPhotoPath(jsonObject.optString("photoPath"));

      socialParams.setUrl(jsonObject.optString("url"));
      socialParams.setMediaUrl(jsonObject.optString("mediaUrl"));
      socialParams.setObjectId(jsonObject.optString("objectId"));

      // friendList is never null after parsing: it is empty when the array is missing or empty,
      // and ["a","b"] gives a two-element list.
      List<String> friendList = new ArrayList<String>();
      JSONArray friendsArray = jsonObject.optJSONArray("friendList");
      if (friendsArray != null && friendsArray.length() != 0) {
        for (int i = 0; i < friendsArray.length(); i++) {
          friendList.add(friendsArray.optString(i));
        }
      }
      socialParams.setFriendList(friendList);
    } catch (Exception e) {
      e.printStackTrace();
      // Dropping the partly filled object means callers see any failure as null rather than as
      // half-parsed data.
      socialParams = null;
    }
    return socialParams;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public int getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }

  public String getExInfo() {
    return exInfo;
  }

  public List<String> getFriendList() {
    return friendList;
  }

  public String getMediaTag() {
    return mediaTag;
  }

  public String getMediaUrl() {
    return mediaUrl;
  }

  public String getObjectId() {
    return objectId;
  }

  public String getPhotoPath() {
    return photoPath;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setExInfo(String exInfo) {
    this.exInfo = exInfo;
  }

  public void setFriendList(List<String> friendList) {
    this.friendList = friendList;
  }

  public void setMediaTag(String mediaTag) {
    this.mediaTag = mediaTag;
  }

  public void setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
