/*
 * Parses and holds one invoice record, with scalar fields, nested models (ItemEntry,
 * ConsumptionCategory, Project) and lists of Region and InvoiceFieldFormat, plus a verification
 * state and a raw required_fields string. The JSON constructor reads keys in a fixed order,
 * rejecting missing required ones with ParameterCheckFailException and setting absent optional
 * ones to null. Only when all fields are set does it publish the instance to its BehaviorSubject.
 * deepCopy and clone build a blank instance and fill it through onUpdate. writeObject and
 * readObject stream the inherited createdAt followed by every declared field, and both must keep
 * the same order.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.type.VerifyState;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class SimpleInvoice extends APIModelBase<SimpleInvoice> implements Serializable, Cloneable
{
	@Override
	public Object clone() {
		return deepCopy();
	}

	/**
	 * Package-private; it receives a value only through publish, so instances made by the
	 * no-argument constructor, deepCopy or deserialization start with an empty subject.
	 */
	BehaviorSubject<SimpleInvoice> subject = BehaviorSubject.create();

	protected Long id;
	protected Long userId;
	protected Double amount;
	protected Date date;
	protected ItemEntry image;
	protected String type;
	protected ConsumptionCategory consumeType;
	protected Long detailId;
	protected String invoiceType;
	protected Project project;
	protected List<Region> regions;
	protected Date invoiceCreatedAt;
	// Verification: optional, null when absent. required_fields is a JSON list of detail names.
	protected List<InvoiceFieldFormat> invoiceDetail;
	protected VerifyState verifyStatus;
	/**
	 * Raw text taken from required_fields; it is stored as a string and not parsed here.
	 */
	protected String requiredFieldsJson;

	public SimpleInvoice()
	{
	}

	/**
	 * Required keys are id, user_id, amount, date, type, consume_type, detail_id and created_at,
	 * checked in that order, so with both date and type absent the message names date. Messages
	 * use the Java field name, such as userId for user_id. The keys image, invoice_type, project,
	 * regions, invoice_detail, verify_status and required_fields are optional and leave their
	 * field null when absent.
	 */
	public SimpleInvoice(JSONObject obj) throws Exception
	{
		{
			if (!obj.has("id")) {
				throw new ParameterCheckFailException("id is missing in model SimpleInvoice");
			}

			id = obj.getLong("id");
		}
		{
			if (!obj.has("user_id")) {
				throw new ParameterCheckFailException("userId is missing in model SimpleInvoice");
			}

			userId = obj.getLong("user_id");
		}
		{
			if (!obj.has("amount")) {
				throw new ParameterCheckFailException("amount is missing in model SimpleInvoice");
			}

			amount = obj.getDouble("amount");
		}
		{
			if (!obj.has("date")) {
				throw new ParameterCheckFailException("date is missing in model SimpleInvoice");
			}

			// seconds to milliseconds
			date = new Date(obj.getLong("date") * 1000L);
		}
		{
			// An empty JSON array is read as an empty object here, as for consume_type, project
			// and each regions element; any other non-object value fails the cast with
			// ClassCastException.
			if (obj.has("image")) {
				Object image_obj = obj.get("image");
				if (image_obj instanceof JSONArray && ((JSONArray)image_obj).length() == 0) {
					image_obj = new JSONObject();
				}
				ItemEntry image = new ItemEntry((JSONObject)image_obj);
				this.image = image;
			} else {
				this.image = null;
			}
		}
		{
			if (!obj.has("type")) {
				throw new ParameterCheckFailException("type is missing in model SimpleInvoice");
			}

			type = obj.getString("type");
		}
		{
			if (!obj.has("consume_type")) {
				throw new ParameterCheckFailException("consumeType is missing in model SimpleInvoice");
			}

			Object consume_type_obj = obj.get("consume_type");
			if (consume_type_obj instanceof JSONArray && ((JSONArray)consume_type_obj).length() == 0) {
				consume_type_obj = new JSONObject();
			}
			consumeType = new ConsumptionCategory((JSONObject)consume_type_obj);
		}
		{
			if (!obj.has("detail_id")) {
				throw new ParameterCheckFailException("detailId is missing in model SimpleInvoice");
			}

			detailId = obj.getLong("detail_id");
		}
		{
			if (obj.has("invoice_type")) {
				invoiceType = obj.getString("invoice_type");
			} else {
				invoiceType = null;
			}
		}
		{
			if (obj.has("project")) {
				Object project_obj = obj.get("project");
				if (project_obj instanceof JSONArray && ((JSONArray)project_obj).length() == 0) {
					project_obj = new JSONObject();
				}
				Project project = new Project((JSONObject)project_obj);
				this.project = project;
			} else {
				this.project = null;
			}
		}
		{
			// An absent key leaves regions null, while an empty array yields an empty list, so the
			// two cases stay distinct. Any element missing name, point or rotation makes the
			// Region constructor throw, and that aborts the whole invoice.
			if (obj.has("regions")) {
				JSONArray _arr = obj.getJSONArray("regions");
				regions = new ArrayList<Region>();
				for (int i = 0, size = _arr.length(); i < size; i++) {
					Object _jobj = _arr.get(i);
					if (_jobj instanceof JSONArray && ((JSONArray)_jobj).length() == 0) {
						_jobj = new JSONObject();
					}
					Region _region = new Region((JSONObject)_jobj);
					regions.add(_region);
				}
			} else {
				regions = null;
			}
		}
		{
			if (!obj.has("created_at")) {
				throw new ParameterCheckFailException("createdAt is missing in model SimpleInvoice");
			}

			// Same seconds-to-milliseconds scaling as date; for example 1500000000 becomes
			// 1500000000000 ms. The result goes into invoiceCreatedAt, not the inherited
			// createdAt.
			invoiceCreatedAt = new Date(obj.getLong("created_at") * 1000L);
		}
		// These three optional keys are read last and get no empty-array rewrite; verify_status is
		// read as an int and mapped through VerifyState.fromValue.
		invoiceDetail = obj.has("invoice_detail") ? JsonLists.read(obj.getJSONArray("invoice_detail"), InvoiceFieldFormat::new) : null;
		verifyStatus = obj.has("verify_status") ? VerifyState.fromValue(obj.getInt("verify_status")) : null;
		requiredFieldsJson = obj.has("required_fields") ? obj.getString("required_fields") : null;
		// Runs after every field is assigned, so a subscriber never receives a partly built
		// invoice.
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

	public Double getAmount()
	{
		return amount;
	}

	public Date getDate()
	{
		return date;
	}

	public ItemEntry getImage()
	{
		return image;
	}

	public ConsumptionCategory getConsumeType()
	{
		return consumeType;
	}

	public List<Region> getRegions()
	{
		return regions;
	}

	/**
	 * Returns the parsed created_at value, not the inherited createdAt field that writeObject
	 * streams first.
	 */
	public Date getCreatedAt()
	{
		return invoiceCreatedAt;
	}

	public List<InvoiceFieldFormat> getInvoiceDetail()
	{
		return invoiceDetail;
	}

	public VerifyState getVerifyStatus()
	{
		return verifyStatus;
	}

	public String getRequiredFieldsJson()
	{
		return requiredFieldsJson;
	}

	/**
	 * Compares every field declared in this class, with null matching only null, including userId,
	 * type, detailId and invoiceType, which have no getters. The inherited createdAt is not
	 * compared. amount uses Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
	 */
	@Override public boolean equals(Object object) {
		boolean equals = false;
		if (object != null && (object instanceof SimpleInvoice))
		{
			SimpleInvoice that = (SimpleInvoice)object;
			equals = (this.id == null && that.id == null || this.id != null && this.id.equals(that.id))
						&& (this.userId == null && that.userId == null || this.userId != null && this.userId.equals(that.userId))
						&& (this.amount == null && that.amount == null || this.amount != null && this.amount.equals(that.amount))
						&& (this.date == null && that.date == null || this.date != null && this.date.equals(that.date))
						&& (this.image == null && that.image == null || this.image != null && this.image.equals(that.image))
						&& (this.type == null && that.type == null || this.type != null && this.type.equals(that.type))
						&& (this.consumeType == null && that.consumeType == null || this.consumeType != null && this.consumeType.equals(that.consumeType))
						&& (this.detailId == null && that.detailId == null || this.detailId != null && this.detailId.equals(that.detailId))
						&& (this.invoiceType == null && that.invoiceType == null || this.invoiceType != null && this.invoiceType.equals(that.invoiceType))
						&& (this.project == null && that.project == null || this.project != null && this.project.equals(that.project))
						&& (this.regions == null && that.regions == null || this.regions != null && this.regions.equals(that.regions))
						&& (this.invoiceCreatedAt == null && that.invoiceCreatedAt == null || this.invoiceCreatedAt != null && this.invoiceCreatedAt.equals(that.invoiceCreatedAt))
						&& (this.invoiceDetail == null && that.invoiceDetail == null || this.invoiceDetail != null && this.invoiceDetail.equals(that.invoiceDetail))
						&& (this.verifyStatus == null && that.verifyStatus == null || this.verifyStatus != null && this.verifyStatus.equals(that.verifyStatus))
						&& (this.requiredFieldsJson == null && that.requiredFieldsJson == null || this.requiredFieldsJson != null && this.requiredFieldsJson.equals(that.requiredFieldsJson));
		}
		return equals;
	}

	/**
	 * Starts from the no-argument constructor, so nothing is parsed or published and the copy's
	 * subject stays empty.
	 */
	public SimpleInvoice deepCopy() {
		SimpleInvoice that = new SimpleInvoice();
		this.onUpdate(that);
		return that;
	}

	/**
	 * Both lists are rebuilt element by element, so the copy gets new ArrayList instances.
	 * verifyStatus and requiredFieldsJson are assigned directly rather than through a copy helper.
	 */
	@Override protected final void onUpdate(Object object) {
		final SimpleInvoice that = (SimpleInvoice)object;
		super.onUpdate(that);
		that.id = this.id != null ? copyLong(this.id) : null;
		that.userId = this.userId != null ? copyLong(this.userId) : null;
		that.amount = this.amount != null ? copyDouble(this.amount) : null;
		that.date = this.date != null ? copyDate(this.date) : null;
		that.image = this.image != null ? copyModel(this.image) : null;
		that.type = this.type != null ? copyString(this.type) : null;
		that.consumeType = this.consumeType != null ? copyModel(this.consumeType) : null;
		that.detailId = this.detailId != null ? copyLong(this.detailId) : null;
		that.invoiceType = this.invoiceType != null ? copyString(this.invoiceType) : null;
		that.project = this.project != null ? copyModel(this.project) : null;
		if (this.regions == null)
		{
			that.regions = null;
		}
		else
		{
			that.regions = new ArrayList<Region>();
			for (Region element : this.regions)
			{
				that.regions.add(copyModel(element));
			}
		}
		that.invoiceCreatedAt = this.invoiceCreatedAt != null ? copyDate(this.invoiceCreatedAt) : null;
		if (this.invoiceDetail == null)
		{
			that.invoiceDetail = null;
		}
		else
		{
			that.invoiceDetail = new ArrayList<InvoiceFieldFormat>();
			for (InvoiceFieldFormat element : this.invoiceDetail)
			{
				that.invoiceDetail.add(copyModel(element));
			}
		}
		that.verifyStatus = this.verifyStatus;
		that.requiredFieldsJson = this.requiredFieldsJson;
	}

	/**
	 * The order here is the stream format: the inherited createdAt, then fifteen fields.
	 * readObject must read the same sixteen values in the same order, or its casts fail or values
	 * land in the wrong fields.
	 */
	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.createdAt);

		o.writeObject(this.id);

		o.writeObject(this.userId);

		o.writeObject(this.amount);

		o.writeObject(this.date);

		o.writeObject(this.image);

		o.writeObject(this.type);

		o.writeObject(this.consumeType);

		o.writeObject(this.detailId);

		o.writeObject(this.invoiceType);

		o.writeObject(this.project);

		o.writeObject(this.regions);

		o.writeObject(this.invoiceCreatedAt);

		o.writeObject(this.invoiceDetail);

		o.writeObject(this.verifyStatus);

		o.writeObject(this.requiredFieldsJson);
	}

	/**
	 * subject is recreated first because deserialization skips field initializers; no publish
	 * follows, so the new subject holds no value.
	 */
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.subject = BehaviorSubject.create();

		this.createdAt = (Date)o.readObject();

		this.id = (Long)o.readObject();

		this.userId = (Long)o.readObject();

		this.amount = (Double)o.readObject();

		this.date = (Date)o.readObject();

		this.image = (ItemEntry)o.readObject();

		this.type = (String)o.readObject();

		this.consumeType = (ConsumptionCategory)o.readObject();

		this.detailId = (Long)o.readObject();

		this.invoiceType = (String)o.readObject();

		this.project = (Project)o.readObject();

		this.regions = (List<Region>)o.readObject();

		this.invoiceCreatedAt = (Date)o.readObject();

		this.invoiceDetail = (List<InvoiceFieldFormat>)o.readObject();

		this.verifyStatus = (VerifyState)o.readObject();

		this.requiredFieldsJson = (String)o.readObject();

	}
}
