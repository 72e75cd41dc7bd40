/*
 * Logs in or registers a user through a third-party account and reads back the session and the
 * user record. The constructor takes every value at once. getParams requires snsUid, snsType,
 * deviceId and deviceType, throwing on the first null in that order, and adds unionId, name,
 * gender and avatarUrl only when they are set. The avatar file travels separately through
 * getFiles. parseJson then builds the UserSession and the User from the reply, session first, and
 * records the receipt time; until then getUserSession and getUser return null.
 */
package com.test.generatedAPI.API.user;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.enums.GenderType;
import com.test.generatedAPI.API.enums.SnsType;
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
 * 第三方登录/注册
 */
public class ThirdLoginMessage extends APIBase implements APIDefinition, Serializable{
    //用户的openid
    protected String snsUid;
    //app的unionid— null
    protected String unionId;
    //第三方类型
    protected SnsType snsType;
    //设备id
    protected String deviceId;
    //设备类型
    protected DeviceType deviceType;
    //用户名
    protected String name;
    //头像文件
    protected File avatarFile;
    //用户头像网络路径
    protected String avatarUrl;
    //性别— null
    protected GenderType genderType;
    //用户明细
    protected UserSession userSession;
    //用户基本信息
    protected User user;

   
    
    /**
     * The argument order differs from the field order above: snsType comes before unionId, and
     * genderType before avatarFile and avatarUrl. Optional arguments may be null.
     */
    public ThirdLoginMessage(String snsUid, SnsType snsType, String unionId, String deviceId, DeviceType deviceType, String name, GenderType genderType, File avatarFile, String avatarUrl) {
        this.snsUid = snsUid;
        this.snsType = snsType;
        this.unionId = unionId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.name = name;
        this.genderType = genderType;
        this.avatarFile = avatarFile;
        this.avatarUrl = avatarUrl;
    }

    /**
     * 将JSONObject解析成ThirdLoginMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // Parses the same way as login: the session first and then the user, with each missing key
        // failing with ParameterCheckFailException.
        if (!jsonObject.has("user_session"))
            throw new ParameterCheckFailException("userSession is missing in api ThirdLogin");
        Object userSessionObject = jsonObject.get("user_session");
        // An empty JSON array is taken as an empty object; any other non-object value makes the
        // cast throw ClassCastException.
        if(userSessionObject instanceof JSONArray && ((JSONArray) userSessionObject).length() == 0) {
            userSessionObject = new JSONObject();
        }
        this.userSession = new UserSession((JSONObject) userSessionObject);
        // If user is absent, userSession has already been replaced, while user and receivedAt keep
        // their old values.
        if (!jsonObject.has("user"))
            throw new ParameterCheckFailException("user is missing in api ThirdLogin");
        Object userObject = jsonObject.get("user");
        if(userObject instanceof JSONArray && ((JSONArray) userObject).length() == 0) {
            userObject = new JSONObject();
        }
        this.user = new User((JSONObject) userObject);
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        if (this.snsUid == null)
            throw new ParameterCheckFailException("snsUid is null in " + getApiPath());
        params.put("sns_uid", this.snsUid);
        if (this.snsType == null)
            throw new ParameterCheckFailException("snsType is null in " + getApiPath());
        // Enum fields travel as their value field, here and again for device type and gender.
        params.put("sns_type", this.snsType.value);
        // Optional values are left out of the map entirely when null, not sent as null. Example:
        // with unionId, name and genderType null but avatarUrl set, the map holds five entries:
        // sns_uid, sns_type, device_id, device_type and avatar_url.
        if (this.unionId != null)
            params.put("union_id", this.unionId);
        if (this.deviceId == null)
            throw new ParameterCheckFailException("deviceId is null in " + getApiPath());
        params.put("device_id", this.deviceId);
        if (this.deviceType == null)
            throw new ParameterCheckFailException("deviceType is null in " + getApiPath());
        params.put("device_type", this.deviceType.value);
        if (this.name != null)
            params.put("name", this.name);
        if (this.genderType != null)
            params.put("gender", this.genderType.value);
        if (this.avatarUrl != null)
            params.put("avatar_url", this.avatarUrl);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> files = new HashMap<>();
        // The entry is always added, so the map has one key even when avatarFile is null, in which
        // case its value is null.
        files.put("avatar_file", this.avatarFile);
        return files;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/user/third_login";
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
        if (o == null || !(o instanceof ThirdLoginMessage))
            return false;

        ThirdLoginMessage other = (ThirdLoginMessage) o;
        // All eleven fields count, including the file and both reply objects; each pair is equal
        // when both are null or when equals returns true.
        return  ((this.snsUid == null && other.snsUid == null) || (this.snsUid != null && this.snsUid.equals(other.snsUid)))
            && ((this.snsType == null && other.snsType == null) || (this.snsType != null && this.snsType.equals(other.snsType)))
            && ((this.unionId == null && other.unionId == null) || (this.unionId != null && this.unionId.equals(other.unionId)))
            && ((this.deviceId == null && other.deviceId == null) || (this.deviceId != null && this.deviceId.equals(other.deviceId)))
            && ((this.deviceType == null && other.deviceType == null) || (this.deviceType != null && this.deviceType.equals(other.deviceType)))
            && ((this.name == null && other.name == null) || (this.name != null && this.name.equals(other.name)))
            && ((this.genderType == null && other.genderType == null) || (this.genderType != null && this.genderType.equals(other.genderType)))
            && ((this.avatarFile == null && other.avatarFile == null) || (this.avatarFile != null && this.avatarFile.equals(other.avatarFile)))
            && ((this.avatarUrl == null && other.avatarUrl == null) || (this.avatarUrl != null && this.avatarUrl.equals(other.avatarUrl)))
            && ((this.userSession == null && other.userSession == null) || (this.userSession != null && this.userSession.equals(other.userSession)))
            && ((this.user == null && other.user == null) || (this.user != null && this.user.equals(other.user)));
    }
    
}
