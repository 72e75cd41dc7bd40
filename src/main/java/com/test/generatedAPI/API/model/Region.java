/*
 * Parses and holds one named region: a name, an ordered list of Point objects read from the JSON
 * key "point", and an integer rotation. The JSON constructor requires all three keys and throws
 * ParameterCheckFailException for the first one missing. Once every field is set, it pushes the
 * instance into its BehaviorSubject. deepCopy and clone fill a blank instance through onUpdate,
 * while writeObject and readObject stream the inherited createdAt and then the three fields in one
 * fixed order.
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class Region extends APIModelBase<Region> implements Serializable, Cloneable
{
	@Override
	public Object clone() {
		return deepCopy();
	}

	/**
	 * Package-private; a BehaviorSubject replays its latest value to each new subscriber, and this
	 * one receives a value only when publish runs.
	 */
	BehaviorSubject<Region> subject = BehaviorSubject.create();

	protected String name;
	protected List<Point> points;
	protected Integer rotation;

	public Region()
	{
	}

	public Region(JSONObject obj) throws Exception
	{
		{
			if (!obj.has("name")) {
				throw new ParameterCheckFailException("name is missing in model Region");
			}

			name = obj.getString("name");
		}
		{
			if (!obj.has("point")) {
				throw new ParameterCheckFailException("point is missing in model Region");
			}

			JSONArray _arr = obj.getJSONArray("point");
			points = new ArrayList<Point>();
			for (int i = 0, size = _arr.length(); i < size; i++) {
				// Elements must be JSON objects or empty arrays; a string or non-empty array fails
				// the cast below with ClassCastException, which aborts the whole Region.
				Object _jobj = _arr.get(i);
				// an empty array stands for an empty object
				if (_jobj instanceof JSONArray && ((JSONArray)_jobj).length() == 0) {
					_jobj = new JSONObject();
				}
				Point _point = new Point((JSONObject)_jobj);
				points.add(_point);
			}
		}
		{
			if (!obj.has("rotation")) {
				throw new ParameterCheckFailException("rotation is missing in model Region");
			}

			rotation = obj.getInt("rotation");
		}
		publish();
	}

	void publish()
	{
		subject.onNext(this);
	}

	public String getName()
	{
		return name;
	}

	public List<Point> getPoints()
	{
		return points;
	}

	public Integer getRotation()
	{
		return rotation;
	}

	@Override public boolean equals(Object object) {
		boolean equals = false;
		if (object != null && (object instanceof Region))
		{
			Region that = (Region)object;
			equals = (this.name == null && that.name == null || this.name != null && this.name.equals(that.name))
						&& (this.points == null && that.points == null || this.points != null && this.points.equals(that.points))
						&& (this.rotation == null && that.rotation == null || this.rotation != null && this.rotation.equals(that.rotation));
		}
		return equals;
	}

	public Region deepCopy() {
		Region that = new Region();
		this.onUpdate(that);
		return that;
	}

	/**
	 * Must be given a Region or the cast throws. The base onUpdate runs on the target first, then
	 * each Point is copied one by one into a fresh list, so the copy never shares the source's
	 * list object.
	 */
	@Override protected final void onUpdate(Object object) {
		final Region that = (Region)object;
		super.onUpdate(that);
		that.name = this.name != null ? copyString(this.name) : null;
		if (this.points == null)
		{
			that.points = null;
		}
		else
		{
			that.points = new ArrayList<Point>();
			for (Point element : this.points)
			{
				that.points.add(copyModel(element));
			}
		}
		that.rotation = this.rotation != null ? copyInteger(this.rotation) : null;
	}

	private void writeObject(ObjectOutputStream o) throws IOException {
		o.writeObject(this.createdAt);

		o.writeObject(this.name);

		o.writeObject(this.points);

		o.writeObject(this.rotation);
	}

	/**
	 * Reads in the exact order writeObject wrote. subject is rebuilt because deserialization skips
	 * field initializers, and it stays empty since publish is not called.
	 */
	private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
		this.subject = BehaviorSubject.create();

		this.createdAt = (Date)o.readObject();

		this.name = (String)o.readObject();

		this.points = (List<Point>)o.readObject();

		this.rotation = (Integer)o.readObject();

	}
}
