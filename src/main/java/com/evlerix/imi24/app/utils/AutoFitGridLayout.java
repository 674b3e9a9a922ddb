/*
 * A grid layout manager whose column count follows the screen width. The constructors read the
 * cell size from the image_table_size dimension and the display width in pixels. Each measure pass
 * then sets the span count to width divided by cell size, with a minimum of 1. getSpanCount
 * reports columnCount, which is 0 until the first onMeasure.
 */
package com.evlerix.imi24.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.indiv.hardgees.R;

public class AutoFitGridLayout extends GridLayoutManager {
  int cellSize = -1;
  int columnCount;
  int screenWidth = 0;

  public AutoFitGridLayout(@NonNull Context context, int spanCount) {
    super(context, spanCount);
    computeLayoutSizes(context);
  }

  public AutoFitGridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    computeLayoutSizes(context);
  }

  private void computeLayoutSizes(Context context) {
    final Resources resources = context.getResources();
    // getDimension returns pixels for the current density; the cast drops the fraction.
    cellSize = (int) resources.getDimension(R.dimen.image_table_size);
    //currentValue of screen pixel into WIDTH.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // If no WindowManager is available, screenWidth stays 0 and the measure step falls back to a
      // single column.
      screenWidth=  size.x;

    }
  }

  @Override
  public int getSpanCount() {
    return columnCount;
  }

  @Override
  public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
    super.onMeasure(recycler, state, widthSpec, heightSpec);
    if (cellSize > 0) {
      // Example: a 1080 px screen with 300 px cells gives 1080 / 300 = 3 columns. A cell wider
      // than the screen gives 0, which is clamped to 1.
      columnCount= Math.max(1, screenWidth / cellSize);
      setSpanCount(columnCount);
    }
  }
}
