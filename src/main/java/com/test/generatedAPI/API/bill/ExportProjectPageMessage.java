/*
 * Requests a project list from a fixed endpoint and parses the reply. The request carries no
 * parameters, so getParams returns an empty map and can never throw. parseJson reads project_list
 * into Project objects and sets receivedAt. getProjectList returns null until parseJson succeeds,
 * and equals compares only that parsed list.
 */
package com.test.generatedAPI.API.bill;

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
 * 导出项目
 */
public class ExportProjectPageMessage extends APIBase implements APIDefinition, Serializable {

    // 基础属性

    protected List<Project> projectList; // 项目列表

    @Override
    public void parseJson(JSONObject response) throws Exception {
        // A missing key throws before projectList is touched, so a list parsed earlier survives a
        // failed parse.
        if (!response.has("project_list"))
            throw new ParameterCheckFailException("projectList is missing in api ExportProjectPage");
        JSONArray projectListArray = response.getJSONArray("project_list");
        projectList = new ArrayList<>();
        for (int i = 0; i < projectListArray.length(); i++) {
            Object object = projectListArray.get(i);
            // An empty array is read as an empty object so the cast succeeds. Any other non-object
            // entry throws ClassCastException.
            if ((object instanceof JSONArray) && ((JSONArray)object).length() == 0)
                object = new JSONObject();
            Project newObject = new Project((JSONObject)object);
            projectList.add(newObject);
        }
        receivedAt = new Date();
    }

    public ExportProjectPageMessage() {
        super();
    }

    @Override
    public Map<String, Object> getParams() {
        // Empty but mutable, with a new map on each call.
        Map<String,Object> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return apiPath();
    }

    public static String apiPath() {
        return "v2/bill/export_project_page";
    }

    public List<Project> getProjectList() {
        return this.projectList;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[] { "post" };
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (o == null || !(o instanceof ExportProjectPageMessage))
            equal = false;
        else {
            equal = true;
            ExportProjectPageMessage message = (ExportProjectPageMessage)o;
            if (((this.projectList == null) && (message.projectList != null))
                    || ((this.projectList != null) && !this.projectList.equals(message.projectList)))
                equal = false;
        }
        return equal;
    }

}
