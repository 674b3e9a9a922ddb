/*
 * Binds a list of blog posts to RecyclerView rows. Each row shows the post image, title, category
 * label and creation date. The image is loaded by Picasso from baseUrl plus the post's image path
 * and given rounded corners. The date goes through one Persian and one Gregorian calendar object
 * that every row shares and resets on each bind. Tapping a row starts BlogInfoActivity for that
 * post. The adapter keeps the caller's list by reference, so clear() empties the caller's list as
 * well.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.BlogInfoActivity;
import com.evlerix.imi24.app.model.BlogPost;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import calendar.PersianCalendar;
import transform.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Fields are set once in the constructor and read by every bind, so values such as baseUrl and
 * cardWidth do not change while the adapter lives.
 */
public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.BlogViewHolder> {
    ArrayList<BlogPost> blogs;
    private Context context;
    private String baseUrl;

    RoundedCornerTransform imageTransform;
    private float imageSize;
    private int cardWidth;
    private PersianCalendar persianCalendar;
    private GregorianCalendar calendar;

    public BlogListAdapter(Context context, ArrayList<BlogPost> blogs, BlogClickListener listener) {
        this.context = context;
        this.blogs = blogs;
        this.imageTransform = new RoundedCornerTransform(((int) context.getResources().getDimension(R.dimen.radius_corner)), 0);

        this.baseUrl = AppUtils.getBaseUrl();
        this.imageSize = context.getResources().getDimension(R.dimen.fsp_card_view_image_single_product);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored "width" falls back to 125 when no value was saved, and it is read only once
        // here.
        this.cardWidth = defaultSharedPreferences.getInt("width", 125);
        // Both calendars are single shared instances, and onBindViewHolder sets their time before
        // each use; keeping one bind's read next to its write matters because later rows overwrite
        // the value.
        calendar = new GregorianCalendar();
        persianCalendar = new PersianCalendar();
        defaultSharedPreferences.getString("q22", "fa");
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, int position) {
        BlogPost blog = blogs.get(position);
        
        String img = baseUrl + blog.getImg();

        Picasso.get().load(img)
                .fit().centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(imageTransform)
                .into(holder.image);

        holder.descriptionText.setText(blog.getTitle());
        holder.categoryText.setText(String.format(context.getString(R.string.category), blog.getCategory().getTitle()));
        // the date is shown in the calendar of the selected app language
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is read again on every bind, so a language change shows on rows bound
        // afterwards. A value other than "fa" or "en" leaves dateText as it was.
        if (defaultSharedPreferences.getString("q22", "fa").equals("fa")) {
            persianCalendar.setTimeInMillis(blog.getCreatedAt().getTime());
            holder.dateText.setText(persianCalendar.getLongDate());
        } else if (defaultSharedPreferences.getString("q22", "fa").equals("en")) {
            calendar.setTimeInMillis(blog.getCreatedAt().getTime());
            holder.dateText.setText(AppUtils.formatCalendarDate(calendar));
        }
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_bolog, parent, false);
        return new BlogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    class BlogViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        TextView descriptionText;
        TextView categoryText;
        TextView dateText;
        View clickView;

        BlogViewHolder(View itemView) {
            super(itemView);

            this.clickView = itemView.findViewById(R.id.atb_all_item_click);
            itemView.findViewById(R.id.atb_cv_all_item_blog);
            this.image = (AppCompatImageView) itemView.findViewById(R.id.atb_iv_blog);
            this.descriptionText = (TextView) itemView.findViewById(R.id.atb_tv_description);
            this.categoryText = (TextView) itemView.findViewById(R.id.atb_tv_name_category);
            this.dateText = (TextView) itemView.findViewById(R.id.atb_tv_date_blog);

            // Side of the square image is cardWidth minus twice the truncated imageSize; the cast
            // applies before the multiply, so with cardWidth 125 and imageSize 10.6 the side is
            // 125 - 10*2 = 105 pixels.
            image.getLayoutParams().height = cardWidth - ((int) imageSize * 2);
            image.getLayoutParams().width = cardWidth - ((int) imageSize * 2);

            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BlogInfoActivity.class);
                    // The position is read at click time, not bind time, so it follows later
                    // inserts or removals in the list.
                    intent.putExtra("q38", blogs.get(getAdapterPosition()).getId());
                    intent.putExtra("q0", getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }

    }

    public interface BlogClickListener {

    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clear() {
        this.blogs.clear();
        this.notifyDataSetChanged();
    }
}
