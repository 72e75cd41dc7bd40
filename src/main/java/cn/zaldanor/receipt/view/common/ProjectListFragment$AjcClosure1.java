/*
 * AspectJ around-closure for ProjectListFragment.onCreateView: run reads the fragment, inflater,
 * container, saved state and join point from the state array, by position, and calls inflateView
 * with them.
 */
package cn.zaldanor.receipt.view.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectListFragment$AjcClosure1 extends AroundClosure { public ProjectListFragment$AjcClosure1(Object[] args) { super(args); }

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    return ProjectListFragment.inflateView((ProjectListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
}
}
