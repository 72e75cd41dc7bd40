// Stand-in for the Sensors Analytics AspectJ runtime's FragmentAspectj (not served). The app's
// woven fragments call its advice by hand: the view creation proceeds, and the fragment events are
// handed on to the served SensorsAnalyticsSDK's auto-track helper.
package com.sensorsdata.analytics.android.runtime;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    /** Around onCreateView(inflater, container, savedInstanceState): runs it and returns its view. */
    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        Object view = joinPoint.proceed();
        Object[] args = joinPoint.getArgs();
        Bundle savedInstanceState = args != null && args.length > 2 ? (Bundle) args[2] : null;
        if (view instanceof View) {
            SensorsDataAutoTrackHelper.onFragmentViewCreated(joinPoint.getTarget(), (View) view, savedInstanceState);
        }
        return view;
    }

    /** After onResume. */
    public void onResumeMethod(JoinPoint joinPoint) throws Throwable {
        SensorsDataAutoTrackHelper.trackFragmentResume(joinPoint.getTarget());
    }
}
