/*
 * Holds a user's KYC state: flags for screening, payment and PAN proof, plus nested kycInfo and
 * kycPanInfo objects and userStatus. The top-level name, phone and PAN getters fall back to the
 * nested objects when their own field is empty, then keep that value. The two level checks report
 * missing data, and isShowTradeFloat combines level one with the prompt and payOrder flags.
 */
package com.nordelia.app.entity;

import android.text.TextUtils;

public class KycInfoBean extends BaseEntity{
    /** 是否经过风控 true false
     * */
    private boolean prompt;
    /** 风控名称 */
    private String fullName;
    /** 电话号码 */
    private String mobilePhone;
    /** 是否已缴费  true false  */
    private boolean payOrder;

    private KycInfoPanBean kycPanInfo;
    /** 风控PAN号名称 */
    private String panCard;
    /** 是否已经提交过PAN证明文件  true false  */
    private boolean enforcePanImg;


    private KycInfoChildBean kycInfo;

    private String userStatus;

    private boolean isRequestSuccess;
   public boolean isRequestSuccess() {
      return isRequestSuccess;
   }

   public void setRequestSuccess(boolean requestSuccess) {
      isRequestSuccess = requestSuccess;
   }

   /**
   * 是否展示交易浮动
   * */
   public boolean isShowTradeFloat(){
      // True only when prompt and payOrder are both true and level-one data is still missing.
      return isPrompt()&&isPayOrder()&&levelOneIsEmpty();
   }
   public boolean isPrompt() {
        return prompt;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }

    public boolean isPayOrder() {
        return payOrder;
    }

    public void setPayOrder(boolean payOrder) {
        this.payOrder = payOrder;
    }

    public boolean isEnforcePanImg() {
        return enforcePanImg;
    }

    public void setEnforcePanImg(boolean enforcePanImg) {
        this.enforcePanImg = enforcePanImg;
    }

    public String getFullName() {
        // Copies kycInfo's name into fullName while fullName is empty. Once filled, that value is
        // returned even if kycInfo changes later.
        if(kycInfo!=null&&TextUtils.isEmpty(fullName)) {
            fullName = kycInfo.getName();
        }
        return fullName;
    }

    public KycInfoChildBean getKycInfo() {
      // Never returns null: it creates and keeps an empty KycInfoChildBean, so after this call
      // levelOneIsEmpty no longer returns true through its null check.
      if(kycInfo==null){
         kycInfo=new KycInfoChildBean();
      }
        return kycInfo;
    }

   public KycInfoPanBean getKycPanInfo() {
      if(kycPanInfo==null){
         kycPanInfo=new KycInfoPanBean();
      }
      return kycPanInfo;
   }

   public String getMobilePhone() {
      if(kycInfo!=null&&TextUtils.isEmpty(mobilePhone)){
         mobilePhone=kycInfo.getMobile();
      }
        return mobilePhone;
    }



    public String getPanCard() {
      if(kycPanInfo!=null&&TextUtils.isEmpty(panCard)){
         panCard=kycPanInfo.getPanNum();
      }
        return panCard;
    }




    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }



    public void setPanCard(String panCard) {
        this.panCard = panCard;
    }



    public boolean levelOneIsEmpty() {
      if(kycInfo==null){
         return true;
      }
      // userStatus "1" needs only a name; any other status, including null, also needs
      // AadHeadNumber. Example: with the name set and AadHeadNumber empty, this gives false for
      // "1" and true for any other status.
      if("1".equals(userStatus)){
         return TextUtils.isEmpty(kycInfo.getName());
      }
        return (
                 TextUtils.isEmpty(kycInfo.getName())||
                 TextUtils.isEmpty(kycInfo.getAadHeadNumber()));
    }

   public boolean levelTwoIsEmpty(){
      // Goes through getPanCard, so an empty panCard falls back to kycPanInfo's PAN number before
      // the check.
      return (
              TextUtils.isEmpty(getPanCard()));
   }
}
