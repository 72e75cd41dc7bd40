/*
 * Holds one consumption category parsed from JSON and announces its changes through an RxJava
 * BehaviorSubject. The JSON constructor requires id, name, icon and icon_press, treats hidden as
 * optional, and emits once when it finishes. copy and clone build a separate instance through
 * onUpdate, and copyFrom pulls another instance's values in and emits. Custom writeObject and
 * readObject serialise createdAt and the fields in one fixed order, and the subject is rebuilt on
 * read.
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

public class ConsumptionCategory extends APIModelBase<ConsumptionCategory> implements Serializable, Cloneable {

    /**
     * A BehaviorSubject replays the latest emitted instance to each new subscriber. It is not
     * written by writeObject, so readObject has to create it again.
     */
    BehaviorSubject<ConsumptionCategory> changeSubject = BehaviorSubject.create();

    //消费分类ID
    protected Long id;
    //消费分类名称
    protected String name;
    //图标
    protected String icon;
    //图标OnPress
    protected String iconPress;
    //是否隐藏, optional and false when absent
    protected boolean hidden;

    /**
     * Sets no fields and emits nothing. copy relies on it and fills the fields afterwards.
     */
    public ConsumptionCategory() {
    }

    /**
     * The keys are checked in order, and the first missing one throws ParameterCheckFailException
     * naming that field.
     */
    public ConsumptionCategory(JSONObject object) throws Exception {
        //是否有id字段
        if (!object.has("id")) {
            throw new ParameterCheckFailException("id is missing in model ConsumptionCategory");
        }
        this.id = object.getLong("id");

        //是否有name字段
        if (!object.has("name")) {
            throw new ParameterCheckFailException("name is missing in model ConsumptionCategory");
        }
        this.name = object.getString("name");

        //是否有icon字段
        if (!object.has("icon")) {
            throw new ParameterCheckFailException("icon is missing in model ConsumptionCategory");
        }
        this.icon = object.getString("icon");

        //是否有icon_press字段
        if (!object.has("icon_press")) {
            throw new ParameterCheckFailException("iconPress is missing in model ConsumptionCategory");
        }
        this.iconPress = object.getString("icon_press");

        // When hidden is absent it reads as false rather than causing an error.
        this.hidden = object.optBoolean("hidden", false);

        // Subscribers see the instance only after every field has been set.
        notifyChanged();
    }

    void notifyChanged() {
        changeSubject.onNext(this);
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconPress() {
        return iconPress;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * These protected setters do not emit, so callers that need subscribers told use
     * setIdAndNotify or copyFrom.
     */
    protected void setId(Long id) {
        this.id = id;
    }

    public void setIdAndNotify(Long val) {
        setId(val);
        notifyChanged();
    }

    protected void setName(String name) {
        this.name = name;
    }

    protected void setIcon(String icon) {
        this.icon = icon;
    }

    protected void setIconPress(String iconPress) {
        this.iconPress = iconPress;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ConsumptionCategory)) {
            return false;
        }
        ConsumptionCategory other = (ConsumptionCategory) obj;

        return !((this.id == null) && !(other.id == null)) && !((this.id != null) && !this.id.equals(other.id))
                && !((this.name == null) && !(other.name == null)) && !((this.name != null) && !this.name.equals(other.name))
                && !((this.icon == null) && !(other.icon == null)) && !((this.icon != null) && !this.icon.equals(other.icon))
                && !((this.iconPress == null) && !(other.iconPress == null)) && !((this.iconPress != null) && !this.iconPress.equals(other.iconPress))
                && this.hidden == other.hidden;

    }

    /**
     * The copy gets its own subject and emits nothing. Its fields are filled by onUpdate.
     */
    public ConsumptionCategory copy() {
        ConsumptionCategory ret = new ConsumptionCategory();
        onUpdate(ret);
        return ret;
    }

    @Override
    protected final void onUpdate(Object obj) {
        ConsumptionCategory other = (ConsumptionCategory) obj;
        super.onUpdate(other);
        // Each non-null field is copied through a helper, null stays null, and hidden is copied
        // directly as a primitive.
        other.id = this.id != null ? copyLong(this.id) : null;
        other.name = this.name != null ? copyString(this.name) : null;
        other.icon = this.icon != null ? copyString(this.icon) : null;
        other.iconPress = this.iconPress != null ? copyString(this.iconPress) : null;
        other.hidden = this.hidden;
    }

    public void copyFrom(ConsumptionCategory other) {
        // The source is copied first so that this instance takes values from a separate object.
        // Exactly one change is then emitted after all five fields are set.
        ConsumptionCategory copy = other.copy();
        setId(copy.id);
        setName(copy.name);
        setIcon(copy.icon);
        setIconPress(copy.iconPress);
        this.hidden = copy.hidden;
        notifyChanged();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * The order createdAt, id, name, icon, iconPress, hidden must match readObject exactly, since
     * the stream carries no field names.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(createdAt);
        out.writeObject(id);
        out.writeObject(name);
        out.writeObject(icon);
        out.writeObject(iconPress);
        out.writeBoolean(hidden);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // A deserialised instance starts with a fresh subject that has no value yet, and nothing
        // is emitted while it is read.
        changeSubject = BehaviorSubject.create();
        createdAt = (Date) in.readObject();
        this.id = (Long) in.readObject();
        this.name = (String) in.readObject();
        this.icon = (String) in.readObject();
        this.iconPress = (String) in.readObject();
        this.hidden = in.readBoolean();
    }
}
