/*
 * Base for observable, serializable and cloneable data models. It records a creation time and
 * gives subclasses null-safe copy helpers for writing clone. Its own serialized state is only
 * createdAt, written and read by the private hooks below.
 */
package com.test.generatedAPI.template;

import android.databinding.BaseObservable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public abstract class APIModelBase<T> extends BaseObservable implements Serializable,Cloneable
{

    protected Date createdAt;

    public APIModelBase()
    {
        this.createdAt = new Date();
    }

    @Override
    public abstract Object clone();
    protected final Date copyDate(Date date)
    {
        // A Date can be changed in place, so a new Date with the same time is returned instead of
        // the shared object.
        return date != null ? new Date(date.getTime()) : null;
    }
    protected final <T extends Enum<T>> T copyEnum(T date)
    {
        // Enum constants are shared, so the same reference is returned.
        return date != null ? date : null;
    }
    protected final String copyString(String date)
    {
        return date != null ? new String(date) : null;
    }
    protected final Integer copyInteger(Integer date)
    {
        return date != null ? new Integer(date) : null;
    }
    protected final Long copyLong(Long date)
    {
        return date != null ? new Long(date) : null;
    }
    protected final Double copyDouble(Double date)
    {
        return date != null ? new Double(date) : null;
    }

    protected final <T extends APIModelBase> T copyModel(T obj)
    {
        // Unlike the helpers above, this one has no null check, so a null obj throws
        // NullPointerException.
        return (T)obj.clone();
    }

    private void writeObject(ObjectOutputStream out)throws IOException
    {
        // readObject must read back exactly what is written here, in the same order.
        out.writeObject(createdAt);
    }

    private void readObject(ObjectInputStream in)throws IOException, ClassNotFoundException
    {
        this.createdAt = (Date)in.readObject();
    }

    protected void onUpdate(Object ignore)
    {

    }

}
