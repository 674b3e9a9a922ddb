/*
 * Shows a questionnaire form inside the shopping-cart activity and only lets the user move to the
 * next checkout step once every required question has an answer. The order and the preference
 * store must be supplied through the setters before onCreate runs, because onCreate reads settings
 * and loadForm reads cartInfo. onViewCreated binds the views, then either reuses the form cached
 * on the activity or calls loadForm. loadForm sends an encrypted request, and FormLoadCallback
 * decrypts and parses the reply, fills the shared questions list and caches the form on the
 * activity. The next-step listener then either stores the waiter total, sends the order directly,
 * or opens PaymentTypeFragment.
 */
package app.cart.address;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.evlerix.imi24.app.activity.ShoppingCartActivity;
import com.evlerix.imi24.app.model.AddressTypeRequest;
import com.evlerix.imi24.app.model.ApiRequest;
import com.evlerix.imi24.app.model.FormField;
import com.evlerix.imi24.app.model.FormResponse;
import com.evlerix.imi24.app.model.OrderRequest;
import com.evlerix.imi24.app.utils.ApplicationIndividual;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;
import com.evlerix.imi24.app.utils.ShoppingCartDatabaseHelper;
import com.evlerix.indiv.hardgees.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.adapter.FormItemAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import crypto.AesCipher;
import crypto.CipherSession;

import api.ApiClient;

import java.util.ArrayList;

/**
 * This fragment shows the users a form to fill in before posting the order.
 */
public class CartFormFragment extends CartCallbackFragment {

    public CartFormFragment() {
    }

    // UI elements
    public ProgressBar progressBar;
    public FrameLayout frameProgress;
    /**
     * Host activity, set by onAttach or setCartActivity; bindViews reads many of its views and
     * fields, so it must be set before the view is created.
     */
    ShoppingCartActivity activity;
    ShimmerRecyclerView recyclerView;
    /**
     * Backing list for the form adapter; it is either the cached form's list or a fresh list that
     * FormLoadCallback appends the loaded questions to.
     */
    public ArrayList<FormField> questions;
    private TextView continueShoppingView;
    LinearLayout waiterLayout, noSlidingPanelLayout;
    private TextView nextStepButton;
    TextView titleView;

    // Data
    public Boolean nextStepEnabled;
    /**
     * Order under construction, supplied through setCartProduct; loadForm sends its address type
     * and the next-step listener updates it before the order moves on.
     */
    private OrderRequest cartInfo;
    private View.OnClickListener nextClickListener;
    /**
     * Last parsed form response, handed to the activity before PaymentTypeFragment is opened.
     */
    FormResponse formData;
    /**
     * Replaced in bindViews by a new helper built from the context, so any value set through
     * setCartHelper before then is overwritten.
     */
    private ShoppingCartDatabaseHelper helper;
    private SlidingUpPanelLayout slidingPanel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShoppingCartActivity) {
            activity = (ShoppingCartActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.parseBoolean is true only for "true" in any letter case, so a stored "TRUE"
        // enables it while "yes" or any other text disables it; when nothing is stored, the
        // default "true" applies.
        nextStepEnabled = Boolean.parseBoolean(
                settings.getSecureString(SecurePreferences.PrefScope.SETTING, "q52", "true"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Built here so bindViews can attach the same listener to both the next-step button and
        // the continue-shopping view.
        nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null question list means no form was loaded, so the user is asked to
                // complete the form instead of moving on.
                if (AppUtils.isNotEmpty(questions)) {
                    FragmentManager manager = getFragmentManager();
                    if (manager != null) {
                        // Check is required Question filled ?
                        Boolean isFill = true;
                        if (AppUtils.isNotEmpty(questions)) {
                            for (int i = 0; i < questions.size(); i++) {
                                // A question blocks the step only if it is marked required and its
                                // answer is blank; for example, an optional question with no
                                // answer does not stop the user.
                                if (!AppUtils.isNotBlank(questions.get(i).getAnswer()) && questions.get(i).getRequired()) {
                                    isFill = false;
                                    break;
                                }
                            }
                        }

                        if (isFill) {
                            // Waiters only get the discounted total from the activity written into
                            // the order; no navigation happens in this branch.
                            if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
                                cartInfo.setTotalPayment(activity.discountedTotal);
                            } else {
                                if (nextStepEnabled) {
                                    // With the flag on, the address type is set to
                                    // ServiceMode.None and the order is sent at once, skipping the
                                    // payment-type screen.
                                    cartInfo.setTypeAddress(AppUtils.ServiceMode.None.name());
                                    activity.sendOrderWithProgress(view.getContext(), null, null);
                                } else {
                                    AppUtils.hideKeyboard(view.getContext(), view);
                                    // Caching the form on the activity lets bindViews reuse it
                                    // when the user comes back, instead of loading it again.
                                    activity.formResponse = formData;
                                    CartCallbackFragment fragment = new PaymentTypeFragment();
                                    fragment.setCartHelper(helper);
                                    fragment.setCartActivity(activity);
                                    fragment.setPreferenceStore(settings);
                                    // The payment fragment gets the same helper, activity,
                                    // preferences and order that this fragment holds, through the
                                    // setters it shares with CartCallbackFragment.
                                    fragment.setCartProduct(cartInfo);

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.asc_fragment_container, fragment);
                                    // Adding the transaction to the back stack lets Back return to
                                    // this form.
                                    transaction.addToBackStack(null);
                                    transaction.commit();
                                }
                            }
                        } else {
                            AppUtils.showSnackbarOnView(view, getString(R.string.plz_fill_all_required_question), -1);
                        }
                    } else {
                        // Without a fragment manager the checkout cannot continue, so the activity
                        // is closed and a load-problem toast is shown.
                        activity.finish();
                        Toast.makeText(getContext(), getString(R.string.problem_in_load), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.showSnackbarOnView(view, getString(R.string.plz_complete_form), -1);
                }
            }
        };

        View view = inflater.inflate(R.layout.fragment_form, container, false);

        return view;
    }

    /**
     * Bind views tho variables.
     *
     * @param view {@link View}
     */
    private void bindViews(View view) {
        // Only the progress views and the list come from the fragment's own layout; the buttons,
        // title and panel layouts are looked up in the activity's view tree.
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        frameProgress = (FrameLayout) view.findViewById(R.id.frame_progress);
        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.ff_shimmer_recycler_view);
        nextStepButton = (TextView) activity.findViewById(R.id.asc_go_next_step);
        titleView = (TextView) activity.findViewById(R.id.ff_text_title);
        waiterLayout = (LinearLayout) activity.findViewById(R.id.asc_go_next_step_waiter);
        continueShoppingView = (TextView) activity.findViewById(R.id.asc_ll_click_continue_shopping);
        noSlidingPanelLayout = (LinearLayout) activity.findViewById(R.id.asc_ll_view_with_out_sliding_panel);
        // Dine-in shows the waiter button row; otherwise the sliding panel is hidden and the plain
        // layout is shown.
        if (activity.isDineInEnabled) {
            waiterLayout.setVisibility(View.VISIBLE);
            noSlidingPanelLayout.setVisibility(View.GONE);
        } else {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);// Hidden sliding panel
            waiterLayout.setVisibility(View.GONE);
            noSlidingPanelLayout.setVisibility(View.VISIBLE);
        }

        AppUtils.hideAndCheckShown(frameProgress);

        // Set text after checking user type for detect is waiter or not.
        if (ApplicationIndividual.userType.equals(AppUtils.UserRole.waiter)) {
            nextStepButton.setText(getString(R.string.next_step_));
        } else {
            nextStepButton.setText(getString(R.string.next_step));
        }

        nextStepButton.setOnClickListener(nextClickListener);
        continueShoppingView.setOnClickListener(nextClickListener);

        // Init members varible
        helper = new ShoppingCartDatabaseHelper(getContext());
        // A fresh list is needed before loadForm runs, because FormLoadCallback appends to it and
        // hands it back to the adapter.
        questions = new ArrayList<>();

        // Load Form data
        FormResponse savedFormResponse = activity.formResponse;
        // The cached form is reused unless the activity asks for a reload through forceReload.
        if (savedFormResponse == null || activity.forceReload) {
            loadForm(view.getContext());
        } else {
            formData = savedFormResponse;
            questions = savedFormResponse.getQuestions();
        }

        // The adapter is given the same list object that the callback fills later, so both always
        // refer to the list currently held in questions.
        FormItemAdapter adapter = new FormItemAdapter(activity, null, questions);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.hideShimmerAdapter();// Stop shimmering
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Falls back to getActivity when neither onAttach nor setCartActivity supplied the
        // activity.
        if (activity == null) {
            activity = (ShoppingCartActivity) getActivity();
        }
        if (activity != null) {
            slidingPanel = (SlidingUpPanelLayout) activity.findViewById(R.id.asc_sliding_layout);
            slidingPanel.getPanelState();
        }
    }

    @Override
    public void setCartActivity(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCartProduct(OrderRequest cartProduct) {
        this.cartInfo = cartProduct;
    }

    @Override
    public void setCartHelper(ShoppingCartDatabaseHelper cartHelper) {
        this.helper = cartHelper;
    }

    @Override
    public void setPreferenceStore(SecurePreferences preferenceStore) {
        // The settings field is inherited; onCreate reads it, so it must be set before the
        // fragment is created.
        this.settings = preferenceStore;
    }

    /**
     * Load Form data and show to users
     *
     * @param context context used for the request and its feedback
     */
    final void loadForm(final Context context) {
        // The loading overlay stays up until FormLoadCallback hides it, on either success or
        // failure.
        AppUtils.showLoading(context, frameProgress, progressBar);

        AesCipher encryption = null;
        String service_key = "";
        try {
            encryption = new AesCipher();
            encryption.setKey("2lQ42K6n6yd7jSK5");
            encryption.decrypt("qrTafqgajA==\n");
            encryption.decrypt("5A==\n");
            service_key = encryption.decrypt("uLjRe4sGjYM=\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request body is encrypted with this generated key, and the key itself is sent
        // alongside it, encrypted with a fixed key.
        String package_key = AppUtils.generateKey(context);
        CipherSession session = new CipherSession(encryption);
        session.setKey(package_key);

        AddressTypeRequest data = new AddressTypeRequest(settings);
        // The form that comes back depends on the order's current address type.
        data.setTypeAddress(cartInfo.getTypeAddress());

        // The payload is the JSON of AddressTypeRequest, encrypted and then Base64-encoded without
        // line breaks.
        String encodedData = Base64.encodeToString(session.encrypt(AppUtils.createGson().toJson(data)), Base64.NO_WRAP);
        // Encrypt the generated key with the fixed key
        session.setKey("XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme");
        String encodedKey = Base64.encodeToString(session.encrypt(package_key), Base64.NO_WRAP);
        // The server receives a list whose first item is the encrypted data and whose second item
        // is the encrypted key; the order matters.
        ArrayList<String> d_list = new ArrayList<>();
        d_list.add(encodedData);
        d_list.add(encodedKey);

        ApiRequest request = new ApiRequest(context);
        request.setData(d_list);

        AppUtils.createGson().toJson(request);

        ApiClient client = new ApiClient(AppUtils.getApiUrl());
        // The callback gets the generated key because the session's key was switched to the fixed
        // key above, and the reply must be decrypted with the generated key.
        client.getService().sendRequest(service_key, request).enqueue(new FormLoadCallback(this, context, session, package_key));
    }

    /**
     * A static class that reaches the fragment through an explicit reference; it reads and writes
     * the fragment's fields directly.
     */
    static class FormLoadCallback implements Callback<String> {
        private final CartFormFragment fragment;
        private final Context context;
        private final CipherSession cipherSession;
        private final String key;

        /**
         * Constructs an instance of FormLoadCallback with the necessary parameters.
         *
         * @param context       Context used for the feedback to the user.
         * @param cipherSession Cipher session for decryption.
         * @param key           Key used for decryption.
         */
        FormLoadCallback(CartFormFragment fragment, Context context, CipherSession cipherSession, String key) {
            this.fragment = fragment;
            this.context = context;
            this.cipherSession = cipherSession;
            this.key = key;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // If the fragment's progress overlay is no longer attached to a window, the reply is
            // dropped so that detached views are never updated.
            if (fragment.frameProgress != null && ViewCompat.isAttachedToWindow(fragment.frameProgress)) {
                AppUtils.hideViews(context, fragment.frameProgress, fragment.progressBar);
                if (response.isSuccessful()) {
                    String body = response.body();
                    // The key is restored to the generated key, because loadForm left the session
                    // holding the fixed key.
                    cipherSession.setKey(key);
                    try {
                        // If decryption throws, the raw body is passed on to Gson unchanged.
                        byte[] bytes = cipherSession.decrypt(body);
                        body = new String(bytes, "utf-8");
                    } catch (Exception e) {
                        // Ignore
                    }

                    try {
                        fragment.formData = AppUtils.createGson().fromJson(body, FormResponse.class);
                    } catch (Exception e) {
                        AppUtils.showErrorToast(context);
                        return;
                    }
                    // Gson yields null for a null or empty body, and that is treated as a load
                    // error.
                    if (fragment.formData == null) {
                        AppUtils.showErrorToast(context);
                        return;
                    }

                    if (fragment.formData.getStatus()) {
                        // Caching the form on the activity lets the next bindViews reuse it
                        // instead of requesting it again.
                        fragment.activity.formResponse = fragment.formData;
                        fragment.titleView.setText(fragment.formData.getFormDescription());
                        if (AppUtils.isNotEmpty(fragment.formData.getQuestions())) {
                            // The questions are appended to the list the adapter already holds,
                            // and setItems then refreshes the adapter with that list.
                            fragment.questions.addAll(fragment.formData.getQuestions());
                            FormItemAdapter adapter = (FormItemAdapter) fragment.recyclerView.getActualAdapter();
                            adapter.setItems(fragment.questions);
                        }
                    } else {
                        // A false status shows the server's message when there is one; otherwise
                        // it falls back to the generic error handling for the response code.
                        if (AppUtils.isNotBlank(fragment.formData.getMessage())) {
                            Toast.makeText(context, fragment.formData.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.handleApiError(context, response.code(), true);
                        }
                    }
                } else {
                    // Unsuccessful HTTP responses go to the shared error handler with the status
                    // code.
                    AppUtils.handleApiError(context, response.code(), false);
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable throwable) {
            // Transport failures, such as no connection, show a dialog with a retry action, but
            // only while the overlay is still attached.
            if (fragment.frameProgress != null && ViewCompat.isAttachedToWindow(fragment.frameProgress)) {
                AppUtils.hideViews(context, fragment.frameProgress, fragment.progressBar);
                AppUtils.NoConnectionDialog dialog = new AppUtils.NoConnectionDialog(context, fragment.getString(R.string.no_connection_to_net), true, false, true);
                dialog.setRetryClick(new RetryClickListener(this, dialog));
            }
        }

        /**
         * Retrying calls loadForm again with the same fragment and context, which builds a new
         * session and a new callback.
         */
        static class RetryClickListener implements View.OnClickListener {
            private final FormLoadCallback callback;
            private final AppUtils.NoConnectionDialog dialog;

            /**
             * Constructor for RetryClickListener class.
             *
             * @param callback The FormLoadCallback instance.
             * @param dialog   The AppUtils.NoConnectionDialog instance.
             */
            RetryClickListener(FormLoadCallback callback, AppUtils.NoConnectionDialog dialog) {
                this.callback = callback;
                this.dialog = dialog;
            }

            /**
             * Overrides the onClick method from View.OnClickListener interface.
             * Reloads the form using the provided callback and dismisses the dialog.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                callback.fragment.loadForm(callback.context);
                // The dialog is dismissed only after the new request is queued; a failure of that
                // request opens a new dialog.
                dialog.getDialog().dismiss();
            }
        }


    }
}
