/*
 * Presenter for a product list screen. reqProductAll sends the product-list request over the
 * shared dataSource, and response later matches the reply to one of two request ids and hands the
 * result to the view. The two variants return different shapes: one reply already holds the
 * grouped list, while the other holds groups of product ids plus a flat product list, which
 * dealProductTotalListBean joins before delivery. Every response, whichever branch it takes, ends
 * by closing the view's loading indicator.
 */
package com.nordelia.app.activity.main.tab.deal;

import android.text.TextUtils;

import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.request.RequestProductAll;
import com.nordelia.app.entity.response.ProductTotalBean;
import com.nordelia.app.entity.response.ProductTotalListBean;
import com.nordelia.app.entity.response.ResponseProductAll;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListPresent extends LbwBasePresenter implements ProductListContract.Presenter {

    /**
     * Held as the narrower contract type so respProductAll and respProductAllFail can be called;
     * the same object is also passed to the base presenter.
     */
    public ProductListContract.View view;

    public ProductListPresent(ProductListContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqProductAll(String useType) {
        // Only the id-based variant is used for this entry point, so its replies come back through
        // the ProductTotalBean branch of response.
        requestBProductAll(useType);
    }

    // Resolves each group's product ids against the full product list
    public List<ProductAllModel> dealProductTotalListBean(ProductTotalListBean data) {
        List<ProductModel> productInfoAll = data.getProductInfoAll();
        List<ProductAllModel> productDatas = data.getProductData();
        // Indexing the flat list by product id gives constant-time lookups; if two products share
        // an id, the later one wins. Example: a flat list [P1, P2] and a group with ids [P2, P1]
        // give that group the list P2, P1, which follows the group's id order rather than the flat
        // list's order.
        Map<String,ProductModel> mapProduct = new HashMap<>();
        for (ProductModel model:productInfoAll){
            mapProduct.put(model.getProductId(),model);
        }
        for (int i=0;i<productDatas.size();i++){
            ProductAllModel itemBean = productDatas.get(i);
            List<String> productIds = itemBean.getProductIds();
            // Groups with a null or empty id list are left untouched, so their product list keeps
            // whatever value it already had.
            if (productIds==null||productIds.size()<=0){
                continue;
            }
            List<ProductModel> productList = new ArrayList<>();
            for (String itemId:productIds){
                // Blank ids are skipped, so a group with ids ["A", "", "B"] gets a list of two
                // products.
                if (TextUtils.isEmpty(itemId)){
                    continue;
                }
                ProductModel item = mapProduct.get(itemId);
                productList.add(item);
            }
            // The group objects are modified in place, and the same list instance taken from the
            // response is returned.
            itemBean.setProductList(productList);
        }
        return productDatas;
    }


    public void requestAProductAll(String useType) {
        // The request id is passed for both constructor arguments; response later compares the
        // same id with getRespId to route the reply.
        RequestProductAll param = new RequestProductAll(NetworkAPIConstant.getSocializeApi().productAllARequestId, NetworkAPIConstant.getSocializeApi().productAllARequestId);
        param.setUseType(useType);
        // useType is sent as both the use type and the request type.
        param.setReqType(useType);
        dataSource.sendRequest(param, ResponseProductAll.class);

    }

    public void requestBProductAll(String useType) {
        RequestProductAll param = new RequestProductAll(NetworkAPIConstant.getSocializeApi().productAllBRequestId, NetworkAPIConstant.getSocializeApi().productAllBRequestId);
        param.setUseType(useType);
        param.setReqType(useType);
        dataSource.sendRequest(param, ProductTotalBean.class);

    }

    @Override
    public void response(BaseResponse response) {
        String respCode = response.getRespCode();
        // Only respCode "0" counts as success; any other code goes to the failure branch.
        if ("0".equals(respCode)) {
            List<ProductAllModel> productData = null;
            if (NetworkAPIConstant.getSocializeApi().productAllARequestId.equals(response.getRespId())) {
                productData = ((ResponseProductAll) response).getData();
                view.respProductAll(productData);
            }else if (NetworkAPIConstant.getSocializeApi().productAllBRequestId.equals(response.getRespId())) {
                ProductTotalListBean data = ((ProductTotalBean) response).getData();
                productData =  dealProductTotalListBean(data);
                view.respProductAll(productData);
            }
        } else {
            // Failure is reported only for the two product-list ids; other replies reaching this
            // presenter only close the loading state.
            if (NetworkAPIConstant.getSocializeApi().productAllARequestId.equals(response.getRespId()) || NetworkAPIConstant.getSocializeApi().productAllBRequestId.equals(response.getRespId())) {
                view.respProductAllFail(response.getRespMessage());
            }
        }
        // Runs after both success and failure, and also for replies whose id matches neither
        // request.
        view.closeLoading();
    }
}
