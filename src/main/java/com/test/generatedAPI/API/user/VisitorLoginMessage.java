/*
 * Describes a POST to v2/user/visitor_login that logs a device in as a visitor. The constructor
 * takes the device ID and device type, and both are required: getParams throws
 * ParameterCheckFailException if either is null, and otherwise sends device_id and the type's
 * value as device_type. parseJson then requires both user_session and user in the reply, builds a
 * UserSession and a User from them, and exposes them through the getters. No files are sent and
 * the request is not multipart.
 */
package com.test.generatedAPI.API.user;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;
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
 * VisitorLogin
 */
public class VisitorLoginMessage extends APIBase implements APIDefinition, Serializable
{

    /**
     * userSession and user are set only by parseJson and stay null before a reply.
     */
    protected UserSession userSession;
    protected User user;
    protected String deviceId;
    protected DeviceType deviceType;

	@Override
	public void parseJson(final JSONObject obj) throws Exception
    {
        // user_session is checked and built before user is checked, so a reply missing only user
        // still throws, but only after this.userSession has been assigned.
        if(!obj.has("user_session"))
        {
            throw new ParameterCheckFailException("userSession is missing in api VisitorLogin");
        }

        // an empty array stands for an empty object
        Object objuserSession = obj.get("user_session");
        JSONObject userSession = new JSONObject();
        if(objuserSession instanceof JSONArray && ((JSONArray)objuserSession).length() == 0)
        {
            
        }
        else
        {
            // Throws ClassCastException if the value is neither an empty array nor a JSON object.
            userSession = (JSONObject) objuserSession;
        }
        this.userSession = new UserSession(userSession);
        if(!obj.has("user"))
        {
            throw new ParameterCheckFailException("user is missing in api VisitorLogin");
        }

        Object objuser = obj.get("user");
        JSONObject user = new JSONObject();
        // Same empty-array handling as for user_session: an empty array becomes an empty
        // JSONObject, and any other value is cast.
        if(objuser instanceof JSONArray && ((JSONArray)objuser).length() == 0)
        {
            
        }
        else
        {
            user = (JSONObject) objuser;
        }
        this.user = new User(user);
        // Reached only when both objects were built, so receivedAt marks a complete reply.
        receivedAt = new Date();
	}

    public VisitorLoginMessage (String deviceId, DeviceType deviceType)
    {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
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
            // Checks run in field order, so a request with both fields null reports deviceId.
            throw new ParameterCheckFailException("deviceId is null in " + defaultPath());
        }
        if(deviceType != null)
        {
            // The enum's value field is sent, not its name.
            params.put("device_type", deviceType.value);
        }
        else
        {
            throw new ParameterCheckFailException("deviceType is null in " + defaultPath());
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
		return "v2/user/visitor_login";
	}

	public UserSession getUserSession()
	{
		return userSession;
	}
	public User getUser()
	{
		return user;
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
		if(obj != null && obj instanceof VisitorLoginMessage)
        {
			VisitorLoginMessage reflect = (VisitorLoginMessage) obj;

			if(!((deviceId == null && reflect.deviceId == null) || (deviceId != null && deviceId.equals(reflect.deviceId))))
            {
				return false;
			}
			if(!((deviceType == null && reflect.deviceType == null) || (deviceType != null && deviceType.equals(reflect.deviceType))))
            {
				return false;
			}
			// The parsed session and user take part too, so a request that has parsed a reply
			// differs from an identical one that has not.
			if(!((userSession == null && reflect.userSession == null) || (userSession != null && userSession.equals(reflect.userSession))))
            {
				return false;
			}
			if(!((user == null && reflect.user == null) || (user != null && user.equals(reflect.user))))
            {
				return false;
			}

			return true;
		}

		return false;
	}
}
