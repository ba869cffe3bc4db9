/*
 * Keeps process-wide product state in one lazily created singleton. It holds the product groups
 * given by the caller, an explicitly chosen current product, and a default product saved as JSON
 * in user preferences. getCurrentProduct tries the chosen product first, then the first product of
 * the first group, then the saved default, then a built-in JSON default. Setting the group list
 * also copies each product's accuracy into the application cache, keyed by symbol.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductModelManager {

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile ProductModelManager mInstance;
    /**
     * Raw list whose elements readers cast to ProductAllModel; null until set or first read.
     */
    private List productAllList;
    /**
     * Explicitly chosen product; while it is null, getCurrentProduct derives one instead.
     */
    private ProductModel productModel;

    private ProductModelManager() {
    }

    /**
     * Records to Crashlytics, or logs a firebaseAppFail event if that call itself throws.
     */
    private void reportException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception fe) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads from both constructing one.
     */
    public static ProductModelManager getInstance() {
        if (mInstance == null) {
            synchronized (ProductModelManager.class) {
                if (mInstance == null) {
                    mInstance = new ProductModelManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Lazily creates an empty list so callers never receive null.
     */
    public List getProductAllList() {
        if (productAllList == null) {
            productAllList = new ArrayList();
        }
        return productAllList;
    }

    /**
     * Parses the saved default product, or the built-in JSON when nothing is saved, and zeroes its
     * profit. A parse failure deletes the saved entry, so the next call uses the built-in JSON,
     * and returns null. Either way an eur-usd event records the symbol or a null marker.
     */
    public ProductModel loadDefaultProduct() {
        ProductModel productModel1 = null;
        Map map = readDefaultProductPrefs();
        String key = (String) map.get("key");
        String value = (String) map.get("value");
        value = TextUtils.isEmpty(value) ? "{\n" +
                "        \"accuracy\": 6,\n" +
                "        \"amount\": 20,\n" +
                "        \"code\": \"fx_openusd\",\n" +
                "        \"currencyType\": \"rupee\",\n" +
                "        \"demoAmount\": 20,\n" +
                "        \"demoMax\": 5000,\n" +
                "        \"demoMin\": 20,\n" +
                "        \"differential\": 10,\n" +
                "        \"exchangeName\": \"SINA\",\n" +
                "        \"max\": 5000,\n" +
                "        \"maxNumber\": 8,\n" +
                "        \"min\": 20,\n" +
                "        \"name\": \"PEN/USD (OTC)\",\n" +
                "        \"oneClick\": \"1\",\n" +
                "        \"platformName\": \"SINA\",\n" +
                "        \"productId\": \"30016\",\n" +
                "        \"productType\": \"Currencies\",\n" +
                "        \"profit\": 0.82,\n" +
                "        \"settleType\": \"0\",\n" +
                "        \"showName\": \"PEN/USD (OTC)\",\n" +
                "        \"showSymbol\": \"fx_openusd\",\n" +
                "        \"symbol\": \"fx_openusd\",\n" +
                "        \"tradeTimeRespList\": [\n" +
                "            {\n" +
                "                \"timeUnit\": 5,\n" +
                "                \"timeUnitType\": \"s\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"timeUnit\": 10,\n" +
                "                \"timeUnitType\": \"s\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"timeUnit\": 15,\n" +
                "                \"timeUnitType\": \"s\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"timeUnit\": 1,\n" +
                "                \"timeUnitType\": \"m\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"timeUnit\": 3,\n" +
                "                \"timeUnitType\": \"m\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"timeUnit\": 5,\n" +
                "                \"timeUnitType\": \"m\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"unit\": \"1MIN\",\n" +
                "        \"useType\": \"1\"\n" +
                "    }" : value;
        try {
            productModel1 = GsonUtil.parseJson(value, ProductModel.class);
            if (productModel1 != null) {
                // Profit is reset to 0 on every loaded default, whatever value was stored.
                productModel1.setProfit(0d);
            }
        } catch (Exception e) {
            // key is the preference name from readDefaultProductPrefs, so the unparsable saved
            // value is removed.
            SPUtils.removeUserKey(key);
            reportException(e);
        }
        if (productModel1 != null) {
            BaseBuried.getInstance().uploadBuried("eur-usd", "main", BaseBuried.buiriedResponse, productModel1.getSymbol());
        } else {
            BaseBuried.getInstance().uploadBuried("eur-usd", "main", BaseBuried.buiriedResponse, "productBean is null");
        }
        return productModel1;
    }

    /**
     * A derived product is not stored in productModel, so each call without an explicit choice
     * resolves it again.
     */
    public ProductModel getCurrentProduct() {
        if (productModel != null) {
            return productModel;
        } else {
            ProductModel productModel1 = null;
            // Both size checks guard get(0); an empty first group goes straight to the default
            // even when later groups hold products.
            if (getProductAllList().size() > 0 && ((ProductAllModel) getProductAllList().get(0)).getProductList().size() > 0) {
                productModel1 = ((ProductAllModel) getProductAllList().get(0)).getProductList().get(0);
            }
            if (productModel1 == null) {
                productModel1 = loadDefaultProduct();
            }
            return productModel1;
        }
    }

    /**
     * Replaces the list and refreshes the accuracy cache; after a null argument, getProductAllList
     * creates a new empty list.
     */
    public void setProductAllList(List productAllList) {
        this.productAllList = productAllList;
        // 更新精度
        cacheAccuracies(productAllList);
    }

    public void setCurrentProduct(ProductModel productModel) {
        this.productModel = productModel;
    }

    /**
     * Returns the preference name under "key" and its stored JSON under "value", empty when unset,
     * so callers can delete the entry on failure.
     */
    public Map readDefaultProductPrefs() {
        Map map = new HashMap();
        String value = SPUtils.getUserString("AppDefaultProductDetailNewInfo", "");
        map.put("key", "AppDefaultProductDetailNewInfo");
        map.put("value", value);
        return map;
    }

    /**
     * Maps each product symbol to its accuracy in the application cache, and later duplicates
     * overwrite earlier ones. Nothing is written when the cache is null. Any exception, such as a
     * null list or a non-ProductAllModel element, is caught and a garbage collection is requested.
     */
    protected void cacheAccuracies(List products) {
        try {
            Map cmap = MyApplication.getInstance().getCache();
            if (cmap != null) {
                for (Object o : products) {
                    ProductAllModel productAllModel = (ProductAllModel) o;
                    for (ProductModel product : productAllModel.getProductList()) {
                        cmap.put(product.getSymbol(), product.getAccuracy());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
    }

    /**
     * Writes under the same preference name readDefaultProductPrefs reads, so loadDefaultProduct
     * returns this product next time.
     */
    public void saveDefaultProduct(ProductModel productModel) {
        SPUtils.putUserString("AppDefaultProductDetailNewInfo", GsonUtil.toJsonString(productModel));
    }

    /**
     * Unchecked cast of the same list instance, so every element must be a ProductAllModel.
     */
    public List<ProductAllModel> getProductAllModels() {
        return (List<ProductAllModel>) getProductAllList();
    }

    /**
     * Alias of setCurrentProduct.
     */
    public void setProductModel(ProductModel productModel) {
        setCurrentProduct(productModel);
    }

    /**
     * This and saveCurrentProduct both delegate to saveDefaultProduct.
     */
    public void saveProductModel(ProductModel productModel) {
        saveDefaultProduct(productModel);
    }

    public void saveCurrentProduct(ProductModel productModel) {
        saveDefaultProduct(productModel);
    }
}
