/*
 * Contract each request message fulfils: its path, HTTP methods, form parameters, file parts and
 * multipart flag, plus parseJson for the reply.
 */
package com.test.generatedAPI.template;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public interface APIDefinition extends Serializable
{

    public Map<String, Object> getParams();

    public Map<String, File> getFiles();

    public String getPath();

    public boolean isMultipart();

    public void parseJson(final JSONObject obj)throws Exception;

    public String[] getMethods();

}
