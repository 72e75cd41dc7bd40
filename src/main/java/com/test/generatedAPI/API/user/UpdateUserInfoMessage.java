/*
 * Describes a multipart POST to v2/user/update_user_info that changes a user's profile. Every
 * profile field is optional: getParams copies only the non-null ones into form fields, sending
 * snsType and exportSetting as their value field, while getFiles puts the avatar file under
 * avatar_file. After the call, parseJson turns the reply's user object into a User, which getUser
 * returns. The two constructors differ only in whether exportSetting is given; the shorter one
 * leaves it null, so it is left out of the parameters.
 */
package com.test.generatedAPI.API.user;

import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.type.ExportSetting;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UpdateUserInfo
 */
public class UpdateUserInfoMessage extends APIBase implements APIDefinition, Serializable
{

    /**
     * Set only by parseJson; null until a reply has been parsed.
     */
    protected User user;
    protected String name;
    protected SnsType snsType;
    protected String snsUid;
    protected String unionId;
    protected String email;
    protected String phone;
    protected String verifyCode;
    /**
     * Sent as a file part through getFiles, never as a form field.
     */
    protected File avatarFile;
    protected String avatarUrl;
    protected ExportSetting exportSetting;

	@Override
	public void parseJson(final JSONObject obj) throws Exception
    {
        if(!obj.has("user"))
        {
            throw new ParameterCheckFailException("user is missing in api UpdateUserInfo");
        }

        // an empty array stands for an empty object
        Object objuser = obj.get("user");
        // Starts as an empty object, so an empty JSON array in the reply yields a User built from
        // no fields.
        JSONObject user = new JSONObject();
        if(objuser instanceof JSONArray && ((JSONArray)objuser).length() == 0)
        {
            
        }
        else
        {
            // Any value that is neither an empty array nor a JSON object makes this cast throw
            // ClassCastException.
            user = (JSONObject) objuser;
        }
        // receivedAt is stamped only after the User was built, so it marks a reply that parsed
        // through.
        this.user = new User(user);
        receivedAt = new Date();
	}

    public UpdateUserInfoMessage (String name, SnsType snsType, String snsUid, String unionId, String email, String phone, String verifyCode, File avatarFile, String avatarUrl)
    {
        this.name = name;
        this.snsType = snsType;
        this.snsUid = snsUid;
        this.unionId = unionId;
        this.email = email;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.avatarFile = avatarFile;
        this.avatarUrl = avatarUrl;
    }

    public UpdateUserInfoMessage (String name, SnsType snsType, String snsUid, String unionId, String email, String phone, String verifyCode, File avatarFile, String avatarUrl, ExportSetting exportSetting)
    {
        // Delegates so the nine shared fields are assigned in one place.
        this(name, snsType, snsUid, unionId, email, phone, verifyCode, avatarFile, avatarUrl);
        this.exportSetting = exportSetting;
    }

	@Override
	public Map<String, Object> getParams()
    {
		Map<String, Object> params = new HashMap<String, Object>();

        // A null field is left out of the map rather than sent empty; with every field null the
        // map is empty.
        if(name != null)
        {
            params.put("name", name);
        }
        if(snsType != null)
        {
            // The enum's value field is sent, not its name.
            params.put("sns_type", snsType.value);
        }
        if(snsUid != null)
        {
            params.put("sns_uid", snsUid);
        }
        if(unionId != null)
        {
            params.put("union_id", unionId);
        }
        if(email != null)
        {
            params.put("email", email);
        }
        if(phone != null)
        {
            params.put("phone", phone);
        }
        if(verifyCode != null)
        {
            params.put("verify_code", verifyCode);
        }
        if(avatarUrl != null)
        {
            params.put("avatar_url", avatarUrl);
        }
        if(exportSetting != null)
        {
            params.put("export_setting", exportSetting.value);
        }

		return params;
	}

	@Override
	public Map<String, File> getFiles()
    {
		Map<String, File> files = new HashMap<String, File>();
        // The key is added even when avatarFile is null, so this map always holds one entry.
        files.put("avatar_file", avatarFile);

		return files;
	}

	@Override
	public String getPath()
    {
		return defaultPath();
	}

	public static String defaultPath()
    {
		return "v2/user/update_user_info";
	}

	public User getUser()
	{
		return user;
	}

	@Override
	public boolean isMultipart()
    {
		// Always true, because the request can carry an avatar file, even when none was given.
		return true;
	}

	@Override
	public String[] getMethods()
    {
		return new String[] {"post", };
	}

	@Override
	public boolean equals(Object obj)
    {
		if(obj != null && obj instanceof UpdateUserInfoMessage)
        {
			UpdateUserInfoMessage reflect = (UpdateUserInfoMessage) obj;

			if(!((name == null && reflect.name == null) || (name != null && name.equals(reflect.name))))
            {
				return false;
			}
			if(!((snsType == null && reflect.snsType == null) || (snsType != null && snsType.equals(reflect.snsType))))
            {
				return false;
			}
			if(!((snsUid == null && reflect.snsUid == null) || (snsUid != null && snsUid.equals(reflect.snsUid))))
            {
				return false;
			}
			if(!((unionId == null && reflect.unionId == null) || (unionId != null && unionId.equals(reflect.unionId))))
            {
				return false;
			}
			if(!((email == null && reflect.email == null) || (email != null && email.equals(reflect.email))))
            {
				return false;
			}
			if(!((phone == null && reflect.phone == null) || (phone != null && phone.equals(reflect.phone))))
            {
				return false;
			}
			if(!((verifyCode == null && reflect.verifyCode == null) || (verifyCode != null && verifyCode.equals(reflect.verifyCode))))
            {
				return false;
			}
			if(!((avatarFile == null && reflect.avatarFile == null) || (avatarFile != null && avatarFile.equals(reflect.avatarFile))))
            {
				return false;
			}
			if(!((avatarUrl == null && reflect.avatarUrl == null) || (avatarUrl != null && avatarUrl.equals(reflect.avatarUrl))))
            {
				return false;
			}
			// exportSetting is compared by reference with != instead of through equals like the
			// fields above.
			if(exportSetting != reflect.exportSetting)
            {
				return false;
			}
			// The parsed user also takes part, so equality covers both the request fields and the
			// reply.
			if(!((user == null && reflect.user == null) || (user != null && user.equals(reflect.user))))
            {
				return false;
			}

			return true;
		}

		return false;
	}
}
