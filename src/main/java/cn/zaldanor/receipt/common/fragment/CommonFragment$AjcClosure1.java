/*
 * Around-closure that lets the FragmentAspectj advice proceed into the body of
 * CommonFragment.onCreateView: run unpacks the state array built there and calls
 * CommonFragment.inflateView with it.
 */
package cn.zaldanor.receipt.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AjcClosure是用来完成环绕逻辑的类
public class CommonFragment$AjcClosure1 extends AroundClosure {
    public CommonFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * 制定Around 替换的逻辑就在这儿
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // 此处的State主要存储了原方法的参数
        CommonFragment fragment = (CommonFragment)state[0];
        // Index order must match the array built in CommonFragment.onCreateView; a mismatch fails
        // with ClassCastException.
        LayoutInflater layoutInflater = (LayoutInflater)state[1];
        ViewGroup viewGroup = (ViewGroup)state[2];
        Bundle bundle = (Bundle)state[3];
        return CommonFragment.inflateView(fragment,layoutInflater,viewGroup,bundle,(JoinPoint) state[4]);
    }
}
