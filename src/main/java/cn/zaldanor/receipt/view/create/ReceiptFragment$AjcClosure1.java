/*
 * An AspectJ around closure whose run ignores its own arguments and calls
 * ReceiptFragment.doOnCreateView with the five values stored at construction. Those values must
 * sit in the state array in this order: fragment, inflater, container, saved state, join point.
 */
package cn.zaldanor.receipt.view.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceiptFragment$AjcClosure1 extends AroundClosure {
    public ReceiptFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return ReceiptFragment.doOnCreateView((ReceiptFragment) closureState[0], (LayoutInflater) closureState[1], (ViewGroup) closureState[2], (Bundle) closureState[3], (JoinPoint) closureState[4]);
    }
}
