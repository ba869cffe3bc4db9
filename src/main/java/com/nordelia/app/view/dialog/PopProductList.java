/*
 * Shows a popup where the user picks a product. Category tabs and a catalog list choose a product
 * group, and a search field narrows that group by name. initView must run first; it inflates and
 * wires the layout. refreshDatas or refreshProductList then takes grouped ProductAllModel data,
 * rebuilds the parallel catalog and group lists, restores the active tab and fills mProductList
 * through getChildDatas. currentPosition chooses which group getChildDatas copies into the list
 * the product adapter shows. productType decides whether rows show a price or a change rate.
 * Tapping an open, unlocked product marks it selected, reports it through ProductSelectListener
 * and closes the popup.
 */
package com.nordelia.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.zaldavex.kchartlib.utils.ViewUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.CatalogEntity;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.recycleview.MyLinearLayoutManager;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Popup setup such as setContentView, getContentView and dismiss comes from BasePop, and initView
 * and the dismiss override build on it.
 */
public class PopProductList extends BasePop {

    private RelativeLayout layoutMain;
    private RecyclerView recyclerView;

    /**
     * Layout manager of the product list, kept so checkRecyclerViewWindow can ask which row is the
     * last fully visible one.
     */
    private MyLinearLayoutManager manager;

    /**
     * Adapter of the catalog list recyclerView, created once in handleListView over mCatalogList
     * and only notified afterwards, so the refresh methods must run after initView.
     */
    private QuickAdapter mQuickAdapter;
    private Context mContext;
    private RecyclerView recyclerProduct;
    /**
     * Adapter of recyclerProduct, bound to mProductList; getChildDatas refills that same list in
     * place, so the adapter never needs a new list reference.
     */
    private QuickAdapter mProductListAdapter;

    /**
     * mCatalogList and mAllProduct are filled together in the refresh methods, one entry per
     * product group with a non-empty list, so index i in one matches index i in the other and
     * currentPosition indexes both.
     */
    private List<CatalogEntity> mCatalogList;
    /**
     * Products currently shown: the group at currentPosition, filtered by the search text when
     * there is one.
     */
    private List<ProductModel> mProductList;
    private List<ProductAllModel> mAllProduct;

    private LinearLayout ivShadow;
    /**
     * Index of the chosen category; getChildDatas resets it to 0 when it falls outside
     * mAllProduct.
     */
    private int currentPosition;

    private int screenHeight;
    private int screenWidth;
    /**
     * Vertical offset given by the caller; in portrait init subtracts it from screenHeight to size
     * the popup.
     */
    private float ySpace;
    private ClearEditText clearEditText;
    private LinearLayout productTitle;
    private TextView tvEmptyProductMsg;
    private ImageView iv_shadow_img;
    /**
     * Name of the active category. "Flash" switches product rows and the tv_change header to price
     * mode; setProductType, getCurrentPositionByType and updateCurrentPositionByType fall back to
     * "Popular".
     */
    private String productType;
    private TextView tv_change;
    private HorizontalScrollView hsv;
    private ImageView hsv_shadow;
    private LinearLayout layoutPopular;
    private TextView tv_popular;
    private LinearLayout layoutForex;
    private TextView tv_forex;
    private LinearLayout layoutCommodities;
    private TextView tv_commodities;
    private LinearLayout layout_crypto;
    private TextView tv_crypto;
    private LinearLayout layoutIndices;
    private TextView tv_indices;
    private LinearLayout layout_stocks;
    private ImageView img_search;
    private TextView tv_stocks;
    /**
     * Last product picked in itemClick, also the value passed to the listener.
     */
    private ProductModel mCurrentSelectModel;
    private ProductSelectListener productSelectListener;
    private boolean isLand;
    /**
     * Set to true whenever a category tab is tapped.
     */
    public boolean isClickTab = false;
    private LinearLayout loadingRoot;
    private LottieAnimationView view_lottie_star;
    /**
     * When true, the catalog row named "Commodities" shows "Mercadorias" instead.
     */
    private boolean isBrazilLng;

    /**
     * Only stores sizes; views are built later by initView, which must be called before any method
     * that touches views.
     */
    public PopProductList(Context context, int screenHeight, int screenWidth, float ySpace) {
        super(context);
        this.mContext = context;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;

        this.ySpace = ySpace;
    }

    /**
     * Binds views from the inflated layout, wires controls that exist only in one orientation,
     * sizes the popup in portrait and sets up both lists. isLand picks between the horizontal tab
     * strip with its fade shadow (portrait) and the search icon and asset header (landscape);
     * views missing from the layout are skipped by null checks.
     */
    private void init(View view, boolean isLand) {
        this.isLand = isLand;
        recyclerProduct = view.findViewById(R.id.recycle_product);
        recyclerView = view.findViewById(R.id.recycle_catalog);
        layoutMain = view.findViewById(R.id.layout_main);

        clearEditText = view.findViewById(R.id.clear_edit_text);
        ivShadow = view.findViewById(R.id.iv_shadow);
        productTitle = view.findViewById(R.id.layout_product_title);
        tvEmptyProductMsg = view.findViewById(R.id.tv_empty_product_msg);
        iv_shadow_img = view.findViewById(R.id.iv_shadow_img);
        layoutPopular = view.findViewById(R.id.layout_popular);
        layoutForex = view.findViewById(R.id.layout_forex);
        layoutCommodities = view.findViewById(R.id.layout_commodities);
        layoutIndices = view.findViewById(R.id.layout_indices);
        layout_crypto = view.findViewById(R.id.layout_crypto);
        layout_stocks = view.findViewById(R.id.layout_stocks);

        tv_change = view.findViewById(R.id.tv_change);

        tv_popular = view.findViewById(R.id.tv_popular);
        tv_forex = view.findViewById(R.id.tv_forex);
        tv_commodities = view.findViewById(R.id.tv_commodities);
        tv_crypto = view.findViewById(R.id.tv_crypto);
        tv_indices = view.findViewById(R.id.tv_indices);
        tv_stocks = view.findViewById(R.id.tv_stocks);
        loadingRoot = view.findViewById(R.id.view_loading_layout);
        view_lottie_star = view.findViewById(R.id.view_lottie_star);

        if (!isLand) {
            hsv = view.findViewById(R.id.hsv);
            hsv_shadow = view.findViewById(R.id.hsv_shadow);
            // Final copy so the anonymous scroll listener can reach the shadow view.
            final View finalHeadRing = hsv_shadow;
            if (hsv_shadow != null) {
                hsv_shadow.setVisibility(View.VISIBLE);
                hsv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Hides the right-edge shadow once the strip is scrolled to within 50dp of
                        // its end. Example: content 900px, view 500px, 50dp = 150px; at scrollX
                        // 300 the limit is 650, so the shadow stays, and at scrollX 600 it is 950,
                        // so the shadow hides.
                        if ((hsv.getChildAt(0).getMeasuredWidth()) <= hsv.getScrollX() + hsv.getWidth() - ViewUtil.dp2px(mContext, 50.0f)) {
                            finalHeadRing.setVisibility(View.GONE);
                        } else {
                            finalHeadRing.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        if (isLand) {
            img_search = view.findViewById(R.id.img_search);
            if (img_search != null) {
                img_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search icon swaps the title row for the search field and focuses it
                        // but opens no keyboard; the asset header below does the same and also
                        // calls showSoft.
                        productTitle.setVisibility(View.GONE);
                        clearEditText.setVisibility(View.VISIBLE);
                        clearEditText.requestFocus();
                    }
                });
                ViewTouchUtils.getInstance().setTouchEffect(img_search);
            }

            LinearLayout layout_asset = view.findViewById(R.id.layout_asset);
            if (layout_asset != null) {
                layout_asset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productTitle.setVisibility(View.GONE);
                        clearEditText.setVisibility(View.VISIBLE);
                        clearEditText.requestFocus();
                        clearEditText.setFocusable(true);
                        clearEditText.setFocusableInTouchMode(true);
                        showSoft(mContext, clearEditText);
                    }
                });

                ViewTouchUtils.getInstance().setTouchEffect(layout_asset);
            }
        }

        // Fresh empty lists; the adapters created next are bound to these exact instances, so
        // later code clears and refills them instead of replacing them.
        mCatalogList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mAllProduct = new ArrayList<>();

        // 设置dialog的高度。 竖屏
        if (!isLand) {
            ViewGroup.LayoutParams params = layoutMain.getLayoutParams();
            int screenHeightInt = screenHeight;
            // Height is the space below ySpace, unless that is under half the screen, in which
            // case 75% of the screen is used. Example with screenHeight 2000: ySpace 600 gives
            // 1400; ySpace 1500 gives 500, below 1000, so 1500 is used; ySpace 0 also gives 1500.
            if (ySpace > 0) {
                float slideHeight = screenHeightInt - ySpace;
                screenHeightInt = (int) slideHeight;
                screenHeightInt = screenHeightInt < screenHeight / 2 ? (int) (screenHeight * 0.75f) : screenHeightInt;
            } else {
                screenHeightInt = (int) (screenHeight * 0.75f);
            }
            params.height = screenHeightInt;
            layoutMain.setLayoutParams(params);
        }

        manager = new MyLinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerProduct.setLayoutManager(manager);
        // Product adapter first, then the catalog adapter; handleListView receives the still-empty
        // catalog list, so at this point it only creates mQuickAdapter for the refresh methods to
        // notify later.
        initProductList();
        handleListView(mCatalogList);
    }

    /**
     * Creates the product row adapter on the first call and only notifies it afterwards. The
     * scroll listener at the end is added on every call, so each call attaches one more listener
     * to recyclerProduct.
     */
    private void initProductList() {
        if (mProductListAdapter == null) {
            mProductListAdapter = new QuickAdapter(mProductList) {

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.dialog_product_item_n;
                }

                @Override
                public void convert(VH holder, Object item, int position) {
                    // Items that are not ProductModel leave the row untouched.
                    if (!(item instanceof ProductModel)) {
                        return;
                    }
                    ProductModel data = (ProductModel) item;
                    View detailLayout = holder.getView(R.id.layout_detail);
                    View rateLayout = holder.getView(R.id.layout_rate);
                    View floatLayout = holder.getView(R.id.layout_float);
                    // Holders are recycled, so each bind first resets the detail, rate and change
                    // areas to the open-product layout; the lock and closed branches below then
                    // override them.
                    if (detailLayout != null && detailLayout.getVisibility() != View.GONE) {
                        detailLayout.setVisibility(View.GONE);
                    }

                    if (rateLayout != null && rateLayout.getVisibility() != View.VISIBLE) {
                        rateLayout.setVisibility(View.VISIBLE);
                    }

                    if (floatLayout != null && floatLayout.getVisibility() != View.VISIBLE) {
                        floatLayout.setVisibility(View.VISIBLE);
                    }
                    TextView name = holder.setText(R.id.tv_asset_value, data.getName());

                    // The profit fraction is shown as a whole percent, and its background depends
                    // on an 80% threshold. Example: 0.85 formats as 85% (symbol and grouping
                    // follow the default locale) and 85 >= 80 picks shape_rate_blue_bg; 0.7 gives
                    // 70% and picks a blue_2 drawable, the _light one in theme mode 2.
                    NumberFormat percentInstance = NumberFormat.getPercentInstance();
                    percentInstance.setMinimumFractionDigits(0);
                    String profitPercent = percentInstance.format(data.getProfit());
                    TextView tvRate = holder.setText(R.id.tv_rate, profitPercent);
                    double profit = data.getProfit() * 100;

                    if (profit >= 80.0) {
                        tvRate.setBackgroundResource(R.drawable.shape_rate_blue_bg);
                    } else if (profit < 80.0) {
                        if (ThemeManager.getThemeMode() == 2) {
                            tvRate.setBackgroundResource(R.drawable.shape_rate_blue_2_bg_light);
                        } else {
                            tvRate.setBackgroundResource(R.drawable.shape_rate_blue_2_bg);
                        }

                    }

                    String currentPrice = data.getCurrentPrice();
                    TextView tvCurrent = holder.getText(R.id.tv_current_value);
                    View tvFlash = holder.getText(R.id.tv_flash);
                    TextView tvFloat = holder.getText(R.id.tv_float);


                    // In Flash mode tv_float shows the current price and tv_current is hidden;
                    // otherwise tv_current shows the price and tv_float the change rate.
                    if ("Flash".equals(productType)) {
                        tvFlash.setVisibility(View.VISIBLE);
                        tvCurrent.setVisibility(View.GONE);


                        tvFloat.setVisibility(View.VISIBLE);
                        if (ThemeManager.getThemeMode() == 2) {
                            tvFloat.setTextColor(mContext.getResources().getColor(R.color.color_9AA2AE));
                        } else {
                            tvFloat.setTextColor(mContext.getResources().getColor(R.color.color_839BC1));
                        }
                        if (TextUtils.isEmpty(currentPrice)) {
                            //设置默认值。

                            tvFloat.setText("-");
                        } else {
                            // Accuracy of 0 or less falls back to 2 decimals. ROUND_HALF_DOWN
                            // rounds exact halves toward zero: "1.2345" at 3 places gives 1.234,
                            // while "1.23456" gives 1.235. new BigDecimal throws
                            // NumberFormatException on a price string that is not a number.
                            int accuracy = data.getAccuracy();
                            if (accuracy <= 0) {
                                accuracy = 2;
                            }
                            BigDecimal currentValue = new BigDecimal(currentPrice).setScale(accuracy, BigDecimal.ROUND_HALF_DOWN);
                            String currentStr = "" + currentValue;
                            tvFloat.setText(currentStr);
                            if (tvFloat.getVisibility() != View.VISIBLE) {
                                tvFloat.setVisibility(View.VISIBLE);
                            }
                        }


                    } else {
                        tvFlash.setVisibility(View.GONE);
                        tvCurrent.setVisibility(View.VISIBLE);
                        if (ThemeManager.getThemeMode() == 2) {
                            tvCurrent.setTextColor(mContext.getResources().getColor(R.color.color_9AA2AE));
                        } else {
                            tvCurrent.setTextColor(mContext.getResources().getColor(R.color.color_839BC1));
                        }

                        // With no price, the price cell is hidden in the non-Flash layout, whereas
                        // Flash mode shows "-" in its place.
                        if (TextUtils.isEmpty(currentPrice)) {
                            //设置默认值。
                            if (tvCurrent.getVisibility() != View.GONE) {
                                tvCurrent.setVisibility(View.GONE);

                            }


                        } else {
                            int accuracy = data.getAccuracy();
                            if (accuracy <= 0) {
                                accuracy = 2;

                            }

                            BigDecimal currentValue = new BigDecimal(currentPrice).setScale(accuracy, BigDecimal.ROUND_HALF_DOWN);

                            String currentStr = "" + currentValue;
                            tvCurrent.setText(currentStr);
                            if (tvCurrent.getVisibility() != View.VISIBLE) {
                                tvCurrent.setVisibility(View.VISIBLE);

                            }
                        }
                        // The change rate is a fraction turned into a percent with at most two
                        // decimals and trailing zeros dropped, prefixed with + unless negative.
                        // Example: "-0.0123" becomes -1.2300, then -1.23, shown as -1.23% in the
                        // negative color; "0.005" becomes 0.500, then 0.50, then 0.5, shown as
                        // +0.5%.
                        if (!TextUtils.isEmpty(data.getChangeRate())) {
                            BigDecimal value = new BigDecimal(data.getChangeRate());
                            value = value.multiply(new BigDecimal(100));
                            BigDecimal end = value.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                            String number = new BigDecimal(end + "").stripTrailingZeros().toPlainString();
                            if (Double.parseDouble(data.getChangeRate()) < 0) {
                                tvFloat.setTextColor(Color.parseColor("#F34F29"));
                                tvFloat.setText(number + "%");
                            } else {
                                tvFloat.setTextColor(Color.parseColor("#21C25E"));
                                tvFloat.setText("+" + number + "%");
                            }
                        } else {
                            // A missing change rate shows a dash in the same muted color used for
                            // closed products.
                            tvFloat.setText("-");
                            tvFloat.setTextColor(Color.parseColor("#80839BC1"));
                        }
                    }


                    // Looks the icon up by symbol: a bundled icon when one matches, otherwise an
                    // online image.
                    ImageView imageView = (ImageView) holder.getView(R.id.img_icon);
                    showGuruProductIconToImage(mContext, data.getSymbol(), imageView);

                    // A resource lookup failure while setting this text is reported to Crashlytics
                    // instead of breaking the bind.
                    try {
                        holder.setText(R.id.tv_open_day, "Opening at " + data.getOpenDay());
                    } catch (Resources.NotFoundException e) {
                        firebaseCrashlytics(e);
                    }

                    // Enabled is reset to true on every bind because a recycled holder may have
                    // been disabled by a locked or closed product.
                    holder.getConvertView().setEnabled(true);
                    // Locked products show the detail area instead of rate and change, with a
                    // faded icon and grey name; the disabled row matches itemClick ignoring locked
                    // items.
                    if (data.isLock()) {
                        holder.getConvertView().setEnabled(false);
                        if (detailLayout != null && detailLayout.getVisibility() != View.VISIBLE) {
                            detailLayout.setVisibility(View.VISIBLE);
                        }
                        if (rateLayout != null && rateLayout.getVisibility() != View.GONE) {
                            rateLayout.setVisibility(View.GONE);
                        }
                        if (floatLayout != null && floatLayout.getVisibility() != View.GONE) {
                            floatLayout.setVisibility(View.GONE);
                        }

                        tvCurrent.setText("");
                        tvCurrent.setVisibility(View.GONE);
                        imageView.setAlpha(0.3f);
                        name.setTextColor(mContext.getResources().getColor(R.color.color_7B7C7D));
                    } else {
                        imageView.setAlpha(1f);
                        if (ThemeManager.getThemeMode() == 2) {
                            name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        } else {
                            name.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                    }

                    // The highlight follows the model flag set by the refresh methods or by
                    // itemClick.
                    if (data.isSelect()) {
                        holder.getConvertView().setSelected(true);
                    } else {
                        holder.getConvertView().setSelected(false);
                    }
                    // Closed is applied last, so it overrides both lock and selection: the row is
                    // disabled and unselected, rate, change and price show dashes, and tv_current
                    // stays visible only in landscape.
                    if (data.isClosed()) {
                        detailLayout.setVisibility(View.GONE);
                        holder.getConvertView().setEnabled(false);
                        //横屏时展示，竖屏时隐藏
                        if (isLand) {
                            tvCurrent.setVisibility(View.VISIBLE);
                        } else {

                            tvCurrent.setVisibility(View.GONE);
                        }
                        tvCurrent.setText("-");
                        tvCurrent.setTextColor(Color.parseColor("#80839BC1"));

                        tvRate.setBackgroundColor(mContext.getResources().getColor(R.color.colorTransparent));

                        tvRate.setVisibility(View.VISIBLE);
                        tvRate.setText("-");
                        tvRate.setTextColor(Color.parseColor("#80839BC1"));
                        tvFloat.setText("-");
                        tvFloat.setTextColor(Color.parseColor("#80839BC1"));

                        imageView.setAlpha(0.3f);
                        name.setTextColor(mContext.getResources().getColor(R.color.color_7B7C7D));
                        holder.getConvertView().setSelected(false);
                    }

                }

                // Closed and locked products are ignored. Otherwise only products in the current
                // filtered list are unselected, the tapped one is marked, the listener is called
                // and the popup closes. productSelectListener is called without a null check, so
                // setProductSelectListener must be called before any tap.
                @Override
                public void itemClick(Object itemModel, int position) {
                    if (itemModel instanceof ProductModel) {
                        ProductModel data = (ProductModel) itemModel;

                        if (data.isClosed()) {
                            return;
                        }
                        if (data.isLock()) {
                            return;
                        }

                        clearProductStates();
                        data.setSelect(true);
                        mCurrentSelectModel = data;
                        productSelectListener.productSelect(mCurrentSelectModel);
                        if (recyclerView != null) {
                            searchViewFocus();
                        }
                        mProductListAdapter.notifyDataSetChanged();
                        dismiss();
                    }

                }

            };


            recyclerProduct.setAdapter(mProductListAdapter);
        } else {

            mProductListAdapter.notifyDataSetChanged();
        }

        // Re-evaluates the bottom shadow each time the product list scrolls.
        recyclerProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                checkRecyclerViewWindow();
            }


        });
    }

    /**
     * Records the exception with Crashlytics; if that call itself throws, a "firebaseAppFail"
     * event is uploaded through BaseBuried instead, so nothing reaches the caller.
     */
    private void firebaseCrashlytics(Exception exception) {
        //记录异常到firebase
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e2) {
            //记录异常埋点。
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Shows the bottom shadow only while the list is mid-way; it is hidden when the last fully
     * visible row is the first or the last. Example with 10 items: a last fully visible row of 9
     * or 0 hides it, while 4 or -1 (no row fully visible) shows it.
     */
    private void checkRecyclerViewWindow() {

        if (manager == null) {
            return;
        }
        if (recyclerProduct == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerProduct.getAdapter();
        if (adapter == null) {
            return;
        }
        int lastItem = manager.findLastCompletelyVisibleItemPosition();

        int itemCount = adapter.getItemCount();
        itemCount = itemCount - 1;
        if (lastItem == 0 || lastItem == itemCount) {
            ivShadow.setVisibility(View.GONE);
        } else {
            ivShadow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires every tab plus the outside-touch, panel, shadow and search listeners. Tab indices are
     * resolved at this moment, so the refresh methods run it again to match the new catalog order.
     */
    private void initViewListener() {
        int indexPopular = getPositionByType("Popular");
        setCategoryClickByType(indexPopular, layoutPopular, tv_popular);


        int indexForex = getPositionByType("Currencies");
        setCategoryClickByType(indexForex, layoutForex, tv_forex);

        int indexCommodities = getPositionByType("Commodities");
        setCategoryClickByType(indexCommodities, layoutCommodities, tv_commodities);

        int indexCrypto = getPositionByType("Crypto");
        setCategoryClickByType(indexCrypto, layout_crypto, tv_crypto);

        int indexIndices = getPositionByType("Indices");
        setCategoryClickByType(indexIndices, layoutIndices, tv_indices);

        int indexStocks = getPositionByType("Stocks");
        setCategoryClickByType(indexStocks, layout_stocks, tv_stocks);


        // Any touch reaching the root content view hides the keyboard and closes the popup;
        // returning false lets the event continue to other handlers.
        if (getContentView() != null) {
            //点击事件
            getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftInput(v.getWindowToken());
                    dismiss();
                    return false;
                }
            });
        }


        // Tapping the panel itself only hides the keyboard.
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v.getWindowToken());
            }
        });

        // The shadow button scrolls about five rows further, clamped to the last item. Example
        // with 20 products: last visible row 12 scrolls to 17, and last visible row 16 would give
        // 21, past 19, so it scrolls to 19.
        iv_shadow_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerProduct == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerProduct.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The cast relies on init having set a MyLinearLayoutManager on recyclerProduct.
                MyLinearLayoutManager linearLayoutManager = (MyLinearLayoutManager) recyclerProduct.getLayoutManager();
                if (mProductList.size() == 0) {
                    return;
                }
                int positions = linearLayoutManager.findLastVisibleItemPosition();

                if (mProductList != null && (positions + 5) > (mProductList.size() - 1)) {
                    recyclerProduct.smoothScrollToPosition(mProductList.size() - 1);

                } else {
                    recyclerProduct.smoothScrollToPosition(positions + 5);

                }
            }
        });
        ViewTouchUtils.getInstance().setTouchEffect(iv_shadow_img);

        // Every text change refilters the current category through getChildDatas.
        clearEditText.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getChildDatas(); //重新更新对应的产品列表。
            }
        });

        // Gaining focus hides the catalog list through searchViewFocus.
        clearEditText.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                if (hasFocus) {
                    searchViewFocus();
                }
            }
        });

        addTouchEffect();

    }

    private void addTouchEffect() {
        ViewTouchUtils.getInstance().setTouchEffects(layoutPopular, layoutForex, layoutCommodities, layout_crypto, layoutIndices, layout_stocks);

    }

    /**
     * 点击事件处理
     */
    private void setCategoryClickByType(final int position, final View layoutItem, final TextView tvItem) {

        // position is fixed when the listener is made. A tab whose category is missing gets
        // position 0 from getPositionByType, and checkCatalogItem hides such tabs.
        if (layoutItem == null) {
            return;
        }
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no catalog loaded the tap is only logged, because
                // mCatalogList.get(position) below needs entries.
                if (mCatalogList.isEmpty()) {
                    BaseBuried.getInstance().uploadBuried("product_list_tab", "main", BaseBuried.buiriedClick, "return product_list is null");
                    return;
                }
                isClickTab = true;

                // Only the tapped tab ends up selected and bold.
                clearCategoryButtonSelect();
                layoutItem.setSelected(true);
                tvItem.setTypeface(tvItem.getTypeface(), Typeface.BOLD);

                productViewFocus();
                // showRecycleViewLogic may return early without changing currentPosition, but
                // productType is still taken from the tapped position.
                showRecycleViewLogic(layoutItem, position);
                productType = mCatalogList.get(position).getName();
                // "Flash" hides the header in landscape and relabels it as price in portrait;
                // other categories show the change header.
                if ("Flash".equals(productType)) {
                    if (isLand) {
                        tv_change.setVisibility(View.GONE);

                    } else {
                        tv_change.setText(mContext.getString(R.string.tv_price));

                    }

                } else {
                    tv_change.setVisibility(View.VISIBLE);
                    tv_change.setText(mContext.getString(R.string.tv_5_min_change));

                }
            }
        });
    }

    /**
     * When the catalog list is tagged "1", a tab tap only hides it. Otherwise the tapped tab view
     * is tagged "1" and showCatalog selects the position and refills the product list.
     */
    private void showRecycleViewLogic(View view, int position) {
        if ("1".equals(recyclerView.getTag())) {
            searchViewFocus();
            return;
        }
        view.setTag("1");
        showCatalog(mCatalogList, position);
    }


    /**
     * 产生焦点的时候，去除其他 【Category】聚焦
     */
    private void productViewFocus() {
        if (clearEditText != null) {
            clearEditText.clearFocus();
        }

    }

    /**
     * Rebuilds the catalog and groups from list, which must not be null, skipping groups with no
     * products. Products whose id equals currentProduct's are marked selected, and the flag is set
     * on the model objects inside list. With a current product, getCurrentPositionByType keeps
     * Flash when it is active and otherwise resets to Popular; with none, the first category is
     * used. Then the product list is refilled and absent tabs are hidden.
     */
    public void refreshDatas(List<ProductAllModel> list, ProductModel currentProduct) {
        mAllProduct.clear();
        mCatalogList.clear();
        for (ProductAllModel allModel : list) {

            List<ProductModel> productList = allModel.getProductList();
            if (productList == null || productList.size() == 0) {
                continue;
            }
            for (int i = 0; i < productList.size(); i++) {
                ProductModel model = productList.get(i);
                // A match needs both ids non-empty; select flags already set on other products are
                // not cleared here.
                if (model != null && currentProduct != null && !TextUtils.isEmpty(productList.get(i).getProductId()) && !TextUtils.isEmpty(currentProduct.getProductId()) && productList.get(i).getProductId().equals(currentProduct.getProductId())) {
                    productList.get(i).setSelect(true);
                }

            }

            CatalogEntity catalogEntity = new CatalogEntity();
            catalogEntity.setName(allModel.getProductType());
            catalogEntity.setIconId(getIconId(allModel.getProductType()));
            mCatalogList.add(catalogEntity);
            mAllProduct.add(allModel);
        }
        // The catalog adapter is notified before the tab listeners and the position are updated.
        mQuickAdapter.notifyDataSetChanged();
        if (mCatalogList.size() > 0) {
            initViewListener();
            if (currentProduct == null) {
                currentPosition = 0;
            } else {
                getCurrentPositionByType();
            }

            getChildDatas();
            checkCatalogItem();
        }
    }


    /**
     * Same rebuild as refreshDatas, but it first hides the loading animation and keeps the current
     * productType through updateCurrentPositionByType instead of forcing Popular. initViewListener
     * runs after the position update, so the performClick inside updateCurrentPositionByType runs
     * the Popular tab handler only if a listener is already attached.
     */
    public void refreshProductList(List<ProductAllModel> list, ProductModel productModel) {
        cancelLoadingView();
        mAllProduct.clear();
        mCatalogList.clear();
        for (ProductAllModel allModel : list) {

            List<ProductModel> productList = allModel.getProductList();
            if (productList == null || productList.size() == 0) {
                continue;
            }
            for (int i = 0; i < productList.size(); i++) {
                ProductModel model = productList.get(i);
                if (model != null && productModel != null && !TextUtils.isEmpty(productList.get(i).getProductId()) && !TextUtils.isEmpty(productModel.getProductId()) && productList.get(i).getProductId().equals(productModel.getProductId())) {
                    productList.get(i).setSelect(true);
                }
            }

            CatalogEntity catalogEntity = new CatalogEntity();
            catalogEntity.setName(allModel.getProductType());
            catalogEntity.setIconId(getIconId(allModel.getProductType()));

            mCatalogList.add(catalogEntity);
            mAllProduct.add(allModel);
        }

        mQuickAdapter.notifyDataSetChanged();
        if (mCatalogList.size() > 0) {
            updateCurrentPositionByType();
            checkCatalogItem();
            getChildDatas();
            initViewListener();
        }

    }

    /**
     * Maps a category name, ignoring case, to its catalog icon; names without a match, such as
     * "Indices" or "Flash", get the launcher icon.
     */
    private int getIconId(String name) {
        if ("POPULAR".equalsIgnoreCase(name)) {
            return R.mipmap.icon_popular;
        } else if ("CURRENCIES".equalsIgnoreCase(name)) {
            return R.mipmap.icon_curren;
        } else if ("CRYPTO".equalsIgnoreCase(name)) {
            return R.mipmap.icon_cpypto;
        } else if ("STOCKS".equalsIgnoreCase(name)) {
            return R.mipmap.icon_syocks;
        } else if ("COMMODITIES".equalsIgnoreCase(name)) {
            return R.mipmap.icon_commodi;
        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Marks the entry at currentPosition selected when it exists, and creates the catalog adapter
     * on the first call only; later calls just notify. Catalog row taps do nothing here, since
     * selection comes from the tabs.
     */
    @SuppressLint("WrongConstant")
    private void handleListView(List<CatalogEntity> catalogList) {
        if (catalogList != null && catalogList.size() > currentPosition) {
            catalogList.get(currentPosition).setSelect(true);
        }
        if (mQuickAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            mQuickAdapter = new QuickAdapter(catalogList) {

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.pop_product_catelog_item;
                }

                @Override
                public void convert(VH holder, Object data, int position) {
                    if (data != null && data instanceof CatalogEntity) {
                        CatalogEntity entity = (CatalogEntity) data;
                        holder.setText(R.id.tv_value, entity.getName());
                        if (isBrazilLng && "Commodities".equals(entity.getName())) {
                            holder.setText(R.id.tv_value, "Mercadorias");
                        }
                        holder.setImageByLocal(R.id.img_catalog_icon, entity.getIconId());
                        View view = holder.getView(R.id.img_select);

                        // Row 0 gets its own background drawable and every other row gets the
                        // shared one.
                        if (position == 0) {
                            holder.getView(R.id.layout_content).setBackgroundResource(R.drawable.catelog_first_item_bg);
                        } else {
                            holder.getView(R.id.layout_content).setBackgroundResource(R.drawable.catelog_item_bg);
                        }
                        if (entity.isSelect()) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void itemClick(Object itemModel, int position) {
                }

            };
            recyclerView.setAdapter(mQuickAdapter);

        } else {
            mQuickAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows all six tabs, then hides each one whose exact, case-sensitive name is not in the
     * catalog. getIconId ignores case, so a category named "POPULAR" would get its icon but no
     * tab.
     */
    public void checkCatalogItem() {
        layoutPopular.setVisibility(View.VISIBLE);
        layoutForex.setVisibility(View.VISIBLE);
        layoutCommodities.setVisibility(View.VISIBLE);
        layout_crypto.setVisibility(View.VISIBLE);
        layoutIndices.setVisibility(View.VISIBLE);
        layout_stocks.setVisibility(View.VISIBLE);
        if (mCatalogList == null) {
            return;
        }
        List<String> productTxtList = new ArrayList<>();
        for (int i = 0; i < mCatalogList.size(); i++) {
            productTxtList.add(mCatalogList.get(i).getName());

        }

        if (!productTxtList.contains("Popular")) {
            layoutPopular.setVisibility(View.GONE);
        }
        if (!productTxtList.contains("Currencies")) {
            layoutForex.setVisibility(View.GONE);
        }
        if (!productTxtList.contains("Commodities")) {
            layoutCommodities.setVisibility(View.GONE);
        }
        if (!productTxtList.contains("Crypto")) {
            layout_crypto.setVisibility(View.GONE);
        }
        if (!productTxtList.contains("Indices")) {
            layoutIndices.setVisibility(View.GONE);
        }
        if (!productTxtList.contains("Stocks")) {
            layout_stocks.setVisibility(View.GONE);
        }

    }


    /**
     * Unselects every catalog entry so showCatalog can then mark exactly one.
     */
    private void clearProductCatalogState(List<CatalogEntity> catalogList) {
        for (CatalogEntity entity : catalogList) {
            entity.setSelect(false);
        }
    }


    /**
     * Clears select only on products in the current filtered list; models in other groups keep
     * their flags. Then updates the empty-state views.
     */
    private void clearProductStates() {
        if (mProductList == null) {
            return;
        }
        for (ProductModel model : mProductList) {
            model.setSelect(false);
        }
        checkListView();
    }

    /**
     * 去除所有已经选择的状态。
     */
    private void clearCategoryButtonSelect() {
        // Resets all six tabs to unselected with the default typeface; callers then select one or
        // none.
        if (layoutPopular != null) {
            layoutPopular.setSelected(false);
        }
        if (layoutForex != null) {
            layoutForex.setSelected(false);

        }
        if (layoutCommodities != null) {
            layoutCommodities.setSelected(false);

        }
        if (layout_crypto != null) {
            layout_crypto.setSelected(false);

        }
        if (layoutIndices != null) {
            layoutIndices.setSelected(false);

        }
        if (layout_stocks != null) {
            layout_stocks.setSelected(false);

        }
        if (tv_popular != null) {
            tv_popular.setTypeface(Typeface.DEFAULT);

        }
        if (tv_forex != null) {
            tv_forex.setTypeface(Typeface.DEFAULT);

        }
        if (tv_commodities != null) {
            tv_commodities.setTypeface(Typeface.DEFAULT);

        }
        if (tv_crypto != null) {
            tv_crypto.setTypeface(Typeface.DEFAULT);

        }
        if (tv_indices != null) {
            tv_indices.setTypeface(Typeface.DEFAULT);

        }
        if (tv_stocks != null) {
            tv_stocks.setTypeface(Typeface.DEFAULT);

        }
    }


    /**
     * Selects the catalog entry at position, makes it current and reloads the product list.
     * Out-of-range positions are ignored, and any exception is printed instead of thrown.
     */
    private void showCatalog(List<CatalogEntity> mCatalogList, int position) {
        try {
            if (mCatalogList.size() <= position) {
                return;
            }
            CatalogEntity model = mCatalogList.get(position);
            clearProductCatalogState(mCatalogList);

            if (model instanceof CatalogEntity) {
                model.setSelect(true);
                this.currentPosition = position;
                getChildDatas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current group's products into mProductList, filtered by the search text when
     * there is one, then refreshes the adapter, the empty message and the shadow. Does nothing
     * until both the catalog and the groups are loaded.
     */
    private void getChildDatas() {
        if (mCatalogList.size() == 0 || mAllProduct.size() == 0) {
            return;
        }
        // Guards against an index left over from a catalog that has since shrunk.
        if (currentPosition >= mAllProduct.size()) {
            currentPosition = 0;
        }
        mProductList.clear();
        //重新设置productList
        ProductAllModel model = mAllProduct.get(currentPosition);
        List<ProductModel> temp = model.getProductList();
        String searchText = clearEditText.getEditTextString();
        // Search is a case-insensitive substring match on the name, plus a few ticker aliases: a
        // search text that is part of an alias also keeps the product with that name. Example:
        // "xa" becomes "XA"; "GOLD" does not contain it but "XAU" does, so a product named Gold
        // stays. Products with an empty name always stay.
        if (!TextUtils.isEmpty(searchText)) {
            searchText = searchText.toUpperCase();
            //通过搜索来进行展示。
            for (ProductModel productModel : temp) {
                String name = productModel.getName();
                if (!TextUtils.isEmpty(name)) {
                    name = name.toUpperCase();
                }
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(searchText)) {
                        //模糊搜索
                        mProductList.add(productModel);
                    } else if ("XAU".contains(searchText) && name.equals("GOLD")) {
                        mProductList.add(productModel);

                    } else if ("XAG".contains(searchText) && name.equals("SILVER")) {
                        mProductList.add(productModel);
                    } else if ("BTC".contains(searchText) && name.equals("BITCOIN")) {
                        mProductList.add(productModel);
                    } else if ("ETH".contains(searchText) && name.equals("ETHEREUM")) {
                        mProductList.add(productModel);
                    } else if ("XRP".contains(searchText) && name.equals("RIPPLE")) {
                        mProductList.add(productModel);
                    }

                } else {
                    //没有名称的产品总是展示
                    mProductList.add(productModel);
                }
            }
        } else {
            // Without search text every product of the group is shown, in source order.
            mProductList.addAll(temp);
        }
        mProductListAdapter.notifyDataSetChanged();
        checkListView();
        checkRecyclerViewWindow();
    }

    /**
     * An empty result makes the list INVISIBLE, keeping its space, and shows the empty message.
     */
    public void checkListView() {
        if (mProductList.size() == 0) {
            recyclerProduct.setVisibility(View.INVISIBLE);
            tvEmptyProductMsg.setVisibility(View.VISIBLE);
        } else {
            recyclerProduct.setVisibility(View.VISIBLE);
            tvEmptyProductMsg.setVisibility(View.GONE);
        }

    }


    /**
     * 获取当前position通过类型。
     */
    public int getPositionByType(String type) {
        // Returns the first index whose name equals type exactly, or 0 when none matches or the
        // list is null, so a missing type and the first category give the same result. Example:
        // for [Popular, Crypto], "Stocks" returns 0.
        if (mCatalogList == null) {
            return 0;
        }
        int position = 0;
        for (int i = 0; i < mCatalogList.size(); i++) {
            if (type.equals(mCatalogList.get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 默认选中Popular。
     */
    public void getCurrentPositionByType() {
        // Keeps Flash only when it is the active type and some catalog entry is named Flash, using
        // the last such entry; in that case no tab is selected, since none of the six tabs stands
        // for Flash. Every other case sets Popular at index 0 without checking where Popular sits
        // in the catalog.
        if (mCatalogList.size() == 0) {
            currentPosition = 0;
            return;
        }
        boolean isContain = false;
        int flashPosition = 0;
        for (int i = 0; i < mCatalogList.size(); i++) {
            if ("Flash".equals(mCatalogList.get(i).getName())) {
                isContain = true;
                flashPosition = i;
            }
        }

        if (isContain && "Flash".equals(productType)) {
            currentPosition = flashPosition;
            clearCategoryButtonSelect();
            if (isLand) {
                tv_change.setVisibility(View.GONE);
            } else {
                tv_change.setText(mContext.getString(R.string.tv_price));
            }
        } else {
            productType = "Popular";
            currentPosition = 0;
            //重新设置所有的按钮。
            clearCategoryButtonSelect();
            layoutPopular.setSelected(true);
            tv_popular.setTypeface(Typeface.DEFAULT_BOLD);

            tv_change.setVisibility(View.VISIBLE);
            tv_change.setText(mContext.getString(R.string.tv_5_min_change));


        }
    }

    public void updateCurrentPositionByType() {
        // With no type yet, selects Popular by clicking its tab. Otherwise moves currentPosition
        // to the last catalog entry named productType, and leaves it unchanged when none matches;
        // getChildDatas later resets an out-of-range value. For Flash with no Flash entry only
        // productType becomes Popular, and currentPosition keeps the value from the loop.
        if (TextUtils.isEmpty(productType)) {
            //进入的时候默认选中第一个
            productType = "Popular";
            currentPosition = 0;
            layoutPopular.performClick();

            tv_change.setVisibility(View.VISIBLE);
            tv_change.setText(mContext.getString(R.string.tv_5_min_change));
            return;
        }
        boolean isContain = false;
        for (int i = 0; i < mCatalogList.size(); i++) {
            CatalogEntity entity = mCatalogList.get(i);
            String name = entity.getName();
            if (productType.equals(name)) {
                currentPosition = i;
            }
            if ("Flash".equals(name)) {
                isContain = true;
            }
        }

        if (!isContain && "Flash".equals(productType)) {//列表中没有flash时，改为Popular
            productType = "Popular";
        }

        resetSelect(productType);

        if ("Flash".equals(productType)) {
            if (isLand) {
                tv_change.setVisibility(View.GONE);
            } else {
                tv_change.setText(mContext.getString(R.string.tv_price));

            }

        } else {
            tv_change.setVisibility(View.VISIBLE);
            tv_change.setText(mContext.getString(R.string.tv_5_min_change));
        }
    }

    /**
     * Selects one tab by a substring test in the listed order, so the first name contained wins; a
     * type such as "Flash" selects none.
     */
    private void resetSelect(String productType) {
        //重新设置产品类型的选中状态
        if (layoutPopular != null) {
            layoutPopular.setSelected(false);
        }
        if (layoutForex != null) {
            layoutForex.setSelected(false);
        }
        if (layoutCommodities != null) {
            layoutCommodities.setSelected(false);
        }
        if (layout_crypto != null) {
            layout_crypto.setSelected(false);
        }
        if (layoutIndices != null) {
            layoutIndices.setSelected(false);
        }
        if (layout_stocks != null) {
            layout_stocks.setSelected(false);
        }

        if (productType.contains("Popular")) {
            if (layoutPopular != null) {
                layoutPopular.setSelected(true);
            }

        } else if (productType.contains("Currencies")) {
            if (layoutForex != null) {
                layoutForex.setSelected(true);
            }

        } else if (productType.contains("Commodities")) {
            if (layoutCommodities != null) {
                layoutCommodities.setSelected(true);
            }

        } else if (productType.contains("Crypto")) {
            if (layout_crypto != null) {
                layout_crypto.setSelected(true);
            }
        } else if (productType.contains("Indices")) {
            if (layoutIndices != null) {
                layoutIndices.setSelected(true);
            }
        } else if (productType.contains("Stocks")) {
            if (layout_stocks != null) {
                layout_stocks.setSelected(true);
            }

        }
    }


    /**
     * Hides the keyboard after closing, using the content view's window token; hideSoftInput
     * ignores a null token.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        hideSoftInput(getContentView().getWindowToken());
    }

    //显示软键盘。
    private void showSoft(Context mContext, EditText view) {
        // Requests the keyboard with SHOW_IMPLICIT for the given field; a null context is ignored.
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入框
     */
    protected void hideSoftInput(IBinder token) {
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 控制搜索栏，显示赋值
     */
    private void searchViewFocus() {
        // Hides the catalog list and tags it "0", which showRecycleViewLogic reads to let the next
        // tab tap select a category.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            recyclerView.setTag("0");
        }
    }


    /**
     * Receives the product chosen in the list; itemClick calls it just before the popup closes.
     */
    public interface ProductSelectListener {
        void productSelect(ProductModel model);
    }

    /**
     * Must run before any other view method. It inflates the layout and sets it as full-width,
     * focusable, outside-touchable content with a transparent background; then init binds the
     * views. A click on the root view closes the popup.
     */
    public void initView(Context context, boolean isLand) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_product_list_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init(view, isLand);

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Returns true when the event lies outside EditText v, comparing the event coordinates with
     * v's window location and size. Points on the edge count as outside, and null or non-EditText
     * views return false. Example: a field at (100, 200) sized 300x80 keeps touches with x in
     * (100, 400) and y in (200, 280).
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int right = left + v.getWidth();

            int bottom = top + v.getHeight();

            // 判断点击在EditText内部则不隐藏，否则隐藏
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {

                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;


    }

    /**
     * Has an effect only after initView has bound layoutMain.
     */
    public void setContentWidth(int width) {
        if (layoutMain != null) {
            ViewGroup.LayoutParams params = layoutMain.getLayoutParams();
            params.width = width;
            layoutMain.setLayoutParams(params);
        }
    }

    public void setProductSelectListener(ProductSelectListener productSelectListener) {
        this.productSelectListener = productSelectListener;
    }

    /**
     * 如果不是flash产品，变量值重置为Popular
     */
    public void setProductType(String productType) {
        // null is also reset to "Popular" here, since it does not equal "Flash".
        this.productType = productType;
        if (!"Flash".equals(productType)) {
            this.productType = "Popular";
        }
    }

    /**
     * Binds the icon for a symbol: the callbacks set a Bitmap or a resource id on imageView, and
     * failure shows the launcher icon. showGuruProductIcon invokes only onSuccessLocal, while its
     * online path loads straight into imageView.
     */
    protected void showGuruProductIconToImage(Context context, String productName, ImageView imageView) {
        showGuruProductIcon(context, imageView, productName, new ProductIconOnCallback() {

            @Override
            public void onSuccess(Object object) {
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    imageView.setImageBitmap(bitmap);
                } else if (object instanceof Integer) {
                    int id = (Integer) object;
                    imageView.setImageResource(id);
                }
            }

            @Override
            public void onSuccessLocal(Object object) {
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    imageView.setImageBitmap(bitmap);
                } else if (object instanceof Integer) {
                    int id = (Integer) object;
                    imageView.setImageResource(id);
                }
            }

            @Override
            public void onFailed(Object object) {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }

        });
    }

    /**
     * Uses a bundled icon when getProductIconBySymbol finds one. A result of 0 or the launcher id
     * means none, and Glide then loads iconBaseUrl + symbol + ".png" with the launcher icon as
     * placeholder.
     */
    private void showGuruProductIcon(Context context, ImageView imageView, String productName, ProductIconOnCallback onCallback) {
        if (onCallback == null) {
            return;
        }

        String baseUrl = NetworkAPIConstant.iconBaseUrl + productName + ".png";
        //在这里需要处理 symbol对应的本地图标
        int productIconBySymbol = getProductIconBySymbol(productName);
        //如果本地没有要对应，加载在线图
        if (productIconBySymbol == 0 || productIconBySymbol == R.mipmap.ic_launcher) {
            GlideMG.getInstance().loadImageWithPlaceholder(context, baseUrl, imageView, R.mipmap.ic_launcher);
        } else {
            onCallback.onSuccessLocal(productIconBySymbol);
        }

    }

    /**
     * Finds the name in Constant.coinNames and returns the icon at the same index in
     * Constant.coinIcons. A name that is not found, or whose index is past the end of coinIcons,
     * gives the launcher icon. A null productName simply matches nothing, since equals is called
     * on the array entry.
     */
    private int getProductIconBySymbol(String productName) {

        for (int i = 0; i < Constant.coinNames.length; i++) {
            String coinName = Constant.coinNames[i];
            if (coinName.equals(productName)) {
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }

        return R.mipmap.ic_launcher;
    }

    /**
     * 取消加载动画
     */
    private void cancelLoadingView() {
        // Hides the loading layout, stops the Lottie animation and logs a close event; nothing
        // happens when the layout is absent.
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.GONE);
            view_lottie_star.cancelAnimation();
            String log = "close_product_list_loading";
            BaseBuried.getInstance().uploadBuried(log, "main", BaseBuried.buiriedLoadComplete);

        }
    }

    /**
     * Shows the loading layout, starts the animation unless it is already playing, and logs a show
     * event.
     */
    public void showLoadingView() {
        if (loadingRoot != null) {
            loadingRoot.setVisibility(View.VISIBLE);
            if (!view_lottie_star.isAnimating()) {
                view_lottie_star.playAnimation();
            }
            String log = "show_product_list_loading";
            BaseBuried.getInstance().uploadBuried(log, "main", BaseBuried.buiriedLoadComplete);

        }
    }

}
