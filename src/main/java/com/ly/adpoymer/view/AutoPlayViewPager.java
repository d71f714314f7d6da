/*
 * Adds timed auto-advance to LazyViewPager. start() posts autoPlayTask on the view's message queue
 * after showTime milliseconds, and stop() clears the running flag and removes that pending post.
 * slide() moves the current item one step in the given direction, then calls start() to schedule
 * the next post.
 */
package com.ly.adpoymer.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

public class AutoPlayViewPager extends LazyViewPager {
	boolean running = true;
	private Runnable autoPlayTask = new AutoPlayTask(this);
	Runnable scrollTask = new ScrollTask(this);
	private Runnable stopTask = new StopTask(this);
	public enum Direction {
		LEFT, RIGHT
	}
	 public AutoPlayViewPager(Context context) {
	        super(context);
	    }
	 
	 /**
	  * Calling stop() first removes any autoPlayTask already posted, so repeated start() calls
	  * leave at most one pending post; since running starts true, even the first call does this.
	  */
	 public void start() {
	        if(running) {
	            stop();
	        }
	        running = true;
	        postDelayed(autoPlayTask, showTime);

	    }
	 
	 public void stop() {
	        running = false;
	        removeCallbacks(autoPlayTask);
	    }
	 
	 Direction direction = Direction.LEFT;
	 
	 @Override
	    protected void onFinishInflate() {
	        super.onFinishInflate();
	    }
	 
	 public void setDirection(Direction direction){
	        this.direction = direction;
	    }
	 
	 private long showTime = 3000;
	 /**
	  * Only posts made after this change use the new delay.
	  */
	 public void setShowTime(long time) {
	        showTime = time;
	    }
	 
	 private synchronized void slide(Direction direction) {
	        PagerAdapter adapter = getAdapter();
	        if(adapter != null) {
	            int cnt = adapter.getCount();
	            int cur = getCurrentItem();
	            switch (direction) {
	                case LEFT:
	                    cur += 1;
	                    if(cur > cnt) {
	                        cur = 0;
	                    }
	                    break;
	                case RIGHT:
	                    cur -= 1;
	                    if(cur < 0) {
	                        cur = cnt;
	                    }
	                    break;
	            }
	            setCurrentItem(cur);
	        }
	        // The next post is scheduled even when there is no adapter.
	        start();
	    }
	public AutoPlayViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
