/*
 * Builds a gallery screen as a RecyclerView whose first row is an auto-cycling photo slider and
 * whose later rows are horizontal image strips, one per Category2 section. getItemViewType marks
 * position 0 as type 2, so onCreateViewHolder inflates the slider layout for it and the item
 * layout for every other row. Positions from 1 onward map to sections at position - 1. Tapping a
 * slide opens a full-screen viewer with the whole photo list and the tapped index, and a section's
 * more view opens that section's detail screen by its id. One holder class serves both layouts, so
 * the views absent from the inflated layout stay null.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.evlerix.imi24.app.ImageSlider.FullScreenViewActivity;
import com.evlerix.imi24.app.activity.GalleryInfoItemActivity;
import com.evlerix.imi24.app.model.Category2;
import com.evlerix.imi24.app.model.HomeBanner;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import transform.RoundedCornerTransform;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import ui.info.MarkerInfoView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> implements BaseSliderView.OnSliderClickListener {


    private Context context;

    /**
     * Prefixed to each photo's thumb and img paths to form the slider's image addresses.
     */
    String imageBaseUrl;
    ArrayList<Category2> sections;
    ArrayList<HomeBanner> photos;

    public GalleryAdapter(Context context, ArrayList<Category2> sections, ArrayList<HomeBanner> photos, GalleryActionListener listener) {
        this.context = context;
        this.sections = sections;
        this.photos = photos;
        RoundedCornerTransform roundedCornerTransform = new RoundedCornerTransform((int) context.getResources().getDimension(R.dimen.radius_corner), 0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currency_lang = preferences.getString("q22", "fa");
        imageBaseUrl = AppUtils.getBaseUrl();
    }

    /**
     * Clears only the sections; the slider row remains, so getItemCount drops to 1.
     */
    public void clearItems() {
        sections.clear();
        notifyDataSetChanged();
    }

    /**
     * Both photos and sections are read at bind time, so replacing their contents requires a
     * notify call to refresh the rows.
     */
    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Position 0 is the photo slider; the sections follow it
        if (position == 0) {

            holder.sliderTitleView.setText(context.getString(R.string.last_photo));

            // A list that AppUtils.isNotEmpty rejects is replaced by a new empty list, so the loop
            // below and later size checks run on it; the field now refers to that new list.
            if (!AppUtils.isNotEmpty(photos))
                photos = new ArrayList<>();

            // Slides are removed before they are added again, because the slider row can be bound
            // more than once and would otherwise collect duplicate slides.
            holder.sliderLayout.removeAllSliders();

            for (int i = 0; i < photos.size(); i++) {

                BaseSliderView slider = new MarkerInfoView(context);

                slider
                        .description(photos.get(i).getDesc())
                        .image(imageBaseUrl + photos.get(i).getThumb())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);


                // Each slide carries its full-size image address and its index in photos;
                // onSliderClick reads the index back under "g1".
                slider.bundle(new Bundle());

                slider.getBundle().putString("extra", imageBaseUrl + photos.get(i).getImg());
                slider.getBundle().putInt("g1", i);

                holder.sliderLayout.addSlider(slider);

            }

            com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener sliderPageChange = new com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    AppUtils.isNotBlank(photos.get(position).getDesc());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

            // Slider appearance is set on each bind: accordion transition, auto-cycling with a
            // duration of 6000, and an indicator at the bottom left.
            holder.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            holder.sliderLayout.startAutoCycle();

            holder.sliderLayout.setDuration(6000);
            holder.sliderLayout.removeOnPageChangeListener(sliderPageChange);
            holder.sliderLayout.addOnPageChangeListener(sliderPageChange);

            holder.sliderLayout.getPagerIndicator().setDefaultIndicatorColor(-1, -4079167);
            holder.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
            // With zero or one photo, a transformer whose onTransform does nothing replaces the
            // accordion effect, so the page is drawn without it.
            if (photos.size() < 2) {
                holder.sliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float x) {

                    }
                });
            }


        } else {
            // Shifts past the slider row; e.g. position 3 shows sections.get(2).
            Category2 category = sections.get(position - 1);

            // Each bind creates a new inner adapter and layout manager, so a recycled row shows
            // only the new section's images.
            holder.itemRecycler.setAdapter(new GalleryAdapter3(context, category.getImgs(), false, 0));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            holder.itemRecycler.setHasFixedSize(true);
            holder.itemRecycler.setLayoutManager(linearLayoutManager);

            holder.titleView.setText(category.getName());
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_slider_gallery, parent, false);
            return new GalleryViewHolder(view);

        }

        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * One extra row for the slider, present even when sections is null or empty; e.g. 4 sections
     * give 5 rows.
     */
    @Override
    public int getItemCount() {
        if (sections != null)
            return 1 + sections.size();
        else
            return 1;
    }

    /**
     * Sends the tapped slide's stored index (0 if missing) and the whole photo list, so the viewer
     * can open at that photo and page through the rest.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        Intent intent = new Intent(context, FullScreenViewActivity.class);
        int g1 = slider.getBundle().getInt("g1", 0);
        intent.putExtra("g1", g1);
        intent.putExtra("g2", photos);

        context.startActivity(intent);
    }

    /**
     * Type 2 marks the slider row; every other position is a section row of type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        }
        return 1;
    }

    public interface GalleryActionListener {

    }


    class GalleryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moreView;
        RecyclerView itemRecycler;
        SliderLayout sliderLayout;
        TextView sliderTitleView;

        GalleryViewHolder(View itemView) {
            super(itemView);
            itemRecycler = itemView.findViewById(R.id.atig_recycler_item_gallery);
            moreView = itemView.findViewById(R.id.atig_tx_more);
            titleView = itemView.findViewById(R.id.atig_tx_title_item);
            sliderLayout = itemView.findViewById(R.id.ag_slider);
            sliderTitleView = itemView.findViewById(R.id.ag_tx_title_slider);

            // Only the section layout contains the more view, so the slider holder skips this
            // listener; at tap time the adapter position minus one selects the section whose id is
            // sent.
            if (moreView != null)
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GalleryInfoItemActivity.class);
                        intent.putExtra("p04", sections.get(getAdapterPosition() - 1).getId());
                        context.startActivity(intent);
                    }
                });


        }
    }

}
