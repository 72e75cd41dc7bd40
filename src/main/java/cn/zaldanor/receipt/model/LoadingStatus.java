package cn.zaldanor.receipt.model;

import com.client.api.core.enums.InvoiceQueryType;
import com.client.api.core.enums.InvoiceSortField;
import com.client.api.core.model.Project;
import com.client.api.core.model.SimpleInvoice;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable snapshot of list loading state. Every non-transient field, including project and
 * the invoices in the list, must itself be serializable or writing the object fails.
 */
public class LoadingStatus implements Serializable {

    public InvoiceSortField sortField;

    public Date date;

    public Project project;

    public InvoiceQueryType queryType;

    public long upPageIndex;

    public long downPageIndex;

    public int currentIndex;

    public List<SimpleInvoice> simpleInvoices;

    /**
     * Stores the given references as they are, without copying. Later changes to the caller's list
     * show up here.
     */
    public LoadingStatus(InvoiceSortField sortField, Date date, Project project, InvoiceQueryType queryType, long upPageIndex, long downPageIndex, int currentIndex, List<SimpleInvoice> simpleInvoices) {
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

    public InvoiceQueryType getQueryType() {
        return queryType;
    }

    public List<SimpleInvoice> getSimpleInvoices() {
        return simpleInvoices;
    }

    public InvoiceSortField getSortField() {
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

    public void setQueryType(InvoiceQueryType queryType) {
        this.queryType = queryType;
    }

    public void setSimpleInvoices(List<SimpleInvoice> simpleInvoices) {
        this.simpleInvoices = simpleInvoices;
    }

    public void setSortField(InvoiceSortField sortField) {
        this.sortField = sortField;
    }

    public void setUpPageIndex(long upPageIndex) {
        this.upPageIndex = upPageIndex;
    }

    /**
     * Prints the whole invoice list, so the output grows with its size.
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
