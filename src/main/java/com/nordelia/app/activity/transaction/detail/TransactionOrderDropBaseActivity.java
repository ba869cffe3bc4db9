/*
 * Base activity for drop order screens. It holds image and string resource tables plus helpers
 * that build rejection entries and sample payment text. getTicketErrorList pairs each errorDes
 * entry with the same index in otherErrorId, so otherErrorId must be at least as long as errorDes.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.R;
import com.nordelia.app.activity.transaction.TransactionsBaseActivity;
import com.nordelia.app.entity.TicketRejectedEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class TransactionOrderDropBaseActivity extends TransactionsBaseActivity {

    /**
     * Image resources at index i here belong with the description at index i of errorDes.
     */
    public static int[] otherErrorId = {R.mipmap.icon_other_s_error_1, R.mipmap.icon_other_s_error_2,
            R.mipmap.icon_other_s_error_3, R.mipmap.icon_other_s_error_4};
    public static int[] otherMaxErrorId = {R.mipmap.icon_other_error_1, R.mipmap.icon_other_error_2,
            R.mipmap.icon_other_error_3, R.mipmap.icon_other_error_4};
    protected int[] upiAppGuide = {R.mipmap.icon_upi_guide_1, R.mipmap.icon_upi_guide_2,
            R.mipmap.icon_upi_guide_3, R.mipmap.icon_upi_guide_4};
    public static int errorDes[] = {R.string.tv_bad_quality_by_photos, R.string.tv_being_mosaic
            , R.string.tv_shot_lack, R.string.tv_unrecognizable_img
    };

    /**
     * Always returns errorDes.length entries, four with the current table. Entry i takes
     * imgUrls.get(i) when the list has that index and an empty string otherwise. With two urls,
     * entries 0 and 1 get them and entries 2 and 3 get "". A null or empty list leaves every image
     * id empty, and urls past the fourth are ignored.
     */
    protected List<TicketRejectedEntity> getTicketErrorList(List<String> imgUrls) {
        List<TicketRejectedEntity> list = new ArrayList<>();

        if (imgUrls == null || imgUrls.size() == 0) {
            for (int i = 0; i < errorDes.length; i++) {
                TicketRejectedEntity entity = new TicketRejectedEntity();
                entity.setImgId("");
                entity.setContent(getAppSource().getString(errorDes[i]));
                entity.setDefaultImgId(otherErrorId[i]);
                list.add(entity);
            }
        } else {
            for (int i = 0; i < errorDes.length; i++) {
                TicketRejectedEntity entity = new TicketRejectedEntity();
                if (imgUrls.size() <= i)
                    entity.setImgId("");
                else
                    entity.setImgId(imgUrls.get(i));
                entity.setContent(getAppSource().getString(errorDes[i]));
                entity.setDefaultImgId(otherErrorId[i]);
                list.add(entity);
            }
        }


        return list;
    }


    /**
     * 全额汇款生成－－－－－－
     */
    protected String showDemoFullPaymentDesContent(String txt) {
        // txt is inserted with String.format, so this resource must hold a placeholder that
        // accepts a string argument.
        String demoDes = getAppSource().getString(R.string.tv_sample_des_full_payment);
        return String.format(demoDes, txt);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
