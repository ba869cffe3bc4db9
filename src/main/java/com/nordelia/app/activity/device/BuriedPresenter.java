/*
 * Sends behaviour events and exception reports to the server and routes the replies back. For
 * batch uploads of stored rows, a reply with code 0 carries row ids that are then deleted from the
 * local database on an io thread, after which the view hears success or failure. Single online
 * uploads report failure only through OnBuriedOnLineCallBack, which BaseBuried uses to fall back
 * to database storage. Requests go through the inherited dataSource, and the reply's respId
 * decides which branch of response handles it.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.activity.device.buriedDB.manage.DatabaseManage;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BuriedPresenter extends LbwBasePresenter implements BuriedContract.Presenter {
    /**
     * Null when built with the no-argument constructor; every view call is guarded by a null
     * check.
     */
    private BuriedContract.View view;

    /**
     * Used by BaseBuried, which relies on the failure callback instead of a view.
     */
    public BuriedPresenter() {

    }

    public BuriedPresenter(BuriedContract.View view) {
        super(view);
        this.view = view;
    }

    /**
     * 在子线程中删除已上传的数据库记录，并回调结果
     */
    public void deleteRowIdInThread(final RespBurieds respBurieds) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<Boolean> emitter) throws Exception {
                // Holds only the last delete's result: with rows a, b, c where a fails and c
                // succeeds, the result is true; null data or an empty list leaves it false.
                boolean isDeleteSuccess = false;
                if (respBurieds != null) {
                    List<String> datas = respBurieds.getData();
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            //第一步：删除数据表
                            String rowId = datas.get(i);
                            isDeleteSuccess = DatabaseManage.getInstance().delete(rowId);
                        }
                    }
                }
                emitter.onNext(isDeleteSuccess);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull Boolean aBoolean) {
                        if (view != null) {


                            // Any false result, including the empty-list case, is reported as
                            // deleteDBFail.
                            if (aBoolean)
                                view.uploadBuriedSuccess();
                             else
                                //第二步：数据库删除失败，返回失败
                                view.uploadBuriedFail("deleteDBFail");

                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        if (view != null) {
                            //第二步：数据库删除失败，返回失败
                            view.uploadBuriedFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onErrorResponse(Exception error, Object object) {
        if (view != null) {
            String errMsg = "";
            if (error != null) {
                errMsg = error.getMessage();
            }
            view.uploadBuriedFail(errMsg);
        }

        // Transport errors reach both the view and the online callback, whatever kind of request
        // failed.
        if (onBuriedOnLineCallBack != null) {
            onBuriedOnLineCallBack.uploadFailure();
        }
    }

    @Override
    public void response(BaseResponse resp) {
        // Code "0" means success; only the batch reply has follow-up work, deleting the uploaded
        // rows it lists.
        if (resp.getRespCode().equals("0")) {
            if (NetworkAPIConstant.buriedInfosUrl.equals(resp.getRespId())) {
                deleteRowIdInThread((RespBurieds) resp);
            }
        } else {
            // Failures split by respId: batch failures go to the view, single-event failures go to
            // the callback, and any other id is ignored.
            if (NetworkAPIConstant.buriedInfosUrl.equals(resp.getRespId())) {
                if (view != null)
                    view.uploadBuriedFail(resp.getRespMessage());
            } else if (NetworkAPIConstant.buriedInfoUrl.equals(resp.getRespId())) {
                if (onBuriedOnLineCallBack != null) {
                    onBuriedOnLineCallBack.uploadFailure();
                }
            }
        }
    }


    /**
     * 上传埋点数据
     */
    @Override
    public void uploadBuriedInfoList(String t) {
        // t must be a JSON array of event strings; the unchecked cast assumes its elements are
        // strings.
        List<String> buriedInfoList = (List<String>) GsonUtil.parseJson(t, List.class);
        BuriedInfos buriedInfos = new BuriedInfos(NetworkAPIConstant.buriedInfosUrl, NetworkAPIConstant.buriedInfosUrl);
        buriedInfos.setBuriedInfos(buriedInfoList);
        dataSource.sendRequest(buriedInfos, RespBurieds.class);
    }

    @Override
    public void uploadException(String exceptionType, String exceptionDetail) {
        // Uses the socialize API key as both ids, with RespBuried as the reply type.
        ExceptionInfo exceptionInfo = new ExceptionInfo(NetworkAPIConstant.getSocializeApi().apiKey, NetworkAPIConstant.getSocializeApi().apiKey);
        exceptionInfo.setExceptionType(exceptionType);
        exceptionInfo.setExceptionDetial(exceptionDetail);
        dataSource.sendRequest(exceptionInfo, RespBuried.class);
    }

    /**
     * 上传在线埋点数据
     */
    @Override
    public void uploadOnLineBuriedInfo(String buriedInfo) {
        BuriedInfo _buriedInfo = new BuriedInfo(NetworkAPIConstant.buriedInfoUrl, NetworkAPIConstant.buriedInfoUrl);
        _buriedInfo.setBuriedInfo(buriedInfo);
        // The buriedInfoUrl id makes response send a non-zero reply code to the failure callback.
        dataSource.sendRequest(_buriedInfo, RespBurieds.class);
    }

    /**
     * Set by the caller before the upload and read only when a single-event upload or transport
     * call fails.
     */
    private OnBuriedOnLineCallBack onBuriedOnLineCallBack;

    public interface OnBuriedOnLineCallBack {
        void uploadFailure();
    }

    public void setOnLineReqBuriedInfo(OnBuriedOnLineCallBack onBuriedOnLineCallBack) {
        this.onBuriedOnLineCallBack = onBuriedOnLineCallBack;
    }
}
