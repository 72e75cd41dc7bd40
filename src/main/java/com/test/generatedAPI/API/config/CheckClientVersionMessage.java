/*
 * Describes one check-client-version call. The constructor stores the device type and current
 * version, and getParams turns them into the request fields device_type and version. parseJson
 * fills the latest version and the two update flags from the reply. getPath, getMethods, getFiles
 * and isMultipart give a fixed route, a single post method, no files and a non-multipart body. The
 * getters return null until parseJson has run.
 */
package com.test.generatedAPI.API.config;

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
 * @description 检查客户端版本
 */
public class CheckClientVersionMessage extends APIBase implements APIDefinition, Serializable {


    /**
     * The first three fields come from the reply and stay null until parseJson sets them.
     * deviceType and version are request inputs set once in the constructor.
     */
    protected String latestVersion; // 最新版本
    protected Boolean needUpdate; // 是否需要更新
    protected Boolean needForceUpdate; // 是否需要强制更新
    protected DeviceType deviceType; // 设备类
    protected String version; // 当前版本

    @Override
    public void parseJson(JSONObject resp) throws Exception {


        // Each reply key is checked with has before it is read. A missing key therefore fails with
        // a ParameterCheckFailException naming the field, rather than the JSONException the
        // org.json getter would throw.
        if (!resp.has("latest_version")) {
            throw new ParameterCheckFailException("latestVersion is missing in api CheckClientVersion");
        }
        this.latestVersion = resp.getString("latest_version");


        if (!resp.has("need_update")) {
            throw new ParameterCheckFailException("needUpdate is missing in api CheckClientVersion");
        }
        // The flag is read through the inherited readBoolean helper rather than getBoolean.
        this.needUpdate = readBoolean(resp, "need_update");


        if (!resp.has("need_force_update")) {
            throw new ParameterCheckFailException("needForceUpdate is missing in api CheckClientVersion");
        }
        this.needForceUpdate = readBoolean(resp, "need_force_update");

        // receivedAt is stamped only after all three keys have been read. If any check throws,
        // receivedAt keeps its earlier value.
        this.receivedAt = new Date();

    }


    /**
     * @param deviceType 设备类
     * @param version 当前版本
     */
    public CheckClientVersionMessage(DeviceType deviceType, String version) {
        this.deviceType = deviceType;
        this.version = version;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();



        // Both inputs are required, and a null throws before the map is returned, so no partial
        // map escapes. The enum is sent as its int value: DeviceType.IOS becomes device_type 2.
        if (deviceType == null) {
            throw new ParameterCheckFailException("deviceType is null in " + getApiPath());
        }
        params.put("device_type", this.deviceType.value);


        if (version == null) {
            throw new ParameterCheckFailException("version is null in " + getApiPath());
        }
        params.put("version", this.version);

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

    /**
     * It is static so the path can be built into error messages without depending on instance
     * state.
     */
    public static String getApiPath() {
        return "v2/config/check_client_version";
    }

    /**
     * @return 最新版本
     */
    public String getLatestVersion() {
        return this.latestVersion;
    }

    /**
     * @return 是否需要更新
     */
    public Boolean getNeedUpdate() {
        return this.needUpdate;
    }

    /**
     * @return 是否需要强制更新
     */
    public Boolean getNeedForceUpdate() {
        return this.needForceUpdate;
    }

    @Override
    public boolean isMultipart() {
        // The request body is sent without multipart encoding.
        return false;
    }

    @Override
    public String[] getMethods() {
        String[] ans = {"post"};
        return ans;
    }

    @Override
    public boolean equals(Object objTest) {
        if(objTest == null || !(objTest instanceof CheckClientVersionMessage)) return false;
        CheckClientVersionMessage objBeTested = (CheckClientVersionMessage) objTest;

        // Compares the request inputs and the reply fields, with two nulls counted as equal. Two
        // messages with the same inputs stop being equal once only one of them has parsed a reply.
        return ((this.deviceType == null && objBeTested.deviceType == null) || (this.deviceType != null && this.deviceType.equals(objBeTested.deviceType))) && ((this.version == null && objBeTested.version == null) || (this.version != null && this.version.equals(objBeTested.version))) && ((this.latestVersion == null && objBeTested.latestVersion == null) || (this.latestVersion != null && this.latestVersion.equals(objBeTested.latestVersion))) && ((this.needUpdate == null && objBeTested.needUpdate == null) || (this.needUpdate != null && this.needUpdate.equals(objBeTested.needUpdate))) && ((this.needForceUpdate == null && objBeTested.needForceUpdate == null) || (this.needForceUpdate != null && this.needForceUpdate.equals(objBeTested.needForceUpdate)));
    }
}
