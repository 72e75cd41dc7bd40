/*
 * Wraps a SimpleInvoice with a mutable selected flag for list selection; the flag starts false.
 */
package cn.zaldanor.receipt.model.invoice;

import com.test.generatedAPI.API.model.SimpleInvoice;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

public class SelectableInvoice {

    public final SimpleInvoice simpleInvoice;
    private boolean selected;

    public SelectableInvoice(SimpleInvoice simpleInvoice) {
        this.simpleInvoice = simpleInvoice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * With no scheduler, fromIterable emits every element on the calling thread during subscribe,
     * so the list is complete before it is returned. The output keeps the input order, and an
     * empty input gives an empty list.
     */
    public static List<SelectableInvoice> wrap(List<SimpleInvoice> list) {
        LinkedList<SelectableInvoice> result = new LinkedList<>();
        Observable
                .fromIterable(list)
                .map(SelectableInvoice::new)
                .subscribe(result::add);

        return result;
    }
}
