/*
 * Describes the leave-message call. The constructor stores an email and content, getParams sends
 * them as email and content, and parseJson keeps the server's message text. The route is fixed,
 * the method is post, no files are sent and the body is not multipart.
 */
package com.test.generatedAPI.API.contact;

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
 * @description 留言
 */
public class LeaveMessageMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * message is filled from the reply. email and content are request inputs set once in the
     * constructor.
     */
    protected String message; // 留言的反馈信息
    protected String email; // 电子邮箱
    protected String content; // 留言内容

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        // A reply without message throws ParameterCheckFailException and leaves receivedAt
        // unchanged.
        if (!resp.has("message")) {
            throw new ParameterCheckFailException("message is missing in api LeaveMessage");
        }
        this.message = resp.getString("message");

        this.receivedAt = new Date();

    }


    /**
     * @param email 电子邮箱
     * @param content 留言内容
     */
    public LeaveMessageMessage(String email, String content) {
        this.email = email;
        this.content = content;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // email is checked before content, so a call with both null reports email. Empty strings
        // pass the check and are sent as they are.
        if (email == null) {
            throw new ParameterCheckFailException("email is null in " + getApiPath());
        }
        params.put("email", this.email);


        if (content == null) {
            throw new ParameterCheckFailException("content is null in " + getApiPath());
        }
        params.put("content", this.content);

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
        return "v2/contact/leave_message";
    }

    @Override
    public boolean isMultipart() {
        return false;
    }

    @Override
    public String[] getMethods() {
        String[] ans = {"post"};
        return ans;
    }

    @Override
    public boolean equals(Object objTest) {
        if(objTest == null || !(objTest instanceof LeaveMessageMessage)) return false;
        LeaveMessageMessage objBeTested = (LeaveMessageMessage) objTest;

        // Equality covers both inputs and the parsed message, with two nulls counted as equal.
        return ((this.email == null && objBeTested.email == null) || (this.email != null && this.email.equals(objBeTested.email))) && ((this.content == null && objBeTested.content == null) || (this.content != null && this.content.equals(objBeTested.content))) && ((this.message == null && objBeTested.message == null) || (this.message != null && this.message.equals(objBeTested.message)));
    }
}
