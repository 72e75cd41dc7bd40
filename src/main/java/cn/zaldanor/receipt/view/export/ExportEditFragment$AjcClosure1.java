/*
 * Wraps the body of ExportEditFragment.onCreateView for the analytics aspect. run unpacks the
 * saved state array as fragment, inflater, container, bundle and join point, then calls
 * ExportEditFragment.createView, so the array order must match the one built in onCreateView.
 */
package cn.zaldanor.receipt.view.export;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExportEditFragment$AjcClosure1 extends AroundClosure {
    public ExportEditFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ExportEditFragment.createView((ExportEditFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
