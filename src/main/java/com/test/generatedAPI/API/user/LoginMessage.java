/*
 * Logs a user in with a phone number and verification code, and reads back the session and the
 * user record. The constructor takes the four request values. getParams checks each of them in
 * turn and maps them to phone, verify_code, device_id and device_type, sending the device type as
 * its value field rather than the enum itself. parseJson builds a UserSession and a User from the
 * reply, and getUserSession and getUser return them, or null before a reply has been parsed. The
 * request is not multipart.
 */
package com.test.generatedAPI.API.user;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手机验证码登录
 */
public class LoginMessage extends APIBase implements APIDefinition, Serializable{
    //手机号
    protected String phone;
    //验证码
    protected String verifyCode;
    //设备id
    protected String deviceId;
    //设备类型
    protected DeviceType deviceType;
    //用户明细
    protected UserSession userSession;
    //用户基本信息
    protected User user;

   
    
    /**
     * None of the four arguments is checked here; getParams rejects the first null among them in
     * the order phone, verify code, device id, device type.
     */
    public LoginMessage(String phone, String verifyCode, String deviceId, DeviceType deviceType) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    /**
     * 将JSONObject解析成LoginMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // The two reply objects are read in order, the session first and then the user, and each
        // missing key fails with ParameterCheckFailException.
        if (!jsonObject.has("user_session"))
            throw new ParameterCheckFailException("userSession is missing in api Login");
        Object userSessionObject = jsonObject.get("user_session");
        // An empty JSON array stands for an empty object, so "user_session": [] still yields a
        // UserSession built from {}; other non-object values make the cast throw
        // ClassCastException.
        if(userSessionObject instanceof JSONArray && ((JSONArray) userSessionObject).length() == 0) {
            userSessionObject = new JSONObject();
        }
        this.userSession = new UserSession((JSONObject) userSessionObject);
        // If user is missing, userSession has already been replaced, while user and receivedAt
        // keep their previous values.
        if (!jsonObject.has("user"))
            throw new ParameterCheckFailException("user is missing in api Login");
        Object userObject = jsonObject.get("user");
        // The same empty-array rule applies to the user object.
        if(userObject instanceof JSONArray && ((JSONArray) userObject).length() == 0) {
            userObject = new JSONObject();
        }
        this.user = new User((JSONObject) userObject);
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        if (this.phone == null)
            throw new ParameterCheckFailException("phone is null in " + getApiPath());
        params.put("phone", this.phone);
        if (this.verifyCode == null)
            throw new ParameterCheckFailException("verifyCode is null in " + getApiPath());
        params.put("verify_code", this.verifyCode);
        if (this.deviceId == null)
            throw new ParameterCheckFailException("deviceId is null in " + getApiPath());
        params.put("device_id", this.deviceId);
        if (this.deviceType == null)
            throw new ParameterCheckFailException("deviceType is null in " + getApiPath());
        // Sends the enum's value field. Example: a complete request yields four entries, one per
        // constructor argument.
        params.put("device_type", this.deviceType.value);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/user/login";
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean isMultipart(){
        return false;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LoginMessage))
            return false;

        LoginMessage other = (LoginMessage) o;
        // Compares all six fields, request and reply alike, each null-safely.
        return  ((this.phone == null && other.phone == null) || (this.phone != null && this.phone.equals(other.phone)))
            && ((this.verifyCode == null && other.verifyCode == null) || (this.verifyCode != null && this.verifyCode.equals(other.verifyCode)))
            && ((this.deviceId == null && other.deviceId == null) || (this.deviceId != null && this.deviceId.equals(other.deviceId)))
            && ((this.deviceType == null && other.deviceType == null) || (this.deviceType != null && this.deviceType.equals(other.deviceType)))
            && ((this.userSession == null && other.userSession == null) || (this.userSession != null && this.userSession.equals(other.userSession)))
            && ((this.user == null && other.user == null) || (this.user != null && this.user.equals(other.user)));
    }
    
}
