/*
 * Logs out for one device type and reads the server's reply message. The device type from the
 * constructor is the only request field, and getParams checks it and sends its value field as
 * device_type. parseJson stores the reply text and the receipt time. Unlike login, this request
 * reports itself as multipart.
 */
package com.test.generatedAPI.API.user;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注销登录
 */
public class LogoutMessage extends APIBase implements APIDefinition, Serializable{
    //设备类型
    protected DeviceType deviceType;
    //注销登录响应信息
    protected String message;

   
    
    /**
     * The type is not checked until getParams runs, where a null throws
     * ParameterCheckFailException.
     */
    public LogoutMessage(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 将JSONObject解析成LogoutMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // A reply without message throws before message or receivedAt changes.
        if (!jsonObject.has("message"))
            throw new ParameterCheckFailException("message is missing in api Logout");
        this.message = jsonObject.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        if (this.deviceType == null)
            throw new ParameterCheckFailException("deviceType is null in " + getApiPath());
        // The enum's value field is sent, not the enum object, so the sender receives whatever
        // that field holds.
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
        return "v2/user/logout";
    }

    @Override
    public boolean isMultipart(){
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LogoutMessage))
            return false;

        LogoutMessage other = (LogoutMessage) o;
        // Both the device type and the reply message must match; for the enum, equals is identity.
        return  ((this.deviceType == null && other.deviceType == null) || (this.deviceType != null && this.deviceType.equals(other.deviceType)))
            && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
    }
    
}
