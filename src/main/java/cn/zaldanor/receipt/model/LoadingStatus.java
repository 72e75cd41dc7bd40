/*
 * A Serializable holder for the state of a paged invoice list. It keeps the sort field, date,
 * project and query type used for loading, two page indices, a current position, and the invoices
 * already loaded. Every field is public and also has a getter and setter, so it can be changed
 * either way. Nothing validates the values or keeps the fields consistent with one another.
 */
package cn.zaldanor.receipt.model;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.SimpleInvoice;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class LoadingStatus implements Serializable {

    public SortField sortField;

    public Date date;

    public Project project;

    public QueryType queryType;

    /**
     * upPageIndex and downPageIndex are independent longs; nothing in this class ties them to
     * currentIndex or to the list size.
     */
    public long upPageIndex;

    public long downPageIndex;

    public int currentIndex;

    public List<SimpleInvoice> simpleInvoices;

    /**
     * Stores every argument as given. The list is kept by reference, so later changes to the
     * caller's list show through getSimpleInvoices.
     */
    public LoadingStatus(SortField sortField, Date date, Project project, QueryType queryType, long upPageIndex, long downPageIndex, int currentIndex, List<SimpleInvoice> simpleInvoices) {
        this.sortField = sortField;
        this.date = date;
        this.project = project;
        this.queryType = queryType;
        this.upPageIndex = upPageIndex;
        this.downPageIndex = downPageIndex;
        this.currentIndex = currentIndex;
        this.simpleInvoices = simpleInvoices;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Date getDate() {
        return date;
    }

    public long getDownPageIndex() {
        return downPageIndex;
    }

    public Project getProject() {
        return project;
    }

    public QueryType getQueryType() {
        return queryType;
    }

    public List<SimpleInvoice> getSimpleInvoices() {
        return simpleInvoices;
    }

    public SortField getSortField() {
        return sortField;
    }

    public long getUpPageIndex() {
        return upPageIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDownPageIndex(long downPageIndex) {
        this.downPageIndex = downPageIndex;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }

    /**
     * Replaces the stored reference rather than copying the entries.
     */
    public void setSimpleInvoices(List<SimpleInvoice> simpleInvoices) {
        this.simpleInvoices = simpleInvoices;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public void setUpPageIndex(long upPageIndex) {
        this.upPageIndex = upPageIndex;
    }

    /**
     * Prints every field, including the whole invoice list through its own toString, so the output
     * grows with the list.
     */
    @Override
    public String toString() {
        return "LoadingStatus{" +
                "sortField=" + sortField +
                ", date=" + date +
                ", project=" + project +
                ", queryType=" + queryType +
                ", upPageIndex=" + upPageIndex +
                ", downPageIndex=" + downPageIndex +
                ", currentIndex=" + currentIndex +
                ", simpleInvoices=" + simpleInvoices +
                '}';
    }
}
