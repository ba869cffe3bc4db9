/*
 * A process-wide singleton that queues deal result items for a DialogDealDown, passes each
 * accepted item to the dialog, and feeds the dialog timeline updates. showDealResultDialog drops
 * any item whose non-empty position id is already queued, hands the rest to the dialog, and shows
 * it. The dialog's OK callback onOkClick pops the newest item and closes the dialog when the queue
 * empties. refreshDialogResultTimeLine records and draws a timeline only while the dialog is
 * showing. Unlike the variant that nulls its dialog on dismiss, this one keeps the hidden dialog
 * object and replaces it on the next show call.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;

import java.util.ArrayList;
import java.util.List;

public class DealDownDialogUtils implements DialogDealDown.OnDialogCallListener {

    /**
     * Created lazily by getInstance and never released.
     */
    private static DealDownDialogUtils dealDownDialogUtils;
    /**
     * The dismiss listener does not clear this field, so after a dismiss it holds a hidden dialog
     * until the next showDealResultDialog replaces it.
     */
    private DialogDealDown dialogDealDown;
    private List<CurrentTimeLine> dealResultLineTimeList;
    private List<DealResultBean> dealResultBeanList;

    private DealDownDialogUtils() {
    }

    /**
     * The outer check avoids locking once the instance exists, and the inner check keeps racing
     * threads from creating two instances.
     */
    public static DealDownDialogUtils getInstance() {

        if (dealDownDialogUtils == null) {
            synchronized (DealDownDialogUtils.class) {
                if (dealDownDialogUtils == null) {
                    dealDownDialogUtils = new DealDownDialogUtils();
                }
            }
        }

        return dealDownDialogUtils;
    }


    /**
     * A null context or a null item is ignored. The dialog is built from the context passed in
     * whenever it is hidden, and reused while it is open.
     */
    public void showDealResultDialog(Context context, DealResultBean dealResultItem, String resultState, boolean showBottom) {

        if (null == context || null == dealResultItem) {
            return;
        }
        //保存已添加的结果
        if (dealResultBeanList == null) {
            dealResultBeanList = new ArrayList<>();
        }

        //判断dialog是否已经实例化
        if (null == dialogDealDown || !dialogDealDown.isShowing()) {
            dialogDealDown = new DialogDealDown(context);
            // The queue is emptied with every new dialog, so ids from a closed dialog never block
            // new items.
            dealResultBeanList.clear();
        }
        if (dealResultBeanList.size() > 0) {
            // An empty or null id skips the match, so such items are always accepted. For example,
            // queued "7" plus a new "7" returns without touching the dialog.
            String resultPositionId = dealResultItem.getResultPositionId();

            for (DealResultBean dealResultBean : dealResultBeanList) {
                if (!TextUtils.isEmpty(resultPositionId) && resultPositionId.equals(dealResultBean.getResultPositionId())) {
                    //已添加过该持仓
                    return;
                }
            }

        }

        dealResultBeanList.add(dealResultItem);
        // Duplicates have already returned, so the dialog receives each position id at most once
        // per queue.
        dialogDealDown.setDealResultBean(dealResultItem, resultState, showBottom);

        dialogDealDown.setOnDialogCallListener(this);

        if (!dialogDealDown.isShowing()) {
            dialogDealDown.showDialog();
        }
        // However the dialog is closed, the queued results, the timelines and the dialog data are cleared.
        dialogDealDown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dealResultBeanList != null) {
                    dealResultBeanList.clear();
                }
                if (dealResultLineTimeList != null) {
                    dealResultLineTimeList.clear();
                }
                // The dialog object is kept here; showDealResultDialog sees it is not showing and
                // builds a new one.
                if (dialogDealDown != null) {
                    dialogDealDown.clearDatas();
                    dialogDealDown.cancel();
                }
            }
        });
    }


    /**
     * 绘制时间线
     */
    private void showResultTimeLine(CurrentTimeLine timeLine) {
        if (timeLine != null) {
            dialogDealDown.updateChartView(timeLine);
        }
    }

    /**
     * The search is by string equality between a timeline's position id and the item's id, for
     * example 42 against "42". It returns the first match, or null.
     */
    public CurrentTimeLine getCurrentTimeLine(DealResultBean dealResultBean) {
        if (dealResultBean == null) return null;
        for (CurrentTimeLine currentTimeLine : dealResultLineTimeList) {
            if (String.valueOf(currentTimeLine.getPositionId()).equals(dealResultBean.getResultPositionId())) {
                return currentTimeLine;
            }
        }
        return null;
    }


    /**
     * OK removes the view for the most recently queued item and then that item. When the last one
     * goes, the timelines and data are cleared and the dialog is cancelled, which runs the dismiss
     * listener.
     */
    @Override
    public void onOkClick() {

        if (dealResultBeanList.size() > 0) {
            String resultPositionId = dealResultBeanList.get(dealResultBeanList.size() - 1).getResultPositionId();
            dialogDealDown.removeView(resultPositionId);
            dealResultBeanList.remove(dealResultBeanList.size() - 1);
            if (dealResultBeanList.size() == 0) {
                if (dealResultLineTimeList != null) {
                    dealResultLineTimeList.clear();
                }
                dialogDealDown.clearDatas();
                dialogDealDown.cancel();
            } else {
                DealResultBean dealResultBean = dealResultBeanList.get(dealResultBeanList.size() - 1);

            }

        } else {
            // Nothing is queued, so the dialog is only closed.
            dialogDealDown.cancel();
        }


    }

    /**
     * Timelines arriving while the dialog is hidden are discarded. A null timeline is kept in the
     * list but not drawn.
     */
    public void refreshDialogResultTimeLine(CurrentTimeLine timeLine) {
        if (null == dealResultLineTimeList) {
            dealResultLineTimeList = new ArrayList<>();
        }

        if (dialogDealDown != null && dialogDealDown.isShowing()) {
            dealResultLineTimeList.add(timeLine);
            showResultTimeLine(timeLine);
        }
    }
}
