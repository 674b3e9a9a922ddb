// Stands in for ShimmerRecyclerView of the shimmer recycler view library (com.cooltechworks.views.shimmer), which Maven Central does not serve.
package com.cooltechworks.views.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, while its data loads, shows placeholder rows (the demo layout, pulsing)
 * in place of the adapter the app set; hiding them puts that adapter back.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private Adapter actualAdapter;
    private final DemoAdapter shimmerAdapter = new DemoAdapter();
    private boolean shimmerShowing;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDemoLayoutReference(int layoutReference) {
        shimmerAdapter.layoutReference = layoutReference;
        shimmerAdapter.notifyDataSetChanged();
    }

    public void showShimmerAdapter() {
        shimmerShowing = true;
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        shimmerShowing = false;
        super.setAdapter(actualAdapter);
    }

    /** The adapter the app set, whether or not the placeholders are showing. */
    public Adapter getActualAdapter() {
        return actualAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShowing) super.setAdapter(adapter);
    }

    private static class DemoAdapter extends Adapter<ViewHolder> {
        int layoutReference;
        final int count = 10;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutReference != 0
                    ? LayoutInflater.from(parent.getContext()).inflate(layoutReference, parent, false)
                    : new View(parent.getContext());
            // This stub only fades each placeholder's alpha. The library's rows run a moving
            // shimmer gradient instead.
            ObjectAnimator pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
            pulse.setDuration(700);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.start();
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return layoutReference != 0 ? count : 0;
        }
    }
}
