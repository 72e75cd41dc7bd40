package com.test.generatedAPI.template;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class APIBase
{

    /**
     * Fixed when the message is built; receivedAt is set by subclasses when a response is parsed.
     */
    private final Date createdAt;
    protected Date receivedAt;

    public APIBase()
    {
        this.createdAt = new Date();
    }

    // accepts either a JSON boolean or a number, where a positive number means true
    protected Boolean readBoolean(JSONObject obj,String key)throws JSONException
    {
        Boolean result;
        try
        {
            result = obj.getBoolean(key);
        }
        catch (JSONException e)
        {
            // If the value is neither a boolean nor a number, getInt throws and the JSONException
            // propagates. For example 1 gives true, while 0 and -1 give false.
            result = obj.getInt(key) > 0;
        }
        return result;
    }

}
