/*
 * A ViewPager whose swipe paging can be switched off. When paging is disabled, both touch hooks
 * return false, so swipes are neither intercepted from children nor consumed. setCurrentItem is
 * not overridden, so code can still change pages.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
 private boolean pagingEnabled = true;
 public CustomViewPager(Context context, AttributeSet attrs) {
  super(context, attrs);
 }
 @Override
 public boolean onInterceptTouchEvent(MotionEvent event) {
  if (this.pagingEnabled) {
   return super.onInterceptTouchEvent(event);
  }
  return false;
 }

 @Override
 public boolean onTouchEvent(MotionEvent event) {
  if (this.pagingEnabled) {
   return super.onTouchEvent(event);
  }
  return false;
 }
 public void setPagingEnabled(boolean enabled) {
  this.pagingEnabled = enabled;
 }
}
