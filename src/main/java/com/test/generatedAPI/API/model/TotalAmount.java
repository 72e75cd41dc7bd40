/*
 * Holds a date and an amount parsed from JSON, where both keys are required and date arrives in
 * seconds. Deep copying goes through onUpdate, and custom serialization writes the inherited
 * createdAt, then date, then amount.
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

public class TotalAmount extends APIModelBase<TotalAmount> implements Serializable, Cloneable
{
	@Override
	public Object clone() {
		return deepCopy();
	}

	BehaviorSubject<TotalAmount> subject = BehaviorSubject.create();

	protected Date date;
	protected Double amount;

	public TotalAmount()
	{
	}

	public TotalAmount(JSONObject obj) throws Exception
	{
		{
			if (!obj.has("date")) {
				throw new ParameterCheckFailException("date is missing in model TotalAmount");
			}

			// Seconds are scaled to milliseconds, so 86400 becomes 86400000 ms, one day after the
			// epoch.
			date = new Date(obj.getLong("date") * 1000L);
		}
		{
			if (!obj.has("amount")) {
				throw new ParameterCheckFailException("amount is missing in model TotalAmount");
			}

			amount = obj.getDouble("amount");
		}
		publish();
	}

	void publish()
	{
		subject.onNext(this);
	}

	public Date getDate()
	{
		return date;
	}

	public Double getAmount()
	{
		return amount;
	}

	/**
	 * The only setter here; it does not call publish, so subscribers get no new notification when
	 * amount changes.
	 */
	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	/**
	 * Null matches only null; amount uses Double.equals, so NaN equals NaN but 0.0 and -0.0 are
	 * unequal. The inherited createdAt is not compared.
	 */
	@Override public boolean equals(Object object) {
		boolean equals = false;
		if (object != null && (object instanceof TotalAmount))
		{
			TotalAmount that = (TotalAmount)object;
			equals = (this.date == null && that.date == null || this.date != null && this.date.equals(that.date))
						&& (this.amount == null && that.amount == null || this.amount != null && this.amount.equals(that.amount));
		}
		return equals;
	}

	public TotalAmount deepCopy() {
		TotalAmount that = new TotalAmount();
		this.onUpdate(that);
		return that;
	}

	@Override protected final void onUpdate(Object object) {
		final TotalAmount that = (TotalAmount)object;
		super.onUpdate(that);
		that.date = this.date != null ? copyDate(this.date) : null;
		that.amount = this.amount != null ? copyDouble(this.amount) : null;
	}

	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.createdAt);

		o.writeObject(this.date);

		o.writeObject(this.amount);
	}

	/**
	 * Must read createdAt, date and amount in the order writeObject wrote them. subject is rebuilt
	 * since deserialization skips field initializers.
	 */
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.subject = BehaviorSubject.create();

		this.createdAt = (Date)o.readObject();

		this.date = (Date)o.readObject();

		this.amount = (Double)o.readObject();

	}
}
