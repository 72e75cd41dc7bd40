/*
 * A FrameLayout that lets the user drag its child straight down and reports the pull to a
 * Callback. Touch events go to a ViewDragHelper, whose inner callback locks horizontal movement,
 * keeps the child from moving above its start and turns each position change into a fraction of
 * the layout height. On release, a long enough pull calls onClose, while a short one calls
 * onCancel and animates the child back, with computeScroll driving that animation frame by frame.
 */
package ooo.oxo.library.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout
{

    public PullBackLayout(Context context)
    {
        this(context,null);
    }

    public PullBackLayout(Context context,AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public PullBackLayout(Context context,AttributeSet attrs,int defStyleAttr)
    {
        super(context,attrs,defStyleAttr);

        // Scaled to screen density; onViewReleased compares the release velocity against it.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        viewDragHelper.processTouchEvent(event);

        // Returns true so this layout keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll()
    {
        if(viewDragHelper.continueSettling(true))
        {
            // Asks for another frame until the settle animation finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback
    {

        @Override
        public boolean tryCaptureView(View child,int pointerId)
        {
            // Any child may be dragged.
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child,int left,int dx)
        {
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child,int top,int dy)
        {
            // Clamping at 0 lets the child move down but never above its rest position.
            return Math.max(0,top);
        }

        @Override
        public int getViewHorizontalDragRange(View child)
        {
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(View child)
        {
            return getHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild,int activePointerId)
        {
            if(callback != null)
            {
                callback.onStartDrag();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView,int left,int top,int dx,int dy)
        {
            if(callback != null)
            {
                // The 1f forces float division: a top of 300 in a 1200-pixel layout gives 0.25,
                // where integer division would give 0.
                callback.onPull(1f * top / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild,float xvel,float yvel)
        {
            // a fast fling closes after a shorter pull
            int range = yvel > minFlingVelocity ? getHeight() / 6 : getHeight() / 3;

            // With a 1200-pixel height, range is 400 after a slow release and 200 after a downward
            // fling faster than minFlingVelocity, so a child released at top 300 closes only if
            // flung.
            if(releasedChild.getTop() > range)
            {
                if(callback != null)
                {
                    callback.onClose();
                }
            }
            else
            {
                if(callback != null)
                {
                    callback.onCancel();
                }

                // settleCapturedViewAt only starts the animation; the invalidate leads to
                // computeScroll, which carries it on.
                viewDragHelper.settleCapturedViewAt(0,0);
                invalidate();
            }
        }

    }

    /**
     * A sensitivity of 0.125 makes the helper's touch slop eight times the default, so a drag
     * needs more movement before it starts.
     */
    private final ViewDragHelper viewDragHelper = ViewDragHelper.create(this,0.125f,new ViewDragCallback());

    private final int minFlingVelocity;

    /**
     * Optional; every use is null-checked, so the layout works without one.
     */
    private Callback callback;

    /**
     * onStartDrag fires on capture and onPull on each move, then exactly one of onCancel or
     * onClose on release.
     */
    public interface Callback
    {

        void onPull(float offset);

        void onStartDrag();

        void onCancel();

        void onClose();

    }

}
