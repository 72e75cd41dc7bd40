/*
 * Describes one POST request to v2/user/update_device_id. The constructor holds the old and new
 * device IDs, and getParams turns them into the form fields device_id and device_id_new. After the
 * call, parseJson reads the reply's message text and stamps receivedAt. Both IDs are required: a
 * null one makes getParams throw instead of returning a partial map. The request sends no files
 * and is not multipart.
 */
package com.test.generatedAPI.API.user;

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
 * UpdateDeviceId
 */
public class UpdateDeviceIdMessage extends APIBase implements APIDefinition, Serializable
{

    /**
     * Set only by parseJson from the reply, so it is null until a response has been parsed.
     */
    protected String message;
    protected String deviceId;
    protected String deviceIdNew;

	@Override
	public void parseJson(final JSONObject obj) throws Exception
    {
        if(!obj.has("message"))
        {
            // A reply without a message key is rejected before any field is touched.
            throw new ParameterCheckFailException("message is missing in api UpdateDeviceId");
        }

        this.message = obj.getString("message");
        // receivedAt comes from APIBase and is set only after message was read, so a failed parse
        // leaves it as it was.
        receivedAt = new Date();
	}

    public UpdateDeviceIdMessage (String deviceId, String deviceIdNew)
    {
        this.deviceId = deviceId;
        this.deviceIdNew = deviceIdNew;
    }

	@Override
	public Map<String, Object> getParams()
    {
		Map<String, Object> params = new HashMap<String, Object>();

        if(deviceId != null)
        {
            params.put("device_id", deviceId);
        }
        else
        {
            // The checks run in field order, so when both IDs are null the exception names
            // deviceId.
            throw new ParameterCheckFailException("deviceId is null in " + defaultPath());
        }
        if(deviceIdNew != null)
        {
            params.put("device_id_new", deviceIdNew);
        }
        else
        {
            throw new ParameterCheckFailException("deviceIdNew is null in " + defaultPath());
        }

		return params;
	}

	@Override
	public Map<String, File> getFiles()
    {
		Map<String, File> files = new HashMap<String, File>();

		return files;
	}

	@Override
	public String getPath()
    {
		return defaultPath();
	}

	public static String defaultPath()
    {
		return "v2/user/update_device_id";
	}


	@Override
	public boolean isMultipart()
    {
		return false;
	}

	@Override
	public String[] getMethods()
    {
		return new String[] {"post", };
	}

	@Override
	public boolean equals(Object obj)
    {
		// Equality also compares the parsed message, so two objects built with the same IDs differ
		// if only one of them has parsed a reply.
		if(obj != null && obj instanceof UpdateDeviceIdMessage)
        {
			UpdateDeviceIdMessage reflect = (UpdateDeviceIdMessage) obj;

			if(!((deviceId == null && reflect.deviceId == null) || (deviceId != null && deviceId.equals(reflect.deviceId))))
            {
				return false;
			}
			if(!((deviceIdNew == null && reflect.deviceIdNew == null) || (deviceIdNew != null && deviceIdNew.equals(reflect.deviceIdNew))))
            {
				return false;
			}
			if(!((message == null && reflect.message == null) || (message != null && message.equals(reflect.message))))
            {
				return false;
			}

			return true;
		}

		return false;
	}
}
