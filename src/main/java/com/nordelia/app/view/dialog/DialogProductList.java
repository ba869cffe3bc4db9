/*
 * Shows a dialog for choosing one trading product from a set of product groups. refreshDatas turns
 * each non-empty ProductAllModel into a CatalogEntity and keeps both lists at matching indexes, so
 * currentPosition picks the same group in each. getChildDatas refills the shared mProductList from
 * that group, filtered by the search box, and the product adapter redraws from it. The catalog
 * list opens and closes through the header, and its open state is kept in its view tag. Tapping a
 * product stores it in mCurrentSelectModel, and OK passes it to ProductSelectListener unless it is
 * locked.
 */
package com.nordelia.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.entity.CatalogEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ClearEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogProductList extends DialogNormalBase {

    private LinearLayout layout_item;
    private TextView tv_product_name;
    private ImageView imgIcon;
    private RecyclerView recyclerProduct;
    private RecyclerView recyclerView;
    private QuickAdapter mQuickAdapter;
    /**
     * One entry per non-empty group, at the same index as its group in mAllProduct.
     */
    private List<CatalogEntity> mCatalogList;
    /**
     * Backing list of mProductListAdapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<ProductModel> mProductList;
    private List<ProductAllModel> mAllProduct;
    private TextView tvOk;
    private TextView tvBack;
    private ProductSelectListener productSelectListener;
    private Context mContext;
    private QuickAdapter mProductListAdapter;
    private ClearEditText clearEditText;
    private ImageView ivShadow;
    private LinearLayout lltProductList;//All the lists
    private TextView tvEmptyProductMsg;
    private ImageView back_img;
    /**
     * Index of the shown group in both mCatalogList and mAllProduct.
     */
    private int currentPosition;

    /**
     * Set true only in initCurrentProduct and never set back to false; the catalog rows read it to
     * relabel "Commodities".
     */
    private boolean isBrazilLng;

    /**
     * Set only when a product row is tapped; the OK button hands it to the listener.
     */
    private ProductModel mCurrentSelectModel;
    /**
     * Layout manager of the product list, read by checkRecyclerViewWindow to find the last fully
     * visible row.
     */
    private LinearLayoutManager manager;

    private int screenHeight = 0;

    /**
     * screenHeight must be assigned before init runs, because init sizes the product list from it.
     */
    public DialogProductList(Context context, int screenHeight) {
        super(context, R.style.style_adjust_dialog);
        setCancelable(true);
        mContext = context;
        this.screenHeight = screenHeight;
        init();
    }

    /**
     * Hides the shadow when the last fully visible row is the first or the last row, and shows it
     * otherwise. With 10 rows, a last visible position of 9 equals count 9, so the shadow goes;
     * position 5 shows it. With no rows, count becomes -1, which matches the -1 the manager
     * returns when no row is fully visible.
     */
    private void checkRecyclerViewWindow() {
        if (manager == null || recyclerProduct == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerProduct.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = manager.findLastCompletelyVisibleItemPosition();
        int count = adapter.getItemCount();
        --count;
        if (position == 0 || position == count) {
            ivShadow.setVisibility(View.GONE);
        } else {
            ivShadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unselects every catalog so the caller can then mark exactly one.
     */
    private void clearProductCatalogState(List<CatalogEntity> all) {
        for (CatalogEntity catalog : all) {
            catalog.setSelect(false);
        }
    }

    /**
     * Clears flags only on the filtered list, so products hidden by the search keep their select
     * flag; then it updates the empty message.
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
     * If Crashlytics itself throws, the failure is reported as a "firebaseAppFail" event instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception exception) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Rebuilds mProductList for the current group; it does nothing while either list is empty.
     */
    private void getChildDatas() {
        if (mCatalogList.size() == 0 || mAllProduct.size() == 0) {
            return;
        }
        // After a refresh with fewer groups, the stored index can point past the end; it falls
        // back to the first group and redraws the header for it.
        if (currentPosition >= mAllProduct.size()) {
            currentPosition = 0;
            initCurrentProduct(mCatalogList.get(0));
        }
        mProductList.clear();
        List<ProductModel> all = mAllProduct.get(currentPosition).getProductList();
        String string = clearEditText.getEditTextString();
        // The match ignores case and looks for the keyword anywhere in the product name.
        if (!TextUtils.isEmpty(string)) {
            String keyWord = string.toUpperCase();
            for (ProductModel model : all) {
                String name = model.getName();
                if (!TextUtils.isEmpty(name)) {
                    name = name.toUpperCase();
                } else {
                    name = "";
                }
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(keyWord)) {
                        mProductList.add(model);
                    } else if ("XAU".contains(keyWord) && name.equals("GOLD")) {
                        mProductList.add(model);
                    } else if ("XAG".contains(keyWord) && name.equals("SILVER")) {
                        mProductList.add(model);
                    } else if ("BTC".contains(keyWord) && name.equals("BITCOIN")) {
                        mProductList.add(model);
                    } else if ("ETH".contains(keyWord) && name.equals("ETHEREUM")) {
                        mProductList.add(model);
                    } else if ("XRP".contains(keyWord) && name.equals("RIPPLE")) {
                        mProductList.add(model);
                    }
                } else {
                    // Products with an empty name are kept for any search text.
                    mProductList.add(model);
                }
            }
        } else {
            mProductList.addAll(all);
        }
        // The empty-state check and the shadow check both read the refilled list, so they must run
        // after it is rebuilt.
        mProductListAdapter.notifyDataSetChanged();
        checkListView();
        checkRecyclerViewWindow();
    }

    /**
     * Maps a group type to its icon, ignoring case; any other type, null included, gets the
     * launcher icon.
     */
    private int getIconId(String type) {
        if ("POPULAR".equalsIgnoreCase(type)) {
            return R.mipmap.icon_popular;
        }
        else if ("CURRENCIES".equalsIgnoreCase(type)) {
            return R.mipmap.icon_curren;
        }
        else if ("CRYPTO".equalsIgnoreCase(type)) {
            return R.mipmap.icon_cpypto;
        }
        else if ("STOCKS".equalsIgnoreCase(type)) {
            return R.mipmap.icon_syocks;
        }
        else if ("COMMODITIES".equalsIgnoreCase(type)) {
            return R.mipmap.icon_commodi;
        }
        else {
            return R.mipmap.ic_launcher;
        }
    }

    /**
     * Marks the group at currentPosition as selected. The first call creates the adapter bound to
     * the list it is given; later calls only notify it, so the adapter keeps showing the list from
     * the first call.
     */
    @SuppressLint("WrongConstant")
    private void handleListView(final List<CatalogEntity> catalogList) {
        if (catalogList != null && catalogList.size() > currentPosition) {
            catalogList.get(currentPosition).setSelect(true);
        }
        if (mQuickAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            mQuickAdapter = new QuickAdapter(catalogList) {
                @Override
                public int getLayoutId(int i) {
                    return R.layout.pop_product_catelog_item;
                }

                @Override
                public void convert(VH vh, Object obj, int position) {
                    if (obj == null) {
                        return;
                    }
                    if (!(obj instanceof CatalogEntity)) {
                        return;
                    }
                    CatalogEntity entity = (CatalogEntity) obj;
                    vh.setText(R.id.tv_value, entity.getName());
                    // Brazilian-language users see the Portuguese label for this one group.
                    if (isBrazilLng && "Commodities".equals(entity.getName())) {
                        vh.setText(R.id.tv_value, "Mercadorias");
                    }
                    vh.setImageByLocal(R.id.img_catalog_icon, entity.getIconId());
                    View imgSelect = vh.getView(R.id.img_select);
                    // The first row takes its own background drawable.
                    if (position == 0) {
                        vh.getView(R.id.layout_content).setBackgroundResource(R.drawable.catelog_first_item_bg);
                    } else {
                        vh.getView(R.id.layout_content).setBackgroundResource(R.drawable.catelog_item_bg);
                    }
                    if (entity.isSelect()) {
                        imgSelect.setVisibility(View.VISIBLE);
                    } else {
                        imgSelect.setVisibility(View.GONE);
                    }
                }

                @Override
                public void itemClick(Object obj, int position) {
                    // Catalog and product flags are cleared first; showRecycleViewLogic then
                    // toggles the catalog list, which is open when a row is tapped, so the tap
                    // closes it.
                    clearProductCatalogState(catalogList);
                    clearProductStates();
                    showRecycleViewLogic();
                    if (obj instanceof CatalogEntity) {
                        CatalogEntity entity = (CatalogEntity) obj;
                        entity.setSelect(true);
                        initCurrentProduct(entity);
                        // getChildDatas reads currentPosition, so it must be updated before that
                        // call.
                        currentPosition = position;
                        getChildDatas();
                    }
                }
            };
            recyclerView.setAdapter(mQuickAdapter);
        } else {
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the views, sizes and sets up the product list, then creates both adapters (the
     * catalog list still empty) and finally the listeners.
     */
    private void init() {
        recyclerProduct = findViewById(R.id.recycle_product);
        recyclerView = findViewById(R.id.recycle_catalog);
        tvBack = findViewById(R.id.tv_back);
        tvOk = findViewById(R.id.tv_ok);
        layout_item = findViewById(R.id.layout_item);
        tv_product_name = findViewById(R.id.tv_product_name);
        imgIcon = findViewById(R.id.img_icon);
        clearEditText = findViewById(R.id.clear_edit_text);
        ivShadow = findViewById(R.id.iv_shadow);
        lltProductList = findViewById(R.id.llt_product_list);
        tvEmptyProductMsg = findViewById(R.id.tv_empty_product_msg);
        back_img = findViewById(R.id.back_img);
        mCatalogList = new ArrayList<>();
        mProductList = new ArrayList<>();
        mAllProduct = new ArrayList<>();
        ViewGroup.LayoutParams params = recyclerProduct.getLayoutParams();
        // The product list takes half the height passed in, e.g. 1920 becomes 960.
        params.height = screenHeight / 2;
        recyclerProduct.setLayoutParams(params);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerProduct.setLayoutManager(manager);
        initProductList();
        handleListView(mCatalogList);
        initViewListener();
    }

    /**
     * Puts the group's name and icon in the header; for a user whose language is Brazil's, it sets
     * isBrazilLng and shows "Commodities" as "Mercadorias".
     */
    private void initCurrentProduct(CatalogEntity entity) {
        String name = entity.getName();
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        tv_product_name.setText(entity.getName());
        imgIcon.setImageResource(entity.getIconId());
        if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
            isBrazilLng = true;
            if ("Commodities".equals(name)) {
                tv_product_name.setText("Mercadorias");
            }
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean coverDispatchTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                View view = this.getCurrentFocus();
                if (view instanceof EditText) {
                    if (isShouldHideInput(view, ev)) {
                        hideSoftInput(view.getWindowToken());
                    }
                }
            default:
                break;
        }
        return super.coverDispatchTouchEvent(ev);
    }

    /**
     * Whether the touch lies outside the given EditText, so the keyboard should be hidden.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard for the given window token.
     */
    protected void hideSoftInput(IBinder token) {
        // A null token means nothing to hide, and the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViewListener() {
        // A tap on the root view mView cancels the dialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogProductList.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // The header drops search focus and opens or closes the catalog list.
        layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productViewFocus();
                showRecycleViewLogic();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the select flags before closing, so the marks are gone when the list
                // is shown again.
                clearProductStates();
                DialogProductList.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearProductStates();
                DialogProductList.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // With no listener, OK just clears and closes. With a listener but no selection, it closes
        // without clearing. A locked selection keeps the dialog open and does nothing else.
        // Otherwise it delivers the model, clears and closes. Each path reports the click once.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productSelectListener != null) {
                    if (mCurrentSelectModel == null) {
                        DialogProductList.this.cancel();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        return;
                    }
                    if (mCurrentSelectModel.isLock()) {
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        return;
                    }
                    productSelectListener.productSelect(mCurrentSelectModel);
                }
                clearProductStates();
                DialogProductList.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        clearEditText.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change refilters the current group.
                getChildDatas();
            }
        });
        clearEditText.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean focus) {
                // Gaining focus hides the catalog list so the results can be seen.
                if (focus) {
                    searchViewFocus();
                }
            }
        });
        ViewTouchUtils.getInstance().applyTouchEffect(tvOk);
        ViewTouchUtils.getInstance().applyLinkedTouchEffect(tvBack, back_img);
    }

    /**
     * Marks the header as selected and takes focus from the search box.
     */
    private void productViewFocus() {
        if (layout_item != null) {
            layout_item.setSelected(true);
        }
        if (clearEditText != null) {
            clearEditText.clearFocus();
        }
    }

    /**
     * Marks the header as unselected and hides the catalog list; tag "0" makes the next
     * showRecycleViewLogic call open it again.
     */
    private void searchViewFocus() {
        if (layout_item != null) {
            layout_item.setSelected(false);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            recyclerView.setTag("0");
        }
    }

    /**
     * Creates the product adapter over mProductList, or just redraws it if it already exists, and
     * adds a scroll listener that rechecks the shadow.
     */
    private void initProductList() {
        if (mProductListAdapter == null) {
            mProductListAdapter = new QuickAdapter(mProductList) {
                @Override
                public int getLayoutId(int i) {
                    return R.layout.dialog_product_item;
                }

                @Override
                public void convert(VH vh, Object obj, int position) {
                    if (obj == null) {
                        return;
                    }
                    if (!(obj instanceof ProductModel)) {
                        return;
                    }
                    ProductModel model = (ProductModel) obj;
                    View layoutDetail = vh.getView(R.id.layout_detail);
                    TextView tvAssetValue = vh.setText(R.id.tv_asset_value, model.getName());
                    // Formats the profit as a percentage with no decimals, e.g. 0.85 shows as
                    // "85%".
                    NumberFormat nf = NumberFormat.getPercentInstance();
                    nf.setMinimumFractionDigits(0);
                    String rate = nf.format(model.getProfit());
                    TextView rateText = vh.setText(R.id.tv_rate, rate);
                    rateText.setTextColor(getContext().getResources().getColor(R.color.color_00B0FF));
                    ImageView imgLock = vh.setImageByLocal(R.id.img_lock, R.mipmap.icon_lock);
                    ImageView imgProduct = (ImageView) vh.getView(R.id.img_icon);
                    showGuruProductIconToImage(context, model.getSymbol(), imgProduct);
                    try {
                        vh.setText(R.id.tv_open_day, "Opening at: " + model.getNextDay());
                    } catch (Resources.NotFoundException exception) {
                        firebaseCrashlytics(exception);
                    }
                    // A locked product hides its rate and dims its icon and name.
                    if (model.isLock()) {
                        imgLock.setVisibility(View.VISIBLE);
                        rateText.setVisibility(View.INVISIBLE);
                        imgProduct.setAlpha(0.3f);
                        tvAssetValue.setTextColor(getContext().getResources().getColor(R.color.color_7B7C7D));
                    } else {
                        imgLock.setVisibility(View.GONE);
                        rateText.setVisibility(View.VISIBLE);
                        imgProduct.setAlpha(1.0f);
                        tvAssetValue.setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                    //Highlights the selected item; a locked selection also shows the detail layout
                    if (model.isSelect()) {
                        vh.getConvertView().setSelected(true);
                        if (model.isLock()) {
                            layoutDetail.setVisibility(View.VISIBLE);
                        }
                    } else {
                        vh.getConvertView().setSelected(false);
                        layoutDetail.setVisibility(View.GONE);
                    }
                    //If the transaction is closed, the list displays the value of "closed"
                    if (model.isClosed()) {
                        imgLock.setVisibility(View.GONE);
                        rateText.setVisibility(View.VISIBLE);
                        rateText.setText(getContext().getResources().getString(R.string.tv_close));
                        rateText.setTextColor(getContext().getResources().getColor(R.color.color_7B7C7D));
                        imgProduct.setAlpha(0.3f);
                        tvAssetValue.setTextColor(getContext().getResources().getColor(R.color.color_7B7C7D));
                        vh.getConvertView().setSelected(false);
                    }
                }

                @Override
                public void itemClick(Object obj, int position) {
                    if (obj instanceof ProductModel) {
                        ProductModel model = (ProductModel) obj;
                        if (model.isClosed()) {//If the transaction is closed, nothing will be done.
                            return;
                        }
                        clearProductStates();
                        model.setSelect(true);
                        mCurrentSelectModel = model;
                        if (recyclerView != null) {
                            searchViewFocus();
                        }
                        mProductListAdapter.notifyDataSetChanged();
                    }
                }
            };
            recyclerProduct.setAdapter(mProductListAdapter);
        } else {
            mProductListAdapter.notifyDataSetChanged();
        }
        // The shadow is recomputed on every scroll step.
        recyclerProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkRecyclerViewWindow();
            }
        });
    }

    /**
     * Any exception from building the catalog list is printed and swallowed.
     */
    private void showCatalog(List<CatalogEntity> catalogList) {
        try {
            handleListView(catalogList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag "1" means the catalog list is open, so the call closes it; any other tag, including the
     * initial null, opens it and redraws it.
     */
    private void showRecycleViewLogic() {
        if ("1".equals(recyclerView.getTag())) {
            searchViewFocus();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setTag("1");
            showCatalog(mCatalogList);
        }
    }

    /**
     * The empty message is shown only when the filtered list has no rows; the list is made
     * invisible rather than gone.
     */
    public void checkListView() {
        if (mProductList.size() == 0) {
            lltProductList.setVisibility(View.INVISIBLE);
            tvEmptyProductMsg.setVisibility(View.VISIBLE);
        } else {
            lltProductList.setVisibility(View.VISIBLE);
            tvEmptyProductMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_product_list_layout;
    }

    /**
     * Replaces all data and returns to the first group. Groups with a null or empty product list
     * are skipped, so POPULAR(3), STOCKS(0), CRYPTO(2) become catalogs [POPULAR, CRYPTO], with
     * CRYPTO at index 1. Every product in any group whose symbol equals selectedModel's symbol
     * gets its select flag set; existing flags are not cleared, and mCurrentSelectModel is not
     * changed. The catalog adapter was created in init, so it exists here.
     */
    public void refreshDatas(List<ProductAllModel> allProductList, ProductModel selectedModel) {
        mAllProduct.clear();
        mCatalogList.clear();
        currentPosition = 0;
        for (ProductAllModel model : allProductList) {
            List<ProductModel> productModels = model.getProductList();
            if (productModels == null || productModels.size() == 0) {
                continue;
            }
            for (int i = 0; i < productModels.size(); i++) {
                if (selectedModel != null
                        && !TextUtils.isEmpty(productModels.get(i).getSymbol())
                        && !TextUtils.isEmpty(selectedModel.getSymbol())
                        && productModels.get(i).getSymbol().equals(selectedModel.getSymbol())) {
                    productModels.get(i).setSelect(true);
                }
            }
            CatalogEntity entity = new CatalogEntity();
            entity.setName(model.getProductType());
            entity.setIconId(getIconId(model.getProductType()));
            mCatalogList.add(entity);
            mAllProduct.add(model);
        }
        mQuickAdapter.notifyDataSetChanged();
        if (mCatalogList.size() > 0) {
            initCurrentProduct(mCatalogList.get(currentPosition));
            getChildDatas();
        }
    }

    public void setProductSelectListener(ProductSelectListener productSelectListener) {
        this.productSelectListener = productSelectListener;
    }

    /**
     * Receives the chosen product, which is never locked, when OK is pressed.
     */
    public interface ProductSelectListener {
        void productSelect(ProductModel productModel);
    }
}
