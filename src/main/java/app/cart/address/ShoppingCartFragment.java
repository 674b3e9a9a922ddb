package app.cart.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.evlerix.imi24.app.activity.CouponsPointsEducationActivity;
import com.evlerix.imi24.app.activity.MainActivity;
import com.evlerix.imi24.app.activity.ProductOfPlanOrderActivity;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.VerifyRequest;
import com.evlerix.imi24.app.model.CartItem;
import com.evlerix.imi24.app.model.Product3;
import com.evlerix.imi24.app.model.Product4;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.model.MembershipResponse;
import com.evlerix.imi24.app.model.PlanProductsRequest;
import com.evlerix.imi24.app.model.CartItem2;
import com.evlerix.imi24.app.model.PropertyRequest;
import com.evlerix.imi24.app.model.DataResponse3;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.Imi24ProgressPullLoad;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.imi24.app.utils.SnappingLinearLayoutManager;
import com.evlerix.imi24.app.utils.UiHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.adapter.ShoppingCartAdapter;
import crypto.AesCipher;
import crypto.CipherSession;
import api.ApiClient;

import java.util.ArrayList;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartAdapter.CartListener {

    public View promoView;
    public View mainView;
    public TextView nextStepButton;
    public TextView continueShoppingText;
    public View.OnClickListener nextStepClickListener;
    private View deleteAllButton;
    private View goNextStepWaiterView;
    private View withoutPanelView;

    public TextView priceUnitText;
    public TextView planPriceText;
    public TextView planNameText;
    public TextView planExpireText;
    public TextView productTitleText;
    public TextView couponCountText;
    public TextView pointCountText;
    public TextView showPartPlanButton;
    public TextView vipText;
    public TextView taxPercentText;
    LinearLayout vipLayout;
    LinearLayout couponPointsLayout;
    LinearLayout couponLayout;
    LinearLayout pointLayout;
    LinearLayout planLayout;
    LinearLayout productLayout;
    LinearLayout pointTitleLayout;
    LinearLayout couponTitleLayout;
    LinearLayout vipTitleLayout;

    public TextView descriptionText;
    private View descriptionLayout;
    public RecyclerView productRecycler;
    public SnappingLinearLayoutManager layoutManager;
    ShoppingCartAdapter productAdapter;
    ArrayList<Product3> planList;
    public Imi24ProgressPullLoad progressLoad;
    Boolean pointsEnabled;
    Boolean couponEnabled;
    Boolean isVipTitleEnabled;
    Boolean isPlanDeleting = false;
    double pointRatio = 0, pointValue = 0;
    double couponRatio = 0;
    String basketDescription;
    String planSetting;
    public Boolean isVip;
    public Boolean isNotVipEnabled;
    public int pointCount = 0, couponCount = 0;
    public double pointMoney = 0;
    public OrderRequest cartModel;
    public ShoppingCartActivity cartActivity;
    public ShoppingCartDatabaseHelper cartDb;


    @Override
    public void onDiscountCodeChanged(String code) {
        cartModel.setDescription(code);
    }

    @Override
    public void onDiscountApply(TextView claim, MaterialEditText editText, ProgressBar progressBar, AppCompatImageView removeCouponImageView) {
        sendDiscountCode(getContext(), claim, editText, progressBar, removeCouponImageView);
    }

    private void sendDiscountCode(final Context context, TextView claim, MaterialEditText editText, final ProgressBar progressBar, final View removeCouponImageView) {
        AesCipher aesForUrl = null;
        String url = "";
        if (cartActivity != null) {
            if (settings == null)
                settings = new SecurePreferences(cartActivity);
        }
        try {
            aesForUrl = new AesCipher();
            aesForUrl.setKey("YOUR_STRING_KEY");
            url = aesForUrl.decrypt("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final CipherSession cs = new CipherSession(aesForUrl);
        final String userToken = AppUtils.getUserToken(context);
        editText.setEnabled(false);
        final String code = editText.getText().toString();
        claim.animate().scaleX(0).scaleY(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate().scaleX(1).scaleY(1);

        VerifyRequest verifyRequest = new VerifyRequest(settings);
        verifyRequest.setCode(code);
        String jsonVerify = AppUtils.getGson().toJson(verifyRequest);

        cs.setKey(userToken);
        String dataEncoded = Base64.encodeToString(cs.encrypt(jsonVerify), Base64.NO_WRAP);

        cs.setKey("YOUR_APP_KEY");
        String token = Base64.encodeToString(cs.encrypt(userToken), Base64.NO_WRAP);

        ArrayList<String> data = new ArrayList<>();
        data.add(dataEncoded);
        data.add(token);

        ApiRequest objCheckDiscount = new ApiRequest(context);
        objCheckDiscount.setData(data);
        AppUtils.getGson().toJson(objCheckDiscount);

        new ApiClient(AppUtils.getBaseUrl()).getService().post(url, objCheckDiscount).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                if (ViewCompat.isAttachedToWindow(progressBar)) {
                    progressBar.animate().scaleX(0).scaleY(0);
                    AppUtils.hideView(progressBar);
                    editText.setEnabled(true);
                    if (response.isSuccessful()) {
                        String data = response.body();
                        cs.setKey(userToken);
                        try {
                            data = new String(cs.decrypt(data), "utf-8");
                        } catch (Exception e) {
                        }

                        DataResponse3 discountObj;
                        try {
                            discountObj = AppUtils.getGson().fromJson(data, DataResponse3.class);
                        } catch (Exception ex) {
                            AppUtils.showServerError(context);
                            return;
                        }
                        if (discountObj != null && cartActivity != null) {
                            if (discountObj.getStatus()) {
                                cartModel.setNote(code);
                                if (discountObj.getData() != null) {
                                    cartModel.setInfo(discountObj.getData());
                                    cartModel.setLeaderDiscountId(discountObj.getData().getDiscountId());
                                }
                                cartActivity.updatePrices();
                                productAdapter.setDiscount(discountObj.getData());
                                productAdapter.updateDiscountView(cartActivity.discountRate);
                                claim.animate().scaleX(0).scaleY(0);
                                removeCouponImageView.animate().scaleX(1).scaleY(1);
                                editText.setEnabled(false);
                            } else {
                                cartModel.setInfo(null);
                                cartModel.setLeaderDiscountId(0);
                                claim.animate().scaleX(1).scaleY(1);
                                removeCouponImageView.animate().scaleX(0).scaleY(0);
                                cartActivity.updatePrices();
                                productAdapter.setDiscount(discountObj.getData());
                                productAdapter.updateDiscountView(cartActivity.discountRate);
                                cartModel.setNote("");
                                Toast.makeText(context, context.getString(R.string.discount_code_do_not_valid), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(context, context.getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showServerError(context);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                if (ViewCompat.isAttachedToWindow(progressBar)) {
                    progressBar.animate().scaleX(0).scaleY(0);
                    AppUtils.hideView(progressBar);
                    editText.setEnabled(true);
                    claim.animate().scaleX(1).scaleY(1);
                    if (productRecycler != null && productRecycler.isAttachedToWindow()) {
                        Toast.makeText(cartActivity, getString(R.string.error_in_get_info), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onSuggestionSelected(Product3 planItem, int adapterPosition, int layoutPosition) {
        planItem.setSelectedCount(1);
        cartDb.openWritable();
        Product4 item = convertPlanToProduct(planItem);

        if (cartDb.insertCartItem(item, Integer.valueOf(AppUtils.getUserId(settings)), null)) {
            cartActivity.cartItems.add(item);
            ShoppingCartActivity.orderCompleted = true;
            recalculateTotal();
            cartActivity.updatePrices();
            refreshItemAt(layoutPosition, adapterPosition);
        } else
            Toast.makeText(getContext(), "add nashod", Toast.LENGTH_SHORT).show();
        cartDb.close();
    }

    @Override
    public void onItemPriceBound(Product4 planItem, TextView priceText, TextView unitText) {
        AppUtils.bindPrice(getContext(), planItem, priceText, unitText);
    }

    @Override
    public void onItemDeleted(int position) {
        cartDb.openWritable();
        int id = position < cartActivity.cartItems.size() ? cartActivity.cartItems.get(position).getId() : 0;
        if (isPlanDeleting) {
            if (cartDb.deleteProductPlan(cartActivity.itemIds.get(0), Integer.parseInt(AppUtils.getUserId(settings)))) {
                ShoppingCartActivity.lastOrder = null;
                isPlanDeleting = false;
            }
        } else {
            if (cartDb.deleteCartItem(cartActivity.cartItems.get(position))) {
                if (AppUtils.isNotEmpty(MainActivity.orders)) {
                    for (int i = 0; i < MainActivity.orders.size(); i++) {
                        if (AppUtils.isNotEmpty(MainActivity.orders.get(i).getProducts())) {
                            for (int j = 0; j < MainActivity.orders.get(i).getProducts().size(); j++) {
                                if (MainActivity.orders.get(i).getProducts().get(j).getId() == cartActivity.cartItems.get(position).getId())
                                    MainActivity.orders.get(i).getProducts().get(j).setSortOrder(0);
                            }
                        }
                    }
                }
                cartActivity.cartItems.remove(position);
            }
        }
        cartDb.close();
        ShoppingCartActivity.orderCompleted = true;
        if (cartActivity.cartItems.size() == 0) {
            productLayout.setVisibility(View.GONE);
        }
        if (ShoppingCartActivity.lastOrder == null) {
            planLayout.setVisibility(View.GONE);
        }
        if (cartActivity.cartItems.size() == 0 && ShoppingCartActivity.lastOrder == null) {
            showEmptyBasket();
        }

        recalculateTotal();
        refreshPlanById(planList, id);
        productAdapter.updateDiscountView(cartActivity.discountRate);
    }

    @Override
    public void onDiscountRemove(int position) {
        // as a code the server refuses: the totals go back to no code
        cartModel.setInfo(null);
        cartModel.setLeaderDiscountId(0);
        cartModel.setNote("");
        cartActivity.updatePrices();
        productAdapter.updateDiscountView(cartActivity.discountRate);
    }

    public void recalculateTotal() {
        cartActivity.subtotal = 0;
        cartActivity.baseTotal = 0;
        cartActivity.taxBase = 0;
        cartActivity.discountedTotal = 0;
        cartActivity.grandTotal = 0;
        cartActivity.vipDiscount = 0;
        cartActivity.maxItemCount = 0;
        double lpm = 0;
        for (int i = 0; i < cartActivity.cartItems.size(); i++) {
            if (cartActivity.cartItems.get(i).getTime() > cartActivity.maxItemCount)
                cartActivity.maxItemCount = cartActivity.cartItems.get(i).getTime();
            if (cartActivity.cartItems.get(i).getStock() != AppUtils.StockState.UnAvailable.getInt() && AppUtils.toBoolean(cartActivity.cartItems.get(i).getActive())) {
                double n = 0;
                if (AppUtils.isNotEmpty(cartActivity.cartItems.get(i).getFilteredProps())) {
                    for (int j = 0; j < cartActivity.cartItems.get(i).getFilteredProps().size(); j++) {
                        n = AppUtils.add(n, cartActivity.cartItems.get(i).getFilteredProps().get(j).getPrice());
                    }
                }
                double price = AppUtils.add(cartActivity.cartItems.get(i).getPrice(), n);

                double countSelect = cartActivity.cartItems.get(i).getSortOrder();
                double c = price * countSelect;
                double b = AppUtils.applyDiscount(cartActivity.cartItems.get(i).getDiscount(), c);
                double d0 = AppUtils.applyDiscount(cartActivity.cartItems.get(i).getVipPercentValue(), b);
                cartActivity.subtotal = AppUtils.add(cartActivity.subtotal, c);
                cartActivity.baseTotal = AppUtils.add(cartActivity.baseTotal, b);
                cartActivity.taxBase = AppUtils.add(cartActivity.taxBase, d0);
            }
        }
        // the selected plan's price is added once to the totals
        if (cartActivity.productSelectionEnabled || cartActivity.planSelectionEnabled) {
            if (ShoppingCartActivity.lastOrder != null) {
                lpm = AppUtils.applyDiscount(ShoppingCartActivity.lastAmount, ShoppingCartActivity.lastOrder.getPrice());
                cartActivity.subtotal = AppUtils.add(cartActivity.subtotal, ShoppingCartActivity.lastOrder.getPrice());
                cartActivity.baseTotal = AppUtils.add(cartActivity.baseTotal, ShoppingCartActivity.lastOrder.getPrice());
                cartActivity.taxBase = AppUtils.add(cartActivity.taxBase, lpm);
            }
        }
        cartActivity.vipDiscount = Math.abs(AppUtils.subtract(cartActivity.taxBase, cartActivity.baseTotal));
        cartActivity.updatePrices();
        pointCount = pointRatio == 0 ? 0 : (int) (cartActivity.discountedTotal / pointRatio);
        pointMoney = (pointCount * pointValue);
        couponCount = couponRatio == 0 ? 0 : (int) (cartActivity.discountedTotal / couponRatio);

        if (pointsEnabled && pointCount != 0) {
            pointLayout.setVisibility(View.VISIBLE);
            String textFa = couponCountText.getContext().getString(R.string.text_point, String.valueOf(pointCount), AppUtils.formatPrice(String.valueOf(pointMoney), couponCountText.getContext()), AppUtils.getMonetaryUnit(settings)) + couponCountText.getContext().getString(R.string.click_for_rules);
            int color = cartActivity.getResources().getColor(R.color.tv_role_shopping_cart);
            AppUtils.setClickableText(pointCountText, textFa, couponCountText.getContext().getString(R.string.click_for_rules), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), CouponsPointsEducationActivity.class);
                    intent.putExtra("stc", AppUtils.RewardTab.PointTab.getInt());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            });
        } else
            pointLayout.setVisibility(View.GONE);

        if (couponEnabled && couponCount != 0) {
            couponLayout.setVisibility(View.VISIBLE);
            String couponTextFa = couponCountText.getContext().getString(R.string.text_coupon, String.valueOf(couponCount)) + couponCountText.getContext().getString(R.string.click_for_rules);
            int color = cartActivity.getResources().getColor(R.color.tv_role_shopping_cart);
            AppUtils.setClickableText(couponCountText, couponTextFa, couponCountText.getContext().getString(R.string.click_for_rules), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), CouponsPointsEducationActivity.class);
                    intent.putExtra("stc", AppUtils.RewardTab.CopounTab.getInt());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            });
        } else
            couponLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemCountChanged(int position, int countSelect, TextView totalPriceView, TextView priceProductTextView, final View quantityWarningContainer, final TextView quantityWarningTextView) {
        cartDb.openWritable();
        cartDb.updateCartQuantity(cartActivity.cartItems.get(position));
        cartDb.close();
        if (AppUtils.isNotEmpty(MainActivity.orders))
            for (com.evlerix.imi24.app.model.PagedResponse page : MainActivity.orders)
                if (AppUtils.isNotEmpty(page.getProducts()))
                    for (Product4 product : page.getProducts())
                        if (product.getId() == cartActivity.cartItems.get(position).getId()) product.setSortOrder(countSelect);
        recalculateTotal();
        cartActivity.updatePrices();
        productAdapter.updateDiscountView(cartActivity.discountRate);
        ShoppingCartActivity.orderCompleted = true;

        if (cartActivity.cartItems.get(position).getMinCount() != 0 && cartActivity.cartItems.get(position).getMinCount() > cartActivity.cartItems.get(position).getSortOrder()) {
            quantityWarningContainer.setVisibility(View.VISIBLE);
            quantityWarningTextView.setText(String.format(totalPriceView.getContext().getString(R.string.minimum_number_is), String.valueOf(cartActivity.cartItems.get(position).getMinCount())));
        } else if (AppUtils.checkCount(quantityWarningContainer.getContext(), cartActivity.cartItems.get(position).getMaxCount(), cartActivity.cartItems.get(position).getStock(), cartActivity.cartItems.get(position).getSortOrder()).hasError) {
            quantityWarningContainer.setVisibility(View.VISIBLE);
            quantityWarningTextView.setText(AppUtils.checkCount(quantityWarningContainer.getContext(), cartActivity.cartItems.get(position).getMaxCount(), cartActivity.cartItems.get(position).getStock(), cartActivity.cartItems.get(position).getSortOrder()).message);
        } else
            quantityWarningContainer.setVisibility(View.GONE);
    }

    private Product4 convertPlanToProduct(Product3 item) {
        Product4 select = new Product4();
        select.setId(item.getProductId());
        select.setSortOrder(item.getSelectedCount());
        select.setTime(item.getTime());
        select.setUnit(item.getUnit());
        select.setCatId(item.getCategoryId());
        select.setName(item.getName());
        select.setPrice(item.getPrice());
        select.setStock(item.getStock());
        select.setMinCount(item.getMinCount());
        select.setMaxCount(item.getMaxCount());
        select.setActive(item.getActive());
        select.setThumb(item.getThumb());
        select.setDiscount(item.getDiscount());
        select.setFilteredProps(new ArrayList<CartItem>());
        select.setPropInfo(new ArrayList<CartItem>());
        return select;
    }

    private void refreshItemAt(int position, int remove) {
        if (!AppUtils.isNotEmpty(planList)) {
            return;
        }
        productAdapter.updateItemCount(position, remove);
    }

    private void refreshPlanById(ArrayList<Product3> cartPlanItems, int selectedId) {
        if (!AppUtils.isNotEmpty(planList)) {
            return;
        }
        Product3 selectPlanItem = null;
        for (int i = cartPlanItems.size() - 1; i >= 0; i--) {
            if (selectedId == cartPlanItems.get(i).getProductId()) {
                selectPlanItem = cartPlanItems.get(i);
                break;
            }
        }
        if (selectPlanItem != null) {
            productAdapter.addSuggestion(selectPlanItem);
        }
    }

    public void loadBasketData() {
        if (cartActivity.cartItems != null && cartActivity.itemIds != null) {
            if (cartActivity.cartItems.size() == 0 && cartActivity.itemIds.size() == 0) {
                showEmptyBasket();
            } else {
                loadCart(getContext());
            }
        } else {
            if (cartDb == null)
                cartDb = new ShoppingCartDatabaseHelper(getContext());
            cartDb.openWritable();
            cartActivity.cartItems = cartDb.getCartItems(null, Integer.valueOf(AppUtils.getUserId(settings)));
            if (cartActivity.itemIds == null && (cartActivity.productSelectionEnabled || cartActivity.planSelectionEnabled)) {
                cartActivity.itemIds = cartDb.getPlanIds(Integer.parseInt(AppUtils.getUserId(settings)));
            } else
                cartActivity.itemIds = new ArrayList<Integer>();
            cartDb.close();

            loadBasketData();
        }
    }

    private void showEmptyBasket() {
        pointCountText.setVisibility(View.GONE);
        couponCountText.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        taxPercentText.setVisibility(View.GONE);
        AppUtils.hideViewWithClick(cartActivity.progressFrame);
        progressLoad.setImi24Title(getString(R.string.basket_is_empty_title));
        vipLayout.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        progressLoad.setImi24Text(getString(R.string.basket_is_empty_text));
        progressLoad.setButtonOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("i01", true);
                cartActivity.setResult(Activity.RESULT_OK, intent);
                cartActivity.finish();
            }
        });

        progressLoad.setAnimImi24LottieAnimationView("first_data/f3");
        UiHelper.setProductsButtonLabel(getContext(), this);
        progressLoad.getImi24Button().setBackgroundResource(R.drawable.bg_error_btn_red);
        mainView.setBackgroundColor(getResources().getColor(R.color.lec_no_connection));
        progressLoad.showProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        planSetting = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp25", "true");
        isNotVipEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q36", "true"));
        isVipTitleEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
        pointsEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q43", "true"));
        couponEnabled = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q44", "true"));
        boolean EnableGetVipAndFactor = AppUtils.toBoolean(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q80", "0"));
        pointRatio = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp23", "0"));
        pointValue = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp24", "0"));
        couponRatio = Double.parseDouble(settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp21", "0"));
        if (cartDb == null)
            cartDb = new ShoppingCartDatabaseHelper(getContext());
        if (settings == null) {
            settings = new SecurePreferences(getContext());
        }

        nextStepClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (cartActivity.subtotal != 0) {
                    productAdapter.clearSuggestions();
                    if (getFragmentManager() != null) {
                        if (cartDb == null)
                            cartDb = new ShoppingCartDatabaseHelper(getContext());
                        ArrayList<CartItem2> items = new ArrayList<>();
                        cartDb.openWritable();
                        for (int i = cartActivity.cartItems.size() - 1; i >= 0; i--) {
                            if (cartActivity.cartItems.get(i).getStock() == AppUtils.StockState.UnAvailable.getInt()) {
                                cartDb.deleteCartItem(cartActivity.cartItems.get(i));
                                cartActivity.cartItems.remove(i);
                            } else {
                                if (cartActivity.cartItems.get(i).getMinCount() != 0 && cartActivity.cartItems.get(i).getSortOrder() < cartActivity.cartItems.get(i).getMinCount()) {
                                    AppUtils.showSnackbar(v, getString(R.string.plz_pay_attention_minimum), -1);
                                    ((Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                    return;
                                }
                                if (cartActivity.cartItems.get(i).getMaxCount() != 0 && cartActivity.cartItems.get(i).getSortOrder() > cartActivity.cartItems.get(i).getMaxCount()) {
                                    AppUtils.showSnackbar(v, getString(R.string.plz_pay_attention_maximum), -1);
                                    ((Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                    return;
                                }
                                if (cartActivity.cartItems.get(i).getStock() != AppUtils.StockState.UnAvailable.getInt() && cartActivity.cartItems.get(i).getStock() != AppUtils.StockState.Unlimited.getInt() && cartActivity.cartItems.get(i).getSortOrder() > cartActivity.cartItems.get(i).getStock()) {
                                    AppUtils.showSnackbar(v, getString(R.string.plz_pay_attention_number), -1);
                                    ((Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                                    return;
                                }
                                if (!AppUtils.toBoolean(cartActivity.cartItems.get(i).getActive())) {
                                    cartDb.deleteCartItem(cartActivity.cartItems.get(i));
                                    cartActivity.cartItems.remove(i);
                                } else {
                                    CartItem2 item = new CartItem2();
                                    if (cartActivity.cartItems.get(i).getDiscount() != 0)
                                        item.setPriceWithDiscount(cartActivity.cartItems.get(i).getDiscount());
                                    item.setProductId(cartActivity.cartItems.get(i).getId());
                                    UiHelper.doNothing(item, cartActivity.cartItems.get(i));
                                    item.setCount(cartActivity.cartItems.get(i).getSortOrder());
                                    ArrayList<Integer> model = new ArrayList<>();
                                    for (int j = cartActivity.cartItems.get(i).getFilteredProps().size() - 1; j >= 0; j--) {
                                        model.add(cartActivity.cartItems.get(i).getFilteredProps().get(j).getId());
                                    }
                                    item.setProperties(model);
                                    items.add(item);
                                }
                            }
                        }
                        cartDb.close();
                        cartModel.setProducts(items);
                        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                            CartCallbackFragment callbackFragment = new TableSelectFragment();
                            callbackFragment.setCartHelper(cartDb);
                            callbackFragment.setCartActivity(cartActivity);
                            callbackFragment.setPreferenceStore(settings);
                            callbackFragment.setCartProduct(cartModel);
                            androidx.fragment.app.FragmentTransaction fo = getFragmentManager().beginTransaction();
                            fo.replace(R.id.asc_fragment_container, callbackFragment);
                            fo.replace(R.id.asc_fragment_container, callbackFragment);
                            fo.addToBackStack(null);
                            fo.commit();
                        } else {
                            cartModel.setTypeAddress(AppUtils.ServiceMode.None.name());
                            if (planSetting.equals(AppUtils.AddressScope.NONE.name()) && !isNotVipEnabled) {
                                if (cartActivity.isItemInCart(AppUtils.ServiceMode.None.name())) {
                                    CartCallbackFragment callbackFragment = new CartFormFragment();
                                    callbackFragment.setCartHelper(cartDb);
                                    callbackFragment.setCartActivity(cartActivity);
                                    callbackFragment.setPreferenceStore(settings);
                                    callbackFragment.setCartProduct(cartModel);
                                    androidx.fragment.app.FragmentTransaction fo = getFragmentManager().beginTransaction();
                                    fo.replace(R.id.asc_fragment_container, callbackFragment);
                                    fo.addToBackStack(null);
                                    fo.commit();
                                } else if (isVipTitleEnabled) {
                                    cartActivity.sendOrderWithProgress(v.getContext(), null, null);
                                } else {
                                    cartModel.setTypeAddress(AppUtils.ServiceMode.None.name());
                                    CartCallbackFragment callbackFragment = new PaymentTypeFragment();
                                    callbackFragment.setCartHelper(cartDb);
                                    callbackFragment.setCartActivity(cartActivity);
                                    callbackFragment.setPreferenceStore(settings);
                                    callbackFragment.setCartProduct(cartModel);
                                    androidx.fragment.app.FragmentTransaction fo = getFragmentManager().beginTransaction();
                                    fo.replace(R.id.asc_fragment_container, callbackFragment);
                                    fo.addToBackStack(null);
                                    fo.commit();
                                }
                            } else {
                                CartCallbackFragment callbackFragment = new SelectAddressFragment();
                                callbackFragment.setCartHelper(cartDb);
                                callbackFragment.setCartActivity(cartActivity);
                                callbackFragment.setPreferenceStore(settings);
                                callbackFragment.setCartProduct(cartModel);
                                androidx.fragment.app.FragmentTransaction fo = getFragmentManager().beginTransaction();
                                fo.replace(R.id.asc_fragment_container, callbackFragment);
                                fo.addToBackStack(null);
                                fo.commit();
                            }
                        }
                    } else {
                        cartActivity.finish();
                        Toast.makeText(getContext(), getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                    }
                } else if (AppUtils.isNotEmpty(cartActivity.cartItems)) {
                    AppUtils.showSnackbar(v, getString(R.string.basket_is_empty_title), -1);
                }
                AppUtils.hideKeyboard(v);
            }
        };
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (cartActivity == null) {
            if (context instanceof ShoppingCartActivity) {
                cartActivity = (ShoppingCartActivity) context;
            }
        }
    }

    private void loadCart(final Context context) {
        if (cartActivity != null) {
            if (settings == null)
                settings = new SecurePreferences(cartActivity);
        }
        AppUtils.showViewWithClick(cartActivity.progressFrame);

        AesCipher aesForUrl = null;
        String json = null;
        String url = "";
        try {
            aesForUrl = new AesCipher();
            aesForUrl.setKey("YOUR_STRING_KEY");
            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                // the waiter request body also carries the customer id
                PlanProductsRequest planProductsRequest = buildRequestBasket();
                planProductsRequest.getUserInfo().setUserId(cartModel.getUserCustomerId());
                url = aesForUrl.decrypt("");
                json = AppUtils.getGson().toJson(planProductsRequest);
            } else {
                PlanProductsRequest planProductsRequest = buildRequestBasket();
                url = aesForUrl.decrypt("");
                json = AppUtils.getGson().toJson(planProductsRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final CipherSession cs = new CipherSession(aesForUrl);
        final String userToken = AppUtils.getUserToken(context);

        cs.setKey(userToken);
        String dataEncoded = Base64.encodeToString(cs.encrypt(json), Base64.NO_WRAP);

        cs.setKey("YOUR_APP_KEY");
        String token = Base64.encodeToString(cs.encrypt(userToken), Base64.NO_WRAP);

        final ArrayList<String> data = new ArrayList<>();
        data.add(dataEncoded);
        data.add(token);

        ApiRequest jsonObjectRequest = new ApiRequest(context);
        jsonObjectRequest.setData(data);
        AppUtils.getGson().toJson(jsonObjectRequest);
        new ApiClient(AppUtils.getBaseUrl()).getService().post(url, jsonObjectRequest).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                if (productRecycler != null && ViewCompat.isAttachedToWindow(productRecycler)) {
                    AppUtils.hideViewWithClick(cartActivity.progressFrame);
                    if (response.isSuccessful()) {
                        cartActivity.subtotal = 0;
                        cartActivity.baseTotal = 0;
                        cartActivity.taxBase = 0;
                        cartActivity.discountedTotal = 0;
                        cartActivity.grandTotal = 0;
                        cartActivity.vipDiscount = 0;
                        String data = response.body();

                        cs.setKey(userToken);
                        try {
                            data = new String(cs.decrypt(data), "utf-8");
                        } catch (Exception e) {
                        }

                        MembershipResponse membershipResponse;
                        try {
                            membershipResponse = AppUtils.getGson().fromJson(data, MembershipResponse.class);
                        } catch (Exception ex) {
                            AppUtils.showServerError(context);
                            return;
                        }
                        if (membershipResponse == null) {
                            AppUtils.showErrorToast(context);
                            return;
                        }
                        if ((membershipResponse.getStatus() && AppUtils.isNotEmpty(membershipResponse.getProducts())) || membershipResponse.getPlanInfo() != null) {
                            isVip = AppUtils.toBoolean(membershipResponse.getHasVip());
                            cartActivity.vipEnabled = isVip;
                            mainView.setVisibility(View.VISIBLE);

                            if (!cartActivity.productSelectionEnabled && !cartActivity.planSelectionEnabled) {
                                planLayout.setVisibility(View.GONE);
                            } else if (membershipResponse.getPlanInfo() != null) {
                                ShoppingCartActivity.lastOrder = membershipResponse.getPlanInfo();
                                planLayout.setVisibility(View.VISIBLE);
                                showPlanDetails(context, membershipResponse.getPlanInfo());
                            } else {
                                ShoppingCartActivity.lastOrder = null;
                                planLayout.setVisibility(View.GONE);
                            }
                            ShoppingCartActivity.lastAmount = membershipResponse.getVipPercent();

                            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                                couponPointsLayout.setVisibility(View.GONE);
                            } else if (couponEnabled || pointsEnabled) {
                                couponPointsLayout.setVisibility(View.VISIBLE);
                                if (pointsEnabled)
                                    pointLayout.setVisibility(View.VISIBLE);
                                else
                                    pointLayout.setVisibility(View.GONE);
                                if (couponEnabled)
                                    couponLayout.setVisibility(View.VISIBLE);
                                else
                                    couponLayout.setVisibility(View.GONE);
                            } else {
                                couponPointsLayout.setVisibility(View.GONE);
                            }

                            if (AppUtils.isNotEmpty(membershipResponse.getSuggestList())) {
                                planList = membershipResponse.getSuggestList();
                                refreshPlanList(planList, cartActivity.cartItems);
                            }

                            if (AppUtils.isNotEmpty(membershipResponse.getFormInfo()))
                                cartActivity.productFlags = membershipResponse.getFormInfo();
                            if (isVip) {
                                vipLayout.setVisibility(View.VISIBLE);
                                String textFa = AppUtils.toBoolean(Integer.valueOf(membershipResponse.getUserVip())) ? context.getString(R.string.text_vip) + " " + context.getString(R.string.click_for_rules) : context.getString(R.string.text_not_vip) + " " + context.getString(R.string.click_for_rules);
                                int color = cartActivity.getResources().getColor(R.color.tv_role_shopping_cart);
                                AppUtils.setClickableText(vipText, textFa, context.getString(R.string.click_for_rules), new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        AppUtils.openVipRules(context);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(color);
                                        ds.setUnderlineText(false);
                                    }
                                });
                            } else
                                vipLayout.setVisibility(View.GONE);

                            if (AppUtils.isNotEmpty(membershipResponse.getProducts())) {
                                if (AppUtils.hasText(basketDescription))
                                    productTitleText.setVisibility(View.GONE);
                                else
                                    productTitleText.setVisibility(View.VISIBLE);

                                productLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < cartActivity.cartItems.size(); i++) {
                                    for (int j = 0; j < membershipResponse.getProducts().size(); j++) {
                                        if (cartActivity.cartItems.get(i).getId() == membershipResponse.getProducts().get(j).getId()) {
                                            cartActivity.cartItems.get(i).setPrice(membershipResponse.getProducts().get(j).getPrice());
                                            cartActivity.cartItems.get(i).setName(membershipResponse.getProducts().get(j).getName());
                                            cartActivity.cartItems.get(i).setDiscount(membershipResponse.getProducts().get(j).getDiscount());
                                            cartActivity.cartItems.get(i).setStock(membershipResponse.getProducts().get(j).getStock());
                                            cartActivity.cartItems.get(i).setDiscountPrice(membershipResponse.getProducts().get(j).getDiscount());
                                            cartActivity.cartItems.get(i).setVipPrice(membershipResponse.getProducts().get(j).getVipPrice());
                                            cartActivity.cartItems.get(i).setVipPercent(membershipResponse.getProducts().get(j).getVipPercentValue());
                                            cartActivity.cartItems.get(i).setMinCount(membershipResponse.getProducts().get(j).getMinCount());
                                            cartActivity.cartItems.get(i).setMaxCount(membershipResponse.getProducts().get(j).getMaxCount());
                                            cartActivity.cartItems.get(i).setThumb(membershipResponse.getProducts().get(j).getThumb());
                                            cartActivity.cartItems.get(i).setUnit(membershipResponse.getProducts().get(j).getUnit());
                                            cartActivity.cartItems.get(i).setTime(membershipResponse.getProducts().get(j).getTime());
                                            cartActivity.cartItems.get(i).setActive(membershipResponse.getProducts().get(j).getActive());

                                            ArrayList<CartItem> list = new ArrayList<>();
                                            for (int n = 0; n < cartActivity.cartItems.get(i).getPropInfo().size(); n++) {
                                                for (int m = 0; m < membershipResponse.getProducts().get(j).getPropInfo().size(); m++) {
                                                    if (membershipResponse.getProducts().get(j).getPropInfo().get(m).getId() == cartActivity.cartItems.get(i).getPropInfo().get(n).getId())
                                                        list.add(membershipResponse.getProducts().get(j).getPropInfo().get(m));
                                                }
                                            }
                                            cartActivity.cartItems.get(i).setFilteredProps(list);
                                            if (cartActivity.cartItems.get(i).getPropInfo().size() != cartActivity.cartItems.get(i).getFilteredProps().size())
                                                cartActivity.cartItems.get(i).setStock(0);
                                        }
                                    }
                                }
                            } else
                                productTitleText.setVisibility(View.GONE);

                            if (membershipResponse.getLeaderInfo() != null) {
                                cartModel.setInfo(membershipResponse.getLeaderInfo());
                                cartModel.setLeaderDiscountId(membershipResponse.getLeaderInfo().getDiscountId());
                                productAdapter.setDiscount(membershipResponse.getLeaderInfo());
                            }
                            productAdapter.onTotalChanged(cartActivity.discountRate);
                            if (cartActivity.cartItems.size() != 0) {
                                productAdapter.setItems(cartActivity.cartItems);
                            }
                            recalculateTotal();
                        } else if (!membershipResponse.getStatus()) {
                            if (AppUtils.hasText(membershipResponse.getMessage())) {
                                Toast.makeText(context, membershipResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else
                                AppUtils.showErrorCode(context, response.code(), true);
                        } else if (membershipResponse.getPlanInfo() == null && !AppUtils.isNotEmpty(membershipResponse.getProducts())) {
                            showEmptyBasket();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                if (productRecycler != null && ViewCompat.isAttachedToWindow(productRecycler)) {
                    AppUtils.hideViewWithClick(cartActivity.progressFrame);
                    final AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, getString(R.string.no_connection_to_net), true, false, Boolean.TRUE);
                    dialog.setRetryClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBasketData();
                            dialog.getDialog().dismiss();
                            AppUtils.showViewWithClick(cartActivity.progressFrame);
                        }
                    });
                    dialog.getDialog().show();
                }
            }
        });

    }

    private void bindNextStepButton() {
        nextStepButton.setText(R.string.next_step);
        nextStepButton.setOnClickListener(nextStepClickListener);
        continueShoppingText.setOnClickListener(nextStepClickListener);
    }

    private void setupProductRecycler() {
        productAdapter = new ShoppingCartAdapter(getContext(), cartActivity.cartItems, new ArrayList<Product3>(), cartModel,this, cartActivity.slidingPanel);
        productRecycler.setAdapter(productAdapter);
        productRecycler.setHasFixedSize(false);
        layoutManager = new SnappingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setFocusable(false);
        productRecycler.setItemAnimator(new DefaultItemAnimator());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (AppUtils.hasText(basketDescription)) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(Html.fromHtml(basketDescription, Html.FROM_HTML_MODE_COMPACT));
            } else
                descriptionText.setVisibility(View.GONE);
        } else {
            if (AppUtils.hasText(basketDescription)) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(Html.fromHtml(basketDescription));
            } else
                descriptionText.setVisibility(View.GONE);
        }

    }

    private void refreshPlanList(ArrayList<Product3> cartPlanItems, ArrayList<Product4> selectCartItems) {
        if (!AppUtils.isNotEmpty(planList)) {
            return;
        }
        ArrayList<Product3> newItems = new ArrayList<Product3>(cartPlanItems);
        for (int i = 0; i < selectCartItems.size(); i++) {
            for (int j = cartPlanItems.size() - 1; j >= 0; j--) {
                if (selectCartItems.get(i).getId() == cartPlanItems.get(j).getProductId()) {
                    newItems.remove(cartPlanItems.get(j));
                }
            }
        }
        productAdapter.setSuggestions(newItems);

    }

    public PlanProductsRequest buildRequestBasket() {
        PlanProductsRequest model = new PlanProductsRequest(settings);
        cartDb.openWritable();
        ArrayList<Integer> ids = cartDb.getPlanIds(Integer.parseInt(AppUtils.getUserId(settings)));
        if (AppUtils.isNotEmpty(ids)) {
            cartActivity.itemIds = cartDb.getPlanIds(Integer.parseInt(AppUtils.getUserId(settings)));
            model.setPlanId(ids.get(0));
        } else {
            cartActivity.itemIds = new ArrayList<>();
            model.setPlanId(0);
        }
        ArrayList<PropertyRequest> list = new ArrayList<>();
        for (int i = 0; i < cartActivity.cartItems.size(); i++) {
            PropertyRequest proModel = new PropertyRequest();
            proModel.setId(cartActivity.cartItems.get(i).getId());
            ArrayList<Integer> propId = new ArrayList<>();
            for (int j = 0; j < cartActivity.cartItems.get(i).getPropInfo().size(); j++) {
                propId.add(cartActivity.cartItems.get(i).getPropInfo().get(j).getId());
            }
            proModel.setProperties(propId);
            list.add(proModel);
        }
        model.setProductIds(list);
        cartDb.close();
        return model;
    }

    public void setCartActivity(ShoppingCartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    public void setCartModel(OrderRequest cartProduct) {
        this.cartModel = cartProduct;
    }

    public void setCartDb(ShoppingCartDatabaseHelper cartDb) {
        this.cartDb = cartDb;
    }


    public void setSession(SecurePreferences preferences) {
        this.settings = preferences;
    }

    public void updateVisibility(@Nullable View view) {
        if (view == null)
            return;
        promoView = view;
        promoView.setVisibility(AppUtils.isPromoVisible(settings) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(promoView);
        bindNextStepButton();
    }

    public void showPlanDetails(final Context context, final Product4 item) {
        planNameText.setText(item.getName());
        planExpireText.setText(item.getPeriod() + " " + context.getString(R.string.day));
        planPriceText.setText(AppUtils.formatPrice(String.valueOf(item.getPrice()), context));
        priceUnitText.setText(AppUtils.getMonetaryUnit(settings));

        showPartPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductOfPlanOrderActivity.class);
                intent.putExtra("q43", item.getId());
                intent.putExtra("pq15", item.getName());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                boolean fc1 = bundle.getBoolean("ss4");
                if (fc1) {
                    nextStepButton.setText(R.string.next_step);
                    nextStepButton.setOnClickListener(nextStepClickListener);
                    continueShoppingText.setOnClickListener(nextStepClickListener);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cartActivity == null)
            cartActivity = (ShoppingCartActivity) getActivity();

        cartActivity.maxItemCount = 0;
        basketDescription = AppUtils.getDescription(AppUtils.StringKey.BASKET.getString(), view.getContext());
        productRecycler = (RecyclerView) view.findViewById(R.id.asc_shimmer_recycler_view_product);
        pointCountText = (TextView) view.findViewById(R.id.asc_tv_count_point);
        couponCountText = (TextView) view.findViewById(R.id.asc_tv_count_coupon);
        taxPercentText = (TextView) view.findViewById(R.id.asc_tv_show_percent_tax);
        vipText = (TextView) view.findViewById(R.id.asc_text_vip);
        vipLayout = (LinearLayout) view.findViewById(R.id.atsc_ll_vip);
        couponPointsLayout = (LinearLayout) view.findViewById(R.id.asc_ll_coupon_points);
        couponLayout = (LinearLayout) view.findViewById(R.id.asc_ll_coupon);
        pointLayout = (LinearLayout) view.findViewById(R.id.asc_ll_point);
        descriptionText = (TextView) view.findViewById(R.id.asc_tv_description);
        descriptionLayout = view.findViewById(R.id.asc_ll_description);

        TextView showTitle = cartActivity.findViewById(R.id.caa_new_order);
        showPartPlanButton = cartActivity.findViewById(R.id.asc_btn_show_part_plan);
        priceUnitText = cartActivity.findViewById(R.id.asc_tv_price_monetary_unit);
        planPriceText = cartActivity.findViewById(R.id.asc_tv_price_plan);
        planNameText = cartActivity.findViewById(R.id.asc_tv_name_plan);
        planExpireText = cartActivity.findViewById(R.id.asc_tv_count_expire_plan);
        productTitleText = cartActivity.findViewById(R.id.asc_tv_title_product);
        planLayout = cartActivity.findViewById(R.id.asc_ll_plan);
        productLayout = cartActivity.findViewById(R.id.asc_ll_product);
        mainView = cartActivity.findViewById(R.id.asc_view_main);
        deleteAllButton = cartActivity.findViewById(R.id.asc_btn_delete_all);
        pointTitleLayout = cartActivity.findViewById(R.id.asc_bg_text_title_point);
        couponTitleLayout = cartActivity.findViewById(R.id.asc_bg_text_title_coupon);
        vipTitleLayout = cartActivity.findViewById(R.id.asc_bg_text_title_vip);

        CardView titleCard = cartActivity.findViewById(R.id.asc_card_view);
        goNextStepWaiterView = cartActivity.findViewById(R.id.asc_go_next_step_waiter);
        withoutPanelView = cartActivity.findViewById(R.id.asc_ll_view_with_out_sliding_panel);

        Drawable background =getResources().getDrawable(R.drawable.bg_text_shopping_cart);
        background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
        pointTitleLayout.setBackground(background);
        pointCountText.setTextColor(textColor);
        couponTitleLayout.setBackground(background);
        couponCountText.setTextColor(textColor);
        vipTitleLayout.setBackground(background);
        vipText.setTextColor(textColor);
        mainView.setVisibility(View.GONE);
        if (cartActivity.isDineInEnabled) {
            goNextStepWaiterView.setVisibility(View.VISIBLE);
            withoutPanelView.setVisibility(View.GONE);
        } else {
            cartActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            goNextStepWaiterView.setVisibility(View.GONE);
            withoutPanelView.setVisibility(View.VISIBLE);
        }

        descriptionLayout.setFocusable(true);
        couponPointsLayout.setVisibility(View.GONE);
        vipLayout.setVisibility(View.GONE);
        progressLoad = (Imi24ProgressPullLoad) view.findViewById(R.id.lec_all);
        mainView = view.findViewById(R.id.asc_view_main);
        progressLoad.bindViews();
        progressLoad.setImi24OtherView(productRecycler);
        nextStepButton = (TextView) cartActivity.findViewById(R.id.asc_go_next_step);
        continueShoppingText = cartActivity.findViewById(R.id.asc_ll_click_continue_shopping);
        setupProductRecycler();
        loadBasketData();
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlanDeleting = true;
                onItemDeleted(0);
            }
        });

        String value = settings.getSecureString(SecurePreferences.PrefScope.SETTING, "qp15", "0");
        if (AppUtils.hasText(value) && !value.equals("0")) {
            taxPercentText.setVisibility(View.VISIBLE);
            taxPercentText.setText(getString(R.string.tax_percent_in_shopping_cart, AppUtils.formatPrice(value, taxPercentText.getContext())));
        } else
            taxPercentText.setVisibility(View.GONE);

    }

}
