/*
 * Holds a user id and an access token parsed from JSON, and both keys are required. It follows the
 * same publish, deep copy and fixed-order serialization scheme as the other models, writing the
 * inherited createdAt before the two fields.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class UserSession extends APIModelBase<UserSession> implements Serializable, Cloneable
{
	@Override
	public Object clone() {
		return deepCopy();
	}

	BehaviorSubject<UserSession> subject = BehaviorSubject.create();

	protected Long userId;
	protected String accessToken;

	public UserSession()
	{
	}

	/**
	 * user_id is checked before access_token, so when both are missing the exception names userId.
	 */
	public UserSession(JSONObject obj) throws Exception
	{
		{
			if (!obj.has("user_id")) {
				throw new ParameterCheckFailException("userId is missing in model UserSession");
			}

			userId = obj.getLong("user_id");
		}
		{
			if (!obj.has("access_token")) {
				throw new ParameterCheckFailException("accessToken is missing in model UserSession");
			}

			accessToken = obj.getString("access_token");
		}
		publish();
	}

	void publish()
	{
		subject.onNext(this);
	}

	public Long getUserId()
	{
		return userId;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	/**
	 * Null matches only null for each field; the inherited createdAt is not part of the
	 * comparison.
	 */
	@Override public boolean equals(Object object) {
		boolean equals = false;
		if (object != null && (object instanceof UserSession))
		{
			UserSession that = (UserSession)object;
			equals = (this.userId == null && that.userId == null || this.userId != null && this.userId.equals(that.userId))
						&& (this.accessToken == null && that.accessToken == null || this.accessToken != null && this.accessToken.equals(that.accessToken));
		}
		return equals;
	}

	public UserSession deepCopy() {
		UserSession that = new UserSession();
		this.onUpdate(that);
		return that;
	}

	@Override protected final void onUpdate(Object object) {
		final UserSession that = (UserSession)object;
		super.onUpdate(that);
		that.userId = this.userId != null ? copyLong(this.userId) : null;
		that.accessToken = this.accessToken != null ? copyString(this.accessToken) : null;
	}

	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.createdAt);

		o.writeObject(this.userId);

		o.writeObject(this.accessToken);
	}

	/**
	 * Reads createdAt, userId and accessToken in the order writeObject wrote them; subject is
	 * rebuilt since deserialization skips field initializers.
	 */
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.subject = BehaviorSubject.create();

		this.createdAt = (Date)o.readObject();

		this.userId = (Long)o.readObject();

		this.accessToken = (String)o.readObject();

	}
}
