/*
 * Builds the request that renames one project and reads the server's reply message. The project id
 * and new name come from the constructor, and getParams checks both, id first, and sends them as
 * project_id and name. parseJson keeps only the reply text and the receipt time, so after a
 * successful call the object holds both what was asked and what was answered.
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
 * 修改项目名称
 */
public class UpdateProjectNameMessage extends APIBase implements APIDefinition, Serializable{
    //要修改的项目id
    protected Long projectId;
    //更新后的项目名称
    protected String name;
    //更新项目名称响应信息
    protected String message;

   
    
    /**
     * Neither argument is checked here; a null surfaces later as ParameterCheckFailException from
     * getParams.
     */
    public UpdateProjectNameMessage(Long projectId, String name) {
        this.projectId = projectId;
        this.name = name;
    }

    /**
     * 将JSONObject解析成UpdateProjectNameMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        // A missing message fails the parse and leaves message and receivedAt unchanged.
        if (!jsonObject.has("message"))
            throw new ParameterCheckFailException("message is missing in api UpdateProjectName");
        this.message = jsonObject.getString("message");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        if (this.projectId == null)
            throw new ParameterCheckFailException("projectId is null in " + getApiPath());
        params.put("project_id", this.projectId);
        // An empty name passes, since only null is rejected. Example: (9L, "Q3") gives
        // {project_id=9, name=Q3}.
        if (this.name == null)
            throw new ParameterCheckFailException("name is null in " + getApiPath());
        params.put("name", this.name);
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
        return "v2/project/update_project_name";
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
        if (o == null || !(o instanceof UpdateProjectNameMessage))
            return false;

        UpdateProjectNameMessage other = (UpdateProjectNameMessage) o;
        // Equal only when the id, the name and the message all match, with two nulls counted as
        // equal.
        return  ((this.projectId == null && other.projectId == null) || (this.projectId != null && this.projectId.equals(other.projectId)))
            && ((this.name == null && other.name == null) || (this.name != null && this.name.equals(other.name)))
            && ((this.message == null && other.message == null) || (this.message != null && this.message.equals(other.message)));
    }
    
}
