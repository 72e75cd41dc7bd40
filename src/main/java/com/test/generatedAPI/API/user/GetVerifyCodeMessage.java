/*
 * Asks the server to send a verification code to a phone number and reads its text reply. The
 * phone from the constructor is the only request field, and getParams checks it and sends it as
 * phone. Unlike the project messages, isMultipart returns false, so the sender is told this
 * request is not multipart. parseJson stores the reply message and receipt time.
 */
package com.test.generatedAPI.API.user;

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
 * 获取验证码
 */
public class GetVerifyCodeMessage extends APIBase implements APIDefinition, Serializable{
    //要发送验证码的手机号
    protected String phone;
    //发送验证码返回信息
    protected String message;

   
    
    public GetVerifyCodeMessage(String phone) {
        this.phone = phone;
    }

    /**
     * 将JSONObject解析成GetVerifyCodeMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // The code itself is not read from the reply; only the message string is kept.
        if (!jsonObject.has("message"))
            throw new ParameterCheckFailException("message is missing in api GetVerifyCode");
        this.message = jsonObject.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Only null is refused; the number's format is not checked here.
        if (this.phone == null)
            throw new ParameterCheckFailException("phone is null in " + getApiPath());
        params.put("phone", this.phone);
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
        return "v2/user/get_verify_code";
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
        if (o == null || !(o instanceof GetVerifyCodeMessage))
            return false;

        GetVerifyCodeMessage other = (GetVerifyCodeMessage) o;
        // Compares the phone and the reply message, each null-safely.
        return  ((this.phone == null && other.phone == null) || (this.phone != null && this.phone.equals(other.phone)))
            && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
    }
    
}
