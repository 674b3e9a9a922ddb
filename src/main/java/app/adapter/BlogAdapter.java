/*
 * Shows a list of News items as cards, each with a remote image, an HTML description and a
 * creation date. The constructor prepares the shared pieces once: a rounded-corner transform sized
 * from a dimension resource, the image base URL and two calendar objects that every bind reuses.
 * Binding reads the "q22" preference on each call, so a language change applies to rows bound
 * after it. A value of "fa" formats the date with the Persian calendar and "en" with the Gregorian
 * one. addItems and clearItems change the list in place and refresh the whole view.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.model.News;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;

import transform.RoundedCornerTransform;
import calendar.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    /**
     * The caller's list is kept as it was passed in, so addItems and clearItems change that same
     * object.
     */
    ArrayList<News> blogs;
    private Context context;
    RoundedCornerTransform roundTransform;
    private String imageBaseUrl;
    SharedPreferences preferences;
    /**
     * Reused across binds; each bind sets its time before reading it, so no date carries over from
     * one row to the next.
     */
    private GregorianCalendar calendar;
    private PersianCalendar persianCalendar;


    public BlogAdapter(Context context, ArrayList<News> blogs) {
        this.context = context;
        this.blogs = blogs;
        // getDimension returns pixels as a float, and the cast drops any fraction, so 8.75 becomes
        // 8.
        int radius = (int) context.getResources().getDimension(R.dimen.radius_corner);
        roundTransform = new RoundedCornerTransform(radius, 0);
        imageBaseUrl = AppUtils.getBaseUrl();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        calendar = new GregorianCalendar();
        persianCalendar = new PersianCalendar();
        String currentLang = preferences.getString("q22", "fa");

    }

    public void addItems(ArrayList<News> blogs) {
        this.blogs.addAll(blogs);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.blogs.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BlogAdapter.BlogViewHolder holder, final int position) {
        News blog = blogs.get(position);

        // The base URL and the item path are joined as they are, with no separator added between
        // them.
        String imageUrl = imageBaseUrl + blog.getImg();


        // The fallback drawable is shown while loading and again on failure, and every row gets
        // the same rounded transform.
        Picasso.get().load(imageUrl).fit().centerCrop()
                .error(R.drawable.ic_not_load_image)
                .placeholder(R.drawable.ic_not_load_image)
                .transform(roundTransform).into(holder.image);


        // A blank description clears the previous text of a recycled holder.
        if (AppUtils.isNotBlank(blog.getDesc())) {
            // API 24 added the fromHtml form that takes flags, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.descText.setText(Html.fromHtml(blog.getDesc(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.descText.setText(Html.fromHtml(blog.getDesc()));
            }
        } else {
            holder.descText.setText("");
        }
        // The date is set only for "fa" and "en"; any other value sets no date text.
        if (preferences.getString("q22", "fa")
                .equals("fa")) {
            persianCalendar.setTimeInMillis(blog.getCreated().getTime());
            holder.dateText.setText(persianCalendar.getLongDate());
        } else if (preferences.getString("q22", "fa")
                .equals("en")) {
            calendar.setTimeInMillis(blog.getCreated().getTime());
            holder.dateText.setText(AppUtils.formatCalendarDate(calendar));
        }
    }

    @Override
    public BlogAdapter.BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_type_item_blog_welcome, parent, false);
        return new BlogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }


    class BlogViewHolder extends RecyclerView.ViewHolder {
        TextView descText, dateText;
        ImageView image;


        BlogViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.wbia_card_view);
            descText = (TextView) itemView.findViewById(R.id.wbia_txt_des_img_blog);
            image = (ImageView) itemView.findViewById(R.id.wbia_img_blog);
            dateText = (TextView) itemView.findViewById(R.id.wbia_txt_date_blog);


        }

    }

}
