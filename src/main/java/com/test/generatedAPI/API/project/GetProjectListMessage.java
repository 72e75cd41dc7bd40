/*
 * Fetches every project of the current user. The request carries no parameters, so getParams
 * returns a new empty map on each call. parseJson turns the reply's project_list array into a
 * fresh list of Project objects and records the receipt time. getProjectList returns that list, or
 * null before any reply has been parsed.
 */
package com.test.generatedAPI.API.project;

import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户的所有项目
 */
public class GetProjectListMessage extends APIBase implements APIDefinition, Serializable{
    //用户所有项目列表
    protected List<Project> projectList;

   
    

    /**
     * 将JSONObject解析成GetProjectListMessage
     */
    @Override
    public void parseJson(JSONObject jsonObject) throws Exception {
        if (!jsonObject.has("project_list"))
            throw new ParameterCheckFailException("projectList is missing in api GetProjectList");
        // getJSONArray throws if project_list is present but does not hold an array.
        JSONArray projectListJsonArray = jsonObject.getJSONArray("project_list");
        // A new list replaces any earlier one on each parse, so repeated parses never pile up
        // entries.
        this.projectList = new ArrayList<>();
        for (int i = 0; i < projectListJsonArray.length(); i++) {
            Object projectListObject = projectListJsonArray.get(i);
            // Each element that is an empty array becomes an empty object. Example: [{...}, []]
            // gives two Projects, the second built from {}; a number or string element makes the
            // cast throw ClassCastException.
            if(projectListObject instanceof JSONArray && ((JSONArray) projectListObject).length() == 0) {
                projectListObject = new JSONObject();
            }
            Project project = new Project((JSONObject) projectListObject);
            this.projectList.add(project);
        }
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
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
        return "v2/project/get_project_list";
    }

    public List<Project> getProjectList() {
        // Returns the internal list itself, so changes a caller makes to it show up in this
        // message.
        return projectList;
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
        if (o == null || !(o instanceof GetProjectListMessage))
            return false;

        GetProjectListMessage other = (GetProjectListMessage) o;
        // Only the list takes part, and ArrayList equality compares element by element in order.
        return  (this.projectList == null && other.projectList == null) || (this.projectList != null && this.projectList.equals(other.projectList));
    }
    
}
