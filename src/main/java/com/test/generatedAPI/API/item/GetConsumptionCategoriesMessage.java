/*
 * Describes the call that fetches consumption categories. It sends no parameters, and parseJson
 * turns each element of the reply's data array into a ConsumptionCategory kept in a new list.
 * getConsumptionCategories returns that list, or null before parsing. The request is posted as
 * multipart to a fixed path.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.model.ConsumptionCategory;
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
 * @description 获取消费类别
 */
public class GetConsumptionCategoriesMessage extends APIBase implements APIDefinition, Serializable {


    protected List<ConsumptionCategory> consumptionCategories; // 消费类别信息

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        if (!resp.has("data")) {
            throw new ParameterCheckFailException("data is missing in api GetConsumptionCategories");
        }
        // getJSONArray throws if data is not an array. The list is rebuilt on every parse, so an
        // earlier result is replaced rather than appended to.
        JSONArray temp_dataJSONArray = (JSONArray) resp.getJSONArray("data");
        this.consumptionCategories = new ArrayList<>();
        for (int i = 0; i < temp_dataJSONArray.length(); i++) {
            Object temp_item = temp_dataJSONArray.get(i);
            // An empty array element is treated as an empty object, so [[]] yields one category
            // built from {}. Any other non-object element fails the cast.
            if (temp_item instanceof JSONArray && ((JSONArray) temp_item).length() == 0) {
                temp_item = new JSONObject();
            }
            ConsumptionCategory temp_objOfMyList = new ConsumptionCategory((JSONObject) temp_item);
            this.consumptionCategories.add(temp_objOfMyList);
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
        return "v2/item/get_consumption_categories";
    }

    /**
     * @return 消费类别信息
     */
    public List<ConsumptionCategory> getConsumptionCategories() {
        // Returns the stored list itself, so changes made through it alter this message's state.
        return this.consumptionCategories;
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
        if(objTest == null || !(objTest instanceof GetConsumptionCategoriesMessage)) return false;
        GetConsumptionCategoriesMessage objBeTested = (GetConsumptionCategoriesMessage) objTest;

        // Equality rests only on the parsed category list and on ConsumptionCategory.equals.
        return (this.consumptionCategories == null && objBeTested.consumptionCategories == null) || (this.consumptionCategories != null && this.consumptionCategories.equals(objBeTested.consumptionCategories));
    }
}
