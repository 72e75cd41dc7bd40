/*
 * Parses and holds a user profile from JSON: identity and contact strings, SnsType and GenderType
 * values decoded from int codes, device data and an optional VipInfo. The constructor reads keys
 * in a fixed order, throwing ParameterCheckFailException for a missing required key and leaving
 * optional ones null. After every field is set, it pushes the instance into its BehaviorSubject.
 * deepCopy and clone fill a blank instance through onUpdate. writeObject and readObject stream the
 * inherited createdAt and then all thirteen declared fields, and both must keep the same order.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.API.enums.GenderType;
import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import lib.receipt.api.model.entity.VipInfo;

import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class User extends APIModelBase<User> implements Serializable, Cloneable
{
	@Override
	public Object clone() {
		return deepCopy();
	}

	/**
	 * Package-private; it holds a value only after publish, which runs at the end of the JSON
	 * constructor and nowhere else here.
	 */
	BehaviorSubject<User> subject = BehaviorSubject.create();

	protected Long id;
	protected String avatarUrl;
	protected String name;
	protected String phone;
	protected SnsType snsType;
	protected String email;
	protected GenderType gender;
	protected String companyName;
	protected String snsUid;
	protected String unionId;
	protected String deviceId;
	protected String deviceType;
	// The user's points; optional, null when absent.
	protected VipInfo vipInfo;

	public User()
	{
	}

	/**
	 * Required keys are id, avatar_url, name, sns_type and email, checked in that order, so the
	 * first missing one names the exception message. phone, gender, company_name, sns_uid,
	 * union_id, device_id, device_type and vip_info are optional and give null when absent.
	 */
	public User(JSONObject obj) throws Exception
	{
		{
			if (!obj.has("id")) {
				throw new ParameterCheckFailException("id is missing in model User");
			}

			id = obj.getLong("id");
		}
		{
			if (!obj.has("avatar_url")) {
				throw new ParameterCheckFailException("avatarUrl is missing in model User");
			}

			avatarUrl = obj.getString("avatar_url");
		}
		{
			if (!obj.has("name")) {
				throw new ParameterCheckFailException("name is missing in model User");
			}

			name = obj.getString("name");
		}
		{
			if (obj.has("phone")) {
				phone = obj.getString("phone");
			} else {
				phone = null;
			}
		}
		{
			if (!obj.has("sns_type")) {
				throw new ParameterCheckFailException("snsType is missing in model User");
			}

			// The int code is mapped to an SnsType through SnsType.fromValue.
			snsType = obj.has("sns_type") ? SnsType.fromValue(obj.getInt("sns_type")) : null;
		}
		{
			if (!obj.has("email")) {
				throw new ParameterCheckFailException("email is missing in model User");
			}

			email = obj.getString("email");
		}
		{
			if (obj.has("gender")) {
				// gender, when present, is mapped the same way through GenderType.fromValue.
				gender = obj.has("gender") ? GenderType.fromValue(obj.getInt("gender")) : null;
			} else {
				gender = null;
			}
		}
		{
			if (obj.has("company_name")) {
				companyName = obj.getString("company_name");
			} else {
				companyName = null;
			}
		}
		{
			if (obj.has("sns_uid")) {
				snsUid = obj.getString("sns_uid");
			} else {
				snsUid = null;
			}
		}
		{
			if (obj.has("union_id")) {
				unionId = obj.getString("union_id");
			} else {
				unionId = null;
			}
		}
		{
			if (obj.has("device_id")) {
				deviceId = obj.getString("device_id");
			} else {
				deviceId = null;
			}
		}
		{
			if (obj.has("device_type")) {
				deviceType = obj.getString("device_type");
			} else {
				deviceType = null;
			}
		}
		// vip_info, when present, is read with getJSONObject; unlike the nested models elsewhere
		// here, an empty array is not rewritten to an empty object.
		vipInfo = obj.has("vip_info") ? new VipInfo(obj.getJSONObject("vip_info")) : null;
		publish();
	}

	void publish()
	{
		subject.onNext(this);
	}

	public Long getId()
	{
		return id;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public String getName()
	{
		return name;
	}

	public String getPhone()
	{
		return phone;
	}

	public SnsType getSnsType()
	{
		return snsType;
	}

	public String getEmail()
	{
		return email;
	}

	public VipInfo getVipInfo()
	{
		return vipInfo;
	}

	/**
	 * Compares all thirteen declared fields, with null matching only null, including those without
	 * getters such as gender and deviceId. The inherited createdAt is not compared.
	 */
	@Override public boolean equals(Object object) {
		boolean equals = false;
		if (object != null && (object instanceof User))
		{
			User that = (User)object;
			equals = (this.id == null && that.id == null || this.id != null && this.id.equals(that.id))
						&& (this.avatarUrl == null && that.avatarUrl == null || this.avatarUrl != null && this.avatarUrl.equals(that.avatarUrl))
						&& (this.name == null && that.name == null || this.name != null && this.name.equals(that.name))
						&& (this.phone == null && that.phone == null || this.phone != null && this.phone.equals(that.phone))
						&& (this.snsType == null && that.snsType == null || this.snsType != null && this.snsType.equals(that.snsType))
						&& (this.email == null && that.email == null || this.email != null && this.email.equals(that.email))
						&& (this.gender == null && that.gender == null || this.gender != null && this.gender.equals(that.gender))
						&& (this.companyName == null && that.companyName == null || this.companyName != null && this.companyName.equals(that.companyName))
						&& (this.snsUid == null && that.snsUid == null || this.snsUid != null && this.snsUid.equals(that.snsUid))
						&& (this.unionId == null && that.unionId == null || this.unionId != null && this.unionId.equals(that.unionId))
						&& (this.deviceId == null && that.deviceId == null || this.deviceId != null && this.deviceId.equals(that.deviceId))
						&& (this.deviceType == null && that.deviceType == null || this.deviceType != null && this.deviceType.equals(that.deviceType))
						&& (this.vipInfo == null && that.vipInfo == null || this.vipInfo != null && this.vipInfo.equals(that.vipInfo));
		}
		return equals;
	}

	/**
	 * Built from the no-argument constructor, so nothing is parsed or published and the copy's
	 * subject starts empty.
	 */
	public User deepCopy() {
		User that = new User();
		this.onUpdate(that);
		return that;
	}

	/**
	 * Strings and Long go through the copy helpers and both enums through copyEnum. vipInfo is
	 * assigned by reference, so the copy and the source share one VipInfo object.
	 */
	@Override protected final void onUpdate(Object object) {
		final User that = (User)object;
		super.onUpdate(that);
		that.id = this.id != null ? copyLong(this.id) : null;
		that.avatarUrl = this.avatarUrl != null ? copyString(this.avatarUrl) : null;
		that.name = this.name != null ? copyString(this.name) : null;
		that.phone = this.phone != null ? copyString(this.phone) : null;
		that.snsType = this.snsType != null ? copyEnum(this.snsType) : null;
		that.email = this.email != null ? copyString(this.email) : null;
		that.gender = this.gender != null ? copyEnum(this.gender) : null;
		that.companyName = this.companyName != null ? copyString(this.companyName) : null;
		that.snsUid = this.snsUid != null ? copyString(this.snsUid) : null;
		that.unionId = this.unionId != null ? copyString(this.unionId) : null;
		that.deviceId = this.deviceId != null ? copyString(this.deviceId) : null;
		that.deviceType = this.deviceType != null ? copyString(this.deviceType) : null;
		that.vipInfo = this.vipInfo;
	}

	/**
	 * Fourteen values in a fixed order, createdAt first; readObject must mirror this order exactly
	 * or its casts fail.
	 */
	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.createdAt);

		o.writeObject(this.id);

		o.writeObject(this.avatarUrl);

		o.writeObject(this.name);

		o.writeObject(this.phone);

		o.writeObject(this.snsType);

		o.writeObject(this.email);

		o.writeObject(this.gender);

		o.writeObject(this.companyName);

		o.writeObject(this.snsUid);

		o.writeObject(this.unionId);

		o.writeObject(this.deviceId);

		o.writeObject(this.deviceType);

		o.writeObject(this.vipInfo);
	}

	/**
	 * subject is recreated because deserialization skips field initializers; publish is not
	 * called, so it stays empty.
	 */
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.subject = BehaviorSubject.create();

		this.createdAt = (Date)o.readObject();

		this.id = (Long)o.readObject();

		this.avatarUrl = (String)o.readObject();

		this.name = (String)o.readObject();

		this.phone = (String)o.readObject();

		this.snsType = (SnsType)o.readObject();

		this.email = (String)o.readObject();

		this.gender = (GenderType)o.readObject();

		this.companyName = (String)o.readObject();

		this.snsUid = (String)o.readObject();

		this.unionId = (String)o.readObject();

		this.deviceId = (String)o.readObject();

		this.deviceType = (String)o.readObject();

		this.vipInfo = (VipInfo)o.readObject();

	}
}
