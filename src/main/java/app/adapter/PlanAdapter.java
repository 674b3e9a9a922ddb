/*
 * Lists the purchase options for one course: an optional first card for buying the course itself,
 * then one card per plan. Whether that first card exists comes from the course's single-purchase
 * flag. getItemCount, getItemViewType, onCreateViewHolder, onBindViewHolder and getPlanPosition
 * each read the flag again and shift plan indexes by one in the same way. A buy tap can add an
 * entry to the shopping-cart database through ShoppingCartDatabaseHelper and set the public
 * purchased flag. It then opens the shopping cart if the user is logged in, or the login/register
 * screen if not. The currency text, image base URL and rounded-corner transform are read once in
 * the constructor and shared by all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerix.imi24.app.activity.LoginOrRegisterActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ProductGroup;
import com.evlerix.imi24.app.model.SearchResponse;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.squareup.picasso.Picasso;
import transform.RoundedCornerTransform;

import java.util.ArrayList;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity activity;
    private ArrayList<ProductGroup> plans;
    /**
     * This is null until a buy tap sets it to true; nothing in this adapter sets it back.
     */
    public Boolean purchased;

    /**
     * The price of buying the course itself, shown only on the leading course card.
     */
    public double price;
    /**
     * The last applied plan color, shared by all plan rows. bind overwrites it only for a plan
     * with a non-blank background color; otherwise the value left by an earlier bind is used,
     * starting from 0.
     */
    public int color;
    /**
     * A value of 1 selects the file wording of the course card's disclaimer, and any other value
     * selects the course wording.
     */
    int courseType;
    String currencyUnit;
    RoundedCornerTransform cornerTransform;
    SecurePreferences preferences;
    private String baseUrl;
    private ShoppingCartDatabaseHelper cartManager;
    SearchResponse course;

    public PlanAdapter(Activity activity, ArrayList<ProductGroup> plans, SearchResponse course, double prices, int courseType) {
        this.activity = activity;
        this.price = prices;
        this.plans = plans;
        this.course = course;
        this.courseType = courseType;
        this.preferences = AppUtils.getOrCreateSettings(activity, null);
        // Read once under the key "q37" with an empty default, then shown next to every price.
        this.currencyUnit = preferences.getSecureString(SecurePreferences.PrefScope.SETTING, "q37", "");
        // Each buy tap opens this helper writable before its insert and closes it right after.
        this.cartManager = new ShoppingCartDatabaseHelper(activity);
        this.baseUrl = AppUtils.getBaseUrl();
        // The corner radius comes from a dimension resource and is cast to int, so fractional
        // pixels are dropped.
        this.cornerTransform = new RoundedCornerTransform(
                (int) activity.getResources().getDimension(R.dimen.radius_corner), 0);
    }

    @Override
    public int getItemCount() {
        // Example: with 3 plans and single purchase on, the count is 4; position 0 is the course
        // card and positions 1 to 3 show plans 0 to 2.
        int size = plans.size();
        if (AppUtils.toBoolean(course.getProducts().getSinglePurchase())) {
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the course card and 2 a plan card; with the flag off every row is type
        // 2.
        if (AppUtils.toBoolean(course.getProducts().getSinglePurchase()) && position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AppUtils.toBoolean(course.getProducts().getSinglePurchase())) {
            if (position == 0) {
                ProductPlanViewHolder planViewHolder = (ProductPlanViewHolder) holder;
                planViewHolder.bind();
            } else {
                PlanViewHolder planViewHolder = (PlanViewHolder) holder;
                // Subtracting 1 skips the leading course card.
                ProductGroup plan = plans.get(position - 1);
                planViewHolder.bind(plan);
            }
        } else {
            PlanViewHolder planViewHolder = (PlanViewHolder) holder;
            ProductGroup plan = plans.get(position);
            planViewHolder.bind(plan);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This repeats the flag check from getItemViewType; with the flag off only type 2 occurs,
        // and it gets a plan card either way.
        if (AppUtils.toBoolean(course.getProducts().getSinglePurchase())) {
            if (viewType == 1) {
                return new ProductPlanViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_type_product_plan, parent, false));
            } else {
                return new PlanViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_type_plan, parent, false));
            }
        } else {
            return new PlanViewHolder(LayoutInflater.from(activity).inflate(R.layout.activity_type_plan, parent, false));
        }
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView durationText;
        TextView descriptionText;
        TextView goButton;
        TextView currencyText;
        LinearLayout priceLayout;
        LinearLayout itemLayout;

        PlanViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.atp_tv_name_type_plan);
            this.priceText = itemView.findViewById(R.id.atp_tv_price_plan);
            this.durationText = itemView.findViewById(R.id.atp_tv_des_expire_time_plan);
            this.descriptionText = itemView.findViewById(R.id.atp_tv_des_plans);
            this.goButton = itemView.findViewById(R.id.atp_btn_go_to_plan);
            this.currencyText = itemView.findViewById(R.id.atp_tv_monetaryUnit_plan);
            this.priceLayout = itemView.findViewById(R.id.atp_btn_item_price_plan);
            this.itemLayout = itemView.findViewById(R.id.app_ll_all_plan);

            // Click listeners are set once per holder and look the plan up through getPlanPosition
            // at tap time, so they follow whatever plan the row currently shows.
            this.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the plan's name, its products and its background color.
                    AppUtils.PlanDialog planDialog = new AppUtils.PlanDialog(activity
                            , plans.get(getPlanPosition()).getName()
                            , plans.get(getPlanPosition()).getProducts()
                            , plans.get(getPlanPosition()).getBgColor());
                    planDialog.dialog.show();
                }
            });

            priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart entry is written before the login check, using the user id stored
                    // in preferences. Integer.parseInt throws NumberFormatException if that id is
                    // not a number.
                    cartManager.openWritable();
                    cartManager.insertProductPlan(plans.get(getPlanPosition()).getId()
                    , plans.get(getPlanPosition()).getName(),
                            Integer.parseInt(AppUtils.getUserId(preferences)));
                    cartManager.close();
                    purchased = true;
                    if (AppUtils.isLoggedIn(preferences)) {
                        Intent intent = new Intent(activity, ShoppingCartActivity.class);
                        // The plan id travels to the cart screen under the extra key "q43".
                        intent.putExtra("q43", plans.get(getPlanPosition()).getId());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        public void bind(ProductGroup plan) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // only non-blank values reach it.
            if (AppUtils.isNotBlank(plan.getBgColor())) {
                color = Color.parseColor(plan.getBgColor());
            }

            // Each bind loads the drawables fresh from resources. SRC_ATOP keeps a drawable's
            // shape and alpha but paints it in the plan color.
            Drawable sellBtnColor = activity.getResources().getDrawable(R.drawable.bg_crad_price_plan);
            sellBtnColor.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);//تغییر رنگ دکمه خرید
            priceLayout.setBackground(sellBtnColor);
            Drawable theLayerActivity = activity.getResources().getDrawable(R.drawable.bg_type_item_plans);
            theLayerActivity.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);//تغییر رنگ کارد
            itemLayout.setBackground(theLayerActivity);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_view_plan);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            goButton.setBackground(drawable);
            // With single purchase on, the "can also be purchased" wording is used, because the
            // course card sits above the plans.
            if (AppUtils.toBoolean(course.getProducts().getSinglePurchase())) {
                nameText.setText(String.format(activity.getString(R.string._course_can_also_be_purchased_by_the_plan), course.getProducts().getName(), plan.getName()));
            } else {
                nameText.setText(String.format(activity.getString(R.string.course_can_be_purchased_by_the_plan), course.getProducts().getName(), plan.getName()));
            }
            priceText.setText(AppUtils.formatPriceString(String.valueOf(plan.getPrice()), activity));
            currencyText.setText(currencyUnit);
            // The format arguments are the plan name followed by its expire value.
            durationText.setText(" * " + String.format(activity.getString(R.string.the_duration_of_the_plan_is_days), plan.getName(), plan.getExpire()));
            // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24;
            // older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionText.setText(Html.fromHtml(plan.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                descriptionText.setText(Html.fromHtml(plan.getDescription()));
            }
            goButton.setText(String.format(activity.getString(R.string.view_courses_in_the_plan), plan.getName()));
        }

        /**
         * Turns the adapter position back into a plans index. Example: with single purchase on,
         * adapter position 2 gives plan index 1.
         */
        public int getPlanPosition() {
            int position = getAdapterPosition();
            if (AppUtils.toBoolean(course.getProducts().getSinglePurchase())) {
                position--;
            }
            return position;
        }
    }

    class ProductPlanViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        View topImageView;
        View sellButtonView;
        AppCompatImageView productImage;
        AppCompatImageView productImage2;
        TextView nameText;
        TextView disclaimerText;
        TextView priceText;

        ProductPlanViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.app_all_card_view_plan);
            topImageView = itemView.findViewById(R.id.app_card_view_iv_item_product);
            sellButtonView = itemView.findViewById(R.id.app_btn_sell_plan);
            productImage = itemView.findViewById(R.id.app_iv_item_product);
            productImage2 = itemView.findViewById(R.id.app_iv_item_product_2);
            nameText = itemView.findViewById(R.id.app_tv_name_item_product);
            disclaimerText = itemView.findViewById(R.id.app_tv_dis_sell_plan);
            priceText = itemView.findViewById(R.id.app_tv_price_item_product);
            // Below Lollipop the second image view is shown instead of topImageView; bind loads
            // the picture into both, so whichever is visible has it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                this.topImageView.setVisibility(View.GONE);
                this.productImage2.setVisibility(View.VISIBLE);
            } else {
                this.topImageView.setVisibility(View.VISIBLE);
                this.productImage2.setVisibility(View.GONE);
            }
        }

        /**
         * Takes no argument because this card shows the course itself, using only the adapter's
         * course, price, currencyUnit and courseType.
         */
        public void bind() {
            this.cardView.setVisibility(View.VISIBLE);
            // The string gets the course name, the formatted price and the currency unit, in that
            // order.
            priceText.setText(activity.getString(R.string.buy_for_ever,
                    course.getProducts().getName(),
                    AppUtils.formatPriceString(String.valueOf(price), activity),
                    currencyUnit));
            nameText.setText(course.getProducts().getName());
            if (courseType == 1) {
                disclaimerText.setText(activity.getString(R.string.you_can_use_the_locked_content_of_this_file_after_payment));
            } else {
                disclaimerText.setText(activity.getString(R.string.you_can_use_the_locked_content_of_this_course_after_payment));
            }
            // The same image URL is loaded into both image views, with one drawable serving as
            // placeholder and as error image.
            Picasso.get().load(baseUrl + course.getProducts().getImg()).fit().error(R.drawable.bg_not_load_image).placeholder(R.drawable.bg_not_load_image).centerCrop().transform(cornerTransform).into(productImage);
            Picasso.get().load(baseUrl + course.getProducts().getImg()).fit().error(R.drawable.bg_not_load_image).placeholder(R.drawable.bg_not_load_image).centerCrop().transform(cornerTransform).into(productImage2);

            // The listener is replaced on each bind and reads the course at tap time.
            sellButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a zero quantity leads to an insert. The quantity is set to 1 first, so
                    // the stored entry carries 1, and a second tap skips the insert and only
                    // navigates.
                    if (course.getProducts().getQuantity() == 0) {
                        cartManager.openWritable();
                        course.getProducts().setQuantity(1);
                        cartManager.insertFromEntry(course, Integer.parseInt(AppUtils.getUserId(preferences)), null);
                        cartManager.close();
                        purchased = true;
                    }
                    if (AppUtils.isLoggedIn(preferences)) {
                        Intent gotoShoppingCartIntent = new Intent(activity, ShoppingCartActivity.class);
                        // Request codes 1002 and 1003 let the host activity tell the cart result
                        // from the login result in onActivityResult.
                        activity.startActivityForResult(gotoShoppingCartIntent, 1002);
                    } else {
                        Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
                        //کد آن برای زمانی استفاده میشود که کاربر دکمه خرید بوپه را زده و ثبت نام ننموده است
                        intent.putExtra("q6", true);
                        activity.startActivityForResult(intent, 1003);
                    }
                }
            });

        }
    }
}
