/*
 * Holds an x and y coordinate pair parsed from JSON, where both keys are required. It declares
 * getters but no setters, so its subject emits only once, when the JSON constructor finishes;
 * copy, equals and serialization follow the same pattern as the other models here.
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

@SuppressWarnings({"unused", "unchecked"})
public class Point extends APIModelBase<Point> implements Serializable, Cloneable {

    BehaviorSubject<Point> subject = BehaviorSubject.create();
    /*
     * x坐标
     */
    protected Double x;
    /*
     * y坐标
     */
    protected Double y;

    @Override
    public Object clone() {
        return copy();
    }

    @SuppressWarnings("WeakerAccess")
    public Point() {
    }

    // A missing x or y throws ParameterCheckFailException; an integer such as 3 is read as 3.0 by
    // getDouble.
    public Point(JSONObject json) throws Exception {
        if (!json.has("x"))
            throw new ParameterCheckFailException("x is missing in model Point");
        this.x = json.getDouble("x");

        if (!json.has("y"))
            throw new ParameterCheckFailException("y is missing in model Point");
        this.y = json.getDouble("y");

        notifyChanged();
    }

    void notifyChanged() {
        subject.onNext(this);
    }

    public Double getX() {
        return this.x;
    }

    public Double getY() {
        return this.y;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Point) {
            Point target = (Point)obj;
            // Two null coordinates count as equal; otherwise Double.equals decides, so NaN matches
            // NaN.
            return (this.x == null && target.x == null || this.x != null && this.x.equals(target.x)) &&
                (this.y == null && target.y == null || this.y != null && this.y.equals(target.y));
        }
        return false;
    }

    public Point copy() {
        Point object = new Point();
        onUpdate(object);
        return object;
    }

    @Override
    protected final void onUpdate(Object object) {
        Point target = (Point)object;
        super.onUpdate(target);
        target.x = this.x != null ? copyDouble(this.x) : null;
        target.y = this.y != null ? copyDouble(this.y) : null;
    }

    @Override
    public String toString() {
        // An unset coordinate prints as null, for example Point{x=1.5, y=null}.
        return "Point{x=" + x +
            ", y=" + y +
            '}';
    }

    private void writeObject(@SuppressWarnings("unused") ObjectOutputStream out) throws IOException {
        out.writeObject(this.createdAt);
        out.writeObject(this.x);
        out.writeObject(this.y);
    }

    @SuppressWarnings("unchecked")
    private void readObject(@SuppressWarnings("unused") ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreates the subject, which is not serialized, before reading createdAt, x and y in the
        // order writeObject wrote them.
        this.subject = BehaviorSubject.create();
        this.createdAt = (Date)in.readObject();
        this.x = (Double)in.readObject();
        this.y = (Double)in.readObject();
    }

}
