/*
 * Same auto-fit grid logic as the image grid, but the cell width comes from the wight_table_size
 * dimension. Columns equal screen width divided by cell size, at least 1, and are recomputed on
 * every measure pass. getSpanCount returns columnCount, which is 0 before the first measure.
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

public class AutoFitGridLayoutTable extends GridLayoutManager {
  int columnCount;
  int cellSize = -1;
  int screenWidth = 0;

  public AutoFitGridLayoutTable(@NonNull Context context, int spanCount) {
    super(context, spanCount);
    computeLayoutSizes(context);
  }

  public AutoFitGridLayoutTable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    computeLayoutSizes(context);
  }

  private void computeLayoutSizes(Context context) {
    final Resources resources = context.getResources();
    // The dimension is returned in pixels and truncated by the cast.
    cellSize = (int) resources.getDimension(R.dimen.wight_table_size);
    //currentValue of screen pixel into WIDTH.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // Stays 0 when the window service is missing, which yields one column.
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
      // Example: 720 px width with 250 px cells gives 720 / 250 = 2 columns. A zero width gives 0,
      // clamped to 1.
      columnCount= Math.max(1, screenWidth / cellSize);
      setSpanCount(columnCount);
    }
  }
}
