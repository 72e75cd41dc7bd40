/*
 * Describes the paged index-list query. The constructor takes a start date, sort field, query
 * direction, page index, page size and an optional project id, and getParams turns them into
 * request fields. parseJson builds one IndexList from the reply's data object, which getIndexList
 * returns (null before parsing). Required inputs are checked only when getParams runs, so an
 * instance with missing inputs can be built and fails later.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.IndexList;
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
 * @description 获取目录列表
 */
public class GetIndexListMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * indexList holds the reply. The other fields are request inputs, of which date and projectId
     * may be null.
     */
    protected IndexList indexList; // 目录列表信息
    protected Date date; // 起始时间
    protected SortField sortField; // 排序字段
    protected QueryType queryType; // 查询方式
    protected Long pageIndex; // 页索引
    protected Long pageCount; // 每页数据量
    protected Long projectId; // 项目 id

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        if (!resp.has("data")) {
            throw new ParameterCheckFailException("data is missing in api GetIndexList");
        }
        // data is read as a plain Object because an empty array under data is replaced by an empty
        // JSONObject, so IndexList is built from {}. Any other non-object value fails the cast.
        Object temp_dataJSONObject = resp.get("data");
        if (temp_dataJSONObject instanceof JSONArray && ((JSONArray) temp_dataJSONObject).length() == 0) {
            temp_dataJSONObject = new JSONObject();
        }
        this.indexList = new IndexList((JSONObject) temp_dataJSONObject);

        this.receivedAt = new Date();

    }


    /**
     * @param date 起始时间
     * @param sortField 排序字段
     * @param queryType 查询方式
     * @param pageIndex 页索引
     * @param pageCount 每页数据量
     * @param projectId 项目 id
     */
    public GetIndexListMessage(Date date, SortField sortField, QueryType queryType, Long pageIndex, Long pageCount, Long projectId) {
        this.date = date;
        this.sortField = sortField;
        this.queryType = queryType;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.projectId = projectId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // date is optional and is sent as whole seconds since the epoch. getTime is in
        // milliseconds, so 1500000000123 becomes 1500000000, with the remainder dropped by integer
        // division.
        if (date != null) {
            params.put("date", this.date.getTime() / 1000);
        }


        // sortField, queryType, pageIndex and pageCount are required and checked in that order,
        // and the first null throws with the path in the message. Enums go out as their int value,
        // so SortField.CreateDate is sent as 1.
        if (sortField == null) {
            throw new ParameterCheckFailException("sortField is null in " + getApiPath());
        }
        params.put("sort_field", this.sortField.value);


        if (queryType == null) {
            throw new ParameterCheckFailException("queryType is null in " + getApiPath());
        }
        params.put("query_type", this.queryType.value);


        // Page index and page count are put as given with no range check, so zero or negative
        // values reach the request unchanged.
        if (pageIndex == null) {
            throw new ParameterCheckFailException("pageIndex is null in " + getApiPath());
        }
        params.put("page_index", this.pageIndex);


        if (pageCount == null) {
            throw new ParameterCheckFailException("pageCount is null in " + getApiPath());
        }
        params.put("page_count", this.pageCount);


        // When projectId is null it is left out of the map entirely rather than sent as null.
        if (projectId != null) {
            params.put("project_id", this.projectId);
        }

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
        return "v2/item/get_index_list";
    }

    /**
     * @return 目录列表信息
     */
    public IndexList getIndexList() {
        return this.indexList;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        String[] ans = {"post"};
        return ans;
    }

    @Override
    public boolean equals(Object objTest) {
        if(objTest == null || !(objTest instanceof GetIndexListMessage)) return false;
        GetIndexListMessage objBeTested = (GetIndexListMessage) objTest;

        // Compares all six inputs and the parsed list. Date.equals compares milliseconds, so two
        // dates in the same second but with different milliseconds are unequal even though both
        // send the same date value.
        return ((this.date == null && objBeTested.date == null) || (this.date != null && this.date.equals(objBeTested.date))) && ((this.sortField == null && objBeTested.sortField == null) || (this.sortField != null && this.sortField.equals(objBeTested.sortField))) && ((this.queryType == null && objBeTested.queryType == null) || (this.queryType != null && this.queryType.equals(objBeTested.queryType))) && ((this.pageIndex == null && objBeTested.pageIndex == null) || (this.pageIndex != null && this.pageIndex.equals(objBeTested.pageIndex))) && ((this.pageCount == null && objBeTested.pageCount == null) || (this.pageCount != null && this.pageCount.equals(objBeTested.pageCount))) && ((this.projectId == null && objBeTested.projectId == null) || (this.projectId != null && this.projectId.equals(objBeTested.projectId))) && ((this.indexList == null && objBeTested.indexList == null) || (this.indexList != null && this.indexList.equals(objBeTested.indexList)));
    }
}
