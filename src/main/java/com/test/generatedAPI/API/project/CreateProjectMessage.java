/*
 * Builds the request for creating a project and reads back the created project. The caller sets
 * the name through the constructor, and getParams checks it and turns it into the single form
 * field. getPath, getMethods and isMultipart tell the sender where and how to post it. When a
 * reply arrives, parseJson fills the project field and stamps the inherited receivedAt time, so
 * getProject returns null until a reply has been parsed.
 */
package com.test.generatedAPI.API.project;

import com.test.generatedAPI.API.model.Project;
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
 * 创建项目
 */
public class CreateProjectMessage extends APIBase implements APIDefinition, Serializable{
    //要创建的项目名
    protected String name;
    //项目信息
    protected Project project;

   
    
    /**
     * The name is only checked when getParams runs, so a null name is accepted here and fails
     * later with ParameterCheckFailException.
     */
    public CreateProjectMessage(String name) {
        this.name = name;
    }

    /**
     * 将JSONObject解析成CreateProjectMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        if (!jsonObject.has("project"))
            throw new ParameterCheckFailException("project is missing in api CreateProject");
        Object projectObject = jsonObject.get("project");
        // An empty JSON array in place of the object is read as an empty object, so a reply of
        // "project": [] still yields a Project built from {}; any other non-object value makes the
        // cast below throw ClassCastException.
        if(projectObject instanceof JSONArray && ((JSONArray) projectObject).length() == 0) {
            projectObject = new JSONObject();
        }
        this.project = new Project((JSONObject) projectObject);
        // Set only after the project has parsed, so a failed parse leaves the previous timestamp
        // in place.
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        if (this.name == null)
            throw new ParameterCheckFailException("name is null in " + getApiPath());
        // Example: new CreateProjectMessage("Q3") yields the map {name=Q3}.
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
        return "v2/project/create_project";
    }

    public Project getProject() {
        return project;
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
        if (o == null || !(o instanceof CreateProjectMessage))
            return false;

        CreateProjectMessage other = (CreateProjectMessage) o;
        // Two messages are equal only when both the requested name and the parsed project match,
        // with two nulls counted as equal.
        return  ((this.name == null && other.name == null) || (this.name != null && this.name.equals(other.name)))
            && ((this.project == null && other.project == null) || (this.project != null && this.project.equals(other.project)));
    }
    
}
