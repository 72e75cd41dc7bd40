/*
 * Builds the request that deletes one project by id and reads the server's text reply. getParams
 * checks the id given to the constructor and sends it as the project_id form field. parseJson
 * later stores the reply's message string and the time it was received, and the path, method and
 * multipart flag are fixed constants the sender reads.
 */
package com.test.generatedAPI.API.project;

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
 * 删除项目
 */
public class DeleteProjectMessage extends APIBase implements APIDefinition, Serializable{
    //要删除的项目的id
    protected Long projectId;
    //删除项目响应信息
    protected String message;

   
    
    public DeleteProjectMessage(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * 将JSONObject解析成DeleteProjectMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // The reply must carry a message key; without it the call fails with
        // ParameterCheckFailException before any field changes.
        if (!jsonObject.has("message"))
            throw new ParameterCheckFailException("message is missing in api DeleteProject");
        this.message = jsonObject.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null id is rejected here rather than in the constructor, so the failure surfaces only
        // when the request is built. Example: new DeleteProjectMessage(42L) yields
        // {project_id=42}.
        if (this.projectId == null)
            throw new ParameterCheckFailException("projectId is null in " + getApiPath());
        params.put("project_id", this.projectId);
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
        return "v2/project/delete_project";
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
        if (o == null || !(o instanceof DeleteProjectMessage))
            return false;

        DeleteProjectMessage other = (DeleteProjectMessage) o;
        // Compares both the request id and the reply message, with nulls equal to nulls, so two
        // requests for the same id differ once only one of them has parsed a reply.
        return  ((this.projectId == null && other.projectId == null) || (this.projectId != null && this.projectId.equals(other.projectId)))
            && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
    }
    
}
