/*
 * AroundClosure whose run ignores its argument array and calls ImageFragment.createPhotoView with
 * the five values in state, which must be ordered fragment, inflater, container, saved bundle and
 * join point.
 */
package cn.zaldanor.receipt.view.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageFragment$AjcClosure1 extends AroundClosure {
    public ImageFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        return ImageFragment.createPhotoView((ImageFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
