/*
 * Builds the binding object for an inflated layout in the androidx data binding library. A layout
 * id is first turned into a dense code from 1 to 133 through layoutIdToCode. That code picks one
 * of three range methods, and a switch there compares the root view's tag string to choose which
 * binding class to construct. An unknown layout id gives null, but a known id with a wrong tag
 * throws IllegalArgumentException, so the two outcomes stay distinct. Two nested holder classes
 * hold the reverse lookups, from tag to layout id and from id to name, and their tables fill on
 * first use. All tables are static and are filled once in static initializers; nothing in this
 * class writes to them afterwards.
 */
package com.nordelia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.databinding.ActTestBindingImpl;
import com.nordelia.app.databinding.ActVideoLessonsBindingImpl;
import com.nordelia.app.databinding.ActivityAboutLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityAccountBindingImpl;
import com.nordelia.app.databinding.ActivityBankTransferLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityChangeAccountSuccessLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityChangeWithdrawAccountLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityChargeBindingImpl;
import com.nordelia.app.databinding.ActivityCheckEmailCodeBindingImpl;
import com.nordelia.app.databinding.ActivityDealFullListLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityDepositBrzBindingImpl;
import com.nordelia.app.databinding.ActivityDepositLeverLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityDepositOrderDropCommitBindingImpl;
import com.nordelia.app.databinding.ActivityDepositOrderDropProcessBindingImpl;
import com.nordelia.app.databinding.ActivityDepositPixactivityBindingImpl;
import com.nordelia.app.databinding.ActivityDepositThirdLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityDepositUpiCompleteBindingImpl;
import com.nordelia.app.databinding.ActivityDepositUpiQrPaymentBindingImpl;
import com.nordelia.app.databinding.ActivityDropListBindingImpl;
import com.nordelia.app.databinding.ActivityFaqLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityFbBindEamilLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityFbBindEamilSetPswLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityFeedBackBindingImpl;
import com.nordelia.app.databinding.ActivityFullImageLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityGuideInfoLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityGuideInfoLayoutNBindingImpl;
import com.nordelia.app.databinding.ActivityHelpFullLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityInputEmailBindingImpl;
import com.nordelia.app.databinding.ActivityKycBasicInfoBindingImpl;
import com.nordelia.app.databinding.ActivityKycChangeAdhNumberBindingImpl;
import com.nordelia.app.databinding.ActivityKycChangeFullNameBindingImpl;
import com.nordelia.app.databinding.ActivityKycPanCardBindingImpl;
import com.nordelia.app.databinding.ActivityKycPanCardEditBindingImpl;
import com.nordelia.app.databinding.ActivityKycStepFirstBindingImpl;
import com.nordelia.app.databinding.ActivityKycStepSecondBindingImpl;
import com.nordelia.app.databinding.ActivityKycVerificationLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityLayoutLoginBindingImpl;
import com.nordelia.app.databinding.ActivityLayoutLoginFacebookBindingImpl;
import com.nordelia.app.databinding.ActivityLayoutRegisterBindingImpl;
import com.nordelia.app.databinding.ActivityLayoutTransactionDetailBindingImpl;
import com.nordelia.app.databinding.ActivityLayoutUserLeverBindingImpl;
import com.nordelia.app.databinding.ActivityLiveChatBindingImpl;
import com.nordelia.app.databinding.ActivityMainNewLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityMainNewLayoutBindingLandImpl;
import com.nordelia.app.databinding.ActivityMeFullActivityBindingImpl;
import com.nordelia.app.databinding.ActivityNewsFeedLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityNewsFullLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityNewsLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityNotificationsBindingImpl;
import com.nordelia.app.databinding.ActivityOtpChangeEmailBindingImpl;
import com.nordelia.app.databinding.ActivityOtpChangePhoneBindingImpl;
import com.nordelia.app.databinding.ActivityOtpCodeBindingImpl;
import com.nordelia.app.databinding.ActivityProfileBrazilSetLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityProfileBrazilSetNewLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityProfileSettingLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityRechargeAgencyLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityRecoveryPasswordBindingImpl;
import com.nordelia.app.databinding.ActivityRegionLanguageLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityServerLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityTransactionsBrzDetailsBindingImpl;
import com.nordelia.app.databinding.ActivityTransactionsNewDetailsBindingImpl;
import com.nordelia.app.databinding.ActivityUploadNewEmailLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityUploadNewEmailSureLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityUserAddPhoneNumberBindingImpl;
import com.nordelia.app.databinding.ActivityUserChangePhoneNumberBindingImpl;
import com.nordelia.app.databinding.ActivityUserInfoBindingImpl;
import com.nordelia.app.databinding.ActivityUserSettingBindingImpl;
import com.nordelia.app.databinding.ActivityWebPlayerLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityWebviewBindingBindingImpl;
import com.nordelia.app.databinding.ActivityWelcomeLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityWithDrawTypeLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityWithdrawBaseBindingImpl;
import com.nordelia.app.databinding.ActivityWithdrawChannelListBindingImpl;
import com.nordelia.app.databinding.ActivityWithdrawEditIfscBindingImpl;
import com.nordelia.app.databinding.ActivityWithdrawProcessLayoutBindingImpl;
import com.nordelia.app.databinding.ActivityWithdrawSelectReceiverBankBindingImpl;
import com.nordelia.app.databinding.AdapterVideoLessonsItemBindingImpl;
import com.nordelia.app.databinding.DepositCompleteUtrViewBindingImpl;
import com.nordelia.app.databinding.DialogDepositChannelChangeBindingImpl;
import com.nordelia.app.databinding.DialogKycChoosePhotoBindingImpl;
import com.nordelia.app.databinding.DialogOtpPhoneLinkedBindingImpl;
import com.nordelia.app.databinding.DialogQrCodeSaveLayoutBindingImpl;
import com.nordelia.app.databinding.DialogQrCodeSaveVersion2LayoutBindingImpl;
import com.nordelia.app.databinding.DialogRegisterLimitBindingImpl;
import com.nordelia.app.databinding.DialogSearchIfscCodeBindingImpl;
import com.nordelia.app.databinding.DialogUpiCompleteLayoutBindingImpl;
import com.nordelia.app.databinding.DialogVersionUpdateBindingImpl;
import com.nordelia.app.databinding.DialogWithdrawConfirmBindingImpl;
import com.nordelia.app.databinding.DialogWithdrawEditBindingImpl;
import com.nordelia.app.databinding.DialogWithdrawInfoBindingImpl;
import com.nordelia.app.databinding.DialogWithdrawLimitBindingImpl;
import com.nordelia.app.databinding.FillDepositInfoLayoutBindingImpl;
import com.nordelia.app.databinding.FragmentChargeDepositBindingImpl;
import com.nordelia.app.databinding.FragmentEmptyBindingImpl;
import com.nordelia.app.databinding.FragmentTabDealTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabHelpBindingImpl;
import com.nordelia.app.databinding.FragmentTabHelpNBindingImpl;
import com.nordelia.app.databinding.FragmentTabHelpNBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabHistoryBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNSubTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNSubTabBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistoryNTabBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabHistorySubTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistorySubTabBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabHistorySubTabNBindingImpl;
import com.nordelia.app.databinding.FragmentTabHistoryTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabMyBindingImpl;
import com.nordelia.app.databinding.FragmentTabMyNBindingImpl;
import com.nordelia.app.databinding.FragmentTabMyNBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabNewsLayoutBindingImpl;
import com.nordelia.app.databinding.FragmentTabNewsLayoutNBindingImpl;
import com.nordelia.app.databinding.FragmentTabNewsLayoutNBindingLandImpl;
import com.nordelia.app.databinding.FragmentTabOneBindingImpl;
import com.nordelia.app.databinding.FragmentTabTransactionBindingImpl;
import com.nordelia.app.databinding.FragmentTabTransactionBrTabBindingImpl;
import com.nordelia.app.databinding.FragmentTabTransactionTabBindingImpl;
import com.nordelia.app.databinding.FragmentWithDrawBankLayoutBindingImpl;
import com.nordelia.app.databinding.FragmentWithdrawBrazilCtyLayoutBindingImpl;
import com.nordelia.app.databinding.LayoutBonusDetailBindingImpl;
import com.nordelia.app.databinding.LayoutCustomEditInputViewBindingImpl;
import com.nordelia.app.databinding.LayoutCustomLoadingBtnViewBindingImpl;
import com.nordelia.app.databinding.LayoutFeedBackHeadViewBindingImpl;
import com.nordelia.app.databinding.LayoutIfscEditInputViewBindingImpl;
import com.nordelia.app.databinding.LayoutLeverItemPageBindingImpl;
import com.nordelia.app.databinding.LayoutTopTitleBindingImpl;
import com.nordelia.app.databinding.LayoutTopTitleNewBindingImpl;
import com.nordelia.app.databinding.LayoutWithdrawInfoViewBindingImpl;
import com.nordelia.app.databinding.LyTitleBar2BindingImpl;
import com.nordelia.app.databinding.LyTitleBar3BindingImpl;
import com.nordelia.app.databinding.LyTitleBarBindingImpl;
import com.nordelia.app.databinding.LyTitleBarWhiteBindingImpl;
import com.nordelia.app.databinding.LyTitleLightBar2BindingImpl;
import com.nordelia.app.databinding.ViewContactCustomerLayoutBindingImpl;
import com.nordelia.app.databinding.ViewPixVedioErrorBindingImpl;
import com.nordelia.app.databinding.ViewTransferSuccessLayoutBindingImpl;
import com.nordelia.app.databinding.ViewUpiQrLoadingBindingImpl;
import com.nordelia.app.databinding.WithDrawBrazilBankViewBindingImpl;
import com.nordelia.app.databinding.WithDrawBrazilPixViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance answers the same way from the static tables.
 * The three createBindingsPart methods share one contract: given a code from their own range and a
 * non-null tag, each one constructs a binding, throws for a wrong tag, or returns null for a code
 * outside its range.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * Handles codes 1 through 50, the group getDataBinder chooses when (code - 1) / 50 equals 0.
   * Each case names one layout. The tag is compared by calling String.equals on the literal, so a
   * tag that is not a String, or a String with any other text, fails the test and reaches the
   * throw instead of returning null.
   */
  private final ViewDataBinding createBindingsPart1(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch value is the dense code from layoutIdToCode, not the layout id itself. A raw
    // layout id passed here unconverted would land on an unrelated case or on none and return
    // null.
    switch(localizedLayoutId) {
      // Code 1 is the lowest code in use; 0 never arrives because getDataBinder treats 0 as an
      // unknown layout id. Trace: a layout id stored with code 1 reaches getDataBinder, (1 - 1) /
      // 50 = 0 selects this method, and the view's tag must then be exactly "layout/act_test_0"
      // for ActTestBindingImpl to be built.
      case 1: {
        // Because equals is called on the string literal rather than on tag, the comparison itself
        // cannot throw for a null tag; a null would just fail the test and reach the throw below.
        // getDataBinder already rejects null tags before it dispatches here.
        if ("layout/act_test_0".equals(tag)) {
          return new ActTestBindingImpl(bindingComponent, view);
        }
        // A wrong tag for a known code becomes an exception rather than null, so it cannot be
        // confused with the null that getDataBinder returns for a layout id it does not know. The
        // received tag is appended by string concatenation, so a non-String tag shows up through
        // its toString.
        throw new IllegalArgumentException("The tag for act_test is invalid. Received: " + tag);
      }
      // Every case body ends in a return or a throw, so control never falls through to the next
      // case. A view tagged "layout/act_test_0" that arrives with code 2 throws in this case
      // instead of reaching case 1.
      case 2: {
        if ("layout/act_video_lessons_0".equals(tag)) {
          return new ActVideoLessonsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_video_lessons is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_about_layout_0".equals(tag)) {
          return new ActivityAboutLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_layout is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_bank_transfer_layout_0".equals(tag)) {
          return new ActivityBankTransferLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_transfer_layout is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_change_account_success_layout_0".equals(tag)) {
          return new ActivityChangeAccountSuccessLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_account_success_layout is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_change_withdraw_account_layout_0".equals(tag)) {
          return new ActivityChangeWithdrawAccountLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_withdraw_account_layout is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_charge_0".equals(tag)) {
          return new ActivityChargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
      }
      // The comparison covers the whole tag string, including the trailing "_0" after the layout
      // name. A tag of "layout/activity_check_email_code" without that suffix fails the test and
      // throws.
      case 9: {
        if ("layout/activity_check_email_code_0".equals(tag)) {
          return new ActivityCheckEmailCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_email_code is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_deal_full_list_layout_0".equals(tag)) {
          return new ActivityDealFullListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deal_full_list_layout is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_deposit_brz_0".equals(tag)) {
          return new ActivityDepositBrzBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_brz is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_deposit_lever_layout_0".equals(tag)) {
          return new ActivityDepositLeverLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_lever_layout is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_deposit_order_drop_commit_0".equals(tag)) {
          return new ActivityDepositOrderDropCommitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_order_drop_commit is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_deposit_order_drop_process_0".equals(tag)) {
          return new ActivityDepositOrderDropProcessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_order_drop_process is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_deposit_pixactivity_0".equals(tag)) {
          return new ActivityDepositPixactivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_pixactivity is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_deposit_third_layout_0".equals(tag)) {
          return new ActivityDepositThirdLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_third_layout is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_deposit_upi_complete_0".equals(tag)) {
          return new ActivityDepositUpiCompleteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_upi_complete is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_deposit_upi_qr_payment_0".equals(tag)) {
          return new ActivityDepositUpiQrPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit_upi_qr_payment is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_drop_list_0".equals(tag)) {
          return new ActivityDropListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_drop_list is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_faq_layout_0".equals(tag)) {
          return new ActivityFaqLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_layout is invalid. Received: " + tag);
      }
      // Codes 21 and 22 share a long name prefix but are separate layouts with separate tags.
      // Names are used exactly as spelled, so a tag must repeat the layout name character for
      // character, including "eamil", to match.
      case 21: {
        if ("layout/activity_fb_bind_eamil_layout_0".equals(tag)) {
          return new ActivityFbBindEamilLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fb_bind_eamil_layout is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_fb_bind_eamil_set_psw_layout_0".equals(tag)) {
          return new ActivityFbBindEamilSetPswLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fb_bind_eamil_set_psw_layout is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_full_image_layout_0".equals(tag)) {
          return new ActivityFullImageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_image_layout is invalid. Received: " + tag);
      }
      // Codes 25 and 26 are two separate layouts, activity_guide_info_layout and
      // activity_guide_info_layout_n, each with one tag and one binding class. The trailing _n is
      // part of the layout name; it is not an orientation variant like the "layout-land/" tags
      // accepted for code 43.
      case 25: {
        if ("layout/activity_guide_info_layout_0".equals(tag)) {
          return new ActivityGuideInfoLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_info_layout is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_guide_info_layout_n_0".equals(tag)) {
          return new ActivityGuideInfoLayoutNBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_info_layout_n is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_help_full_layout_0".equals(tag)) {
          return new ActivityHelpFullLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_full_layout is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_input_email_0".equals(tag)) {
          return new ActivityInputEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_email is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_kyc_basic_info_0".equals(tag)) {
          return new ActivityKycBasicInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_basic_info is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_kyc_change_adh_number_0".equals(tag)) {
          return new ActivityKycChangeAdhNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_change_adh_number is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_kyc_change_full_name_0".equals(tag)) {
          return new ActivityKycChangeFullNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_change_full_name is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_kyc_pan_card_0".equals(tag)) {
          return new ActivityKycPanCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_pan_card is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_kyc_pan_card_edit_0".equals(tag)) {
          return new ActivityKycPanCardEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_pan_card_edit is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_kyc_step_first_0".equals(tag)) {
          return new ActivityKycStepFirstBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_step_first is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_kyc_step_second_0".equals(tag)) {
          return new ActivityKycStepSecondBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_step_second is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_kyc_verification_layout_0".equals(tag)) {
          return new ActivityKycVerificationLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_verification_layout is invalid. Received: " + tag);
      }
      // Codes 37 to 39 are neighbouring layouts whose tags differ only after
      // "layout/activity_layout_". The case is chosen from the layout id, not the tag, so a view
      // tagged for code 38 but passed with code 37's layout id throws here.
      case 37: {
        if ("layout/activity_layout_login_0".equals(tag)) {
          return new ActivityLayoutLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_login is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_layout_login_facebook_0".equals(tag)) {
          return new ActivityLayoutLoginFacebookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_login_facebook is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_layout_register_0".equals(tag)) {
          return new ActivityLayoutRegisterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_register is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_layout_transaction_detail_0".equals(tag)) {
          return new ActivityLayoutTransactionDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_transaction_detail is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_layout_user_lever_0".equals(tag)) {
          return new ActivityLayoutUserLeverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_user_lever is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_live_chat_0".equals(tag)) {
          return new ActivityLiveChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_chat is invalid. Received: " + tag);
      }
      // Code 43 is the first layout with two tag variants: a landscape tag under "layout-land/"
      // and a portrait tag under "layout/". Both share one layout id and one code, so the tag
      // alone decides the class; for example "layout-land/activity_main_new_layout_0" yields
      // ActivityMainNewLayoutBindingLandImpl.
      case 43: {
        if ("layout-land/activity_main_new_layout_0".equals(tag)) {
          return new ActivityMainNewLayoutBindingLandImpl(bindingComponent, view);
        }
        // This is reached only when the landscape comparison failed. The two literals differ, so
        // at most one branch can match, and the order of the two checks does not change which
        // binding is built.
        if ("layout/activity_main_new_layout_0".equals(tag)) {
          return new ActivityMainNewLayoutBindingImpl(bindingComponent, view);
        }
        // The message names only the base layout, so it reads the same whichever orientation
        // variant was expected.
        throw new IllegalArgumentException("The tag for activity_main_new_layout is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_me_full_activity_0".equals(tag)) {
          return new ActivityMeFullActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_full_activity is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_news_feed_layout_0".equals(tag)) {
          return new ActivityNewsFeedLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_feed_layout is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_news_full_layout_0".equals(tag)) {
          return new ActivityNewsFullLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_full_layout is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_news_layout_0".equals(tag)) {
          return new ActivityNewsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_layout is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_otp_change_email_0".equals(tag)) {
          return new ActivityOtpChangeEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_change_email is invalid. Received: " + tag);
      }
      // Code 50 is the last in this group: (50 - 1) / 50 = 0, while code 51 gives (51 - 1) / 50 =
      // 1 and goes to createBindingsPart2. Renumbering a layout across this boundary means moving
      // its case to the other method as well.
      case 50: {
        if ("layout/activity_otp_change_phone_0".equals(tag)) {
          return new ActivityOtpChangePhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_change_phone is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 1 to 50, which getDataBinder's group arithmetic never sends
    // to this method.
    return null;
  }

  /**
   * Covers codes 51 through 100, chosen when (code - 1) / 50 equals 1; for example code 96 gives
   * 95 / 50 = 1. It keeps the same tag-checking contract as the first group and returns null only
   * for a code outside its own range.
   */
  private final ViewDataBinding createBindingsPart2(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51 opens this group because integer division truncates: 50 / 50 is exactly 1. The
      // same division gives 0 for code 50, which therefore stays in createBindingsPart1.
      case 51: {
        if ("layout/activity_otp_code_0".equals(tag)) {
          return new ActivityOtpCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_code is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_profile_brazil_set_layout_0".equals(tag)) {
          return new ActivityProfileBrazilSetLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_brazil_set_layout is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_profile_brazil_set_new_layout_0".equals(tag)) {
          return new ActivityProfileBrazilSetNewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_brazil_set_new_layout is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_profile_setting_layout_0".equals(tag)) {
          return new ActivityProfileSettingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_setting_layout is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_recharge_agency_layout_0".equals(tag)) {
          return new ActivityRechargeAgencyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_agency_layout is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_recovery_password_0".equals(tag)) {
          return new ActivityRecoveryPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recovery_password is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/activity_region_language_layout_0".equals(tag)) {
          return new ActivityRegionLanguageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_region_language_layout is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/activity_server_layout_0".equals(tag)) {
          return new ActivityServerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_layout is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_transactions_brz_details_0".equals(tag)) {
          return new ActivityTransactionsBrzDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transactions_brz_details is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_transactions_new_details_0".equals(tag)) {
          return new ActivityTransactionsNewDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transactions_new_details is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_upload_new_email_layout_0".equals(tag)) {
          return new ActivityUploadNewEmailLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_new_email_layout is invalid. Received: " + tag);
      }
      // Code 62's layout name extends code 61's name. Since equals needs the full string,
      // "layout/activity_upload_new_email_layout_0" can never satisfy this case, nor can this
      // case's tag satisfy case 61.
      case 62: {
        if ("layout/activity_upload_new_email_sure_layout_0".equals(tag)) {
          return new ActivityUploadNewEmailSureLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_new_email_sure_layout is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_user_add_phone_number_0".equals(tag)) {
          return new ActivityUserAddPhoneNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_add_phone_number is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/activity_user_change_phone_number_0".equals(tag)) {
          return new ActivityUserChangePhoneNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_change_phone_number is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_user_setting_0".equals(tag)) {
          return new ActivityUserSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_setting is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_web_player_layout_0".equals(tag)) {
          return new ActivityWebPlayerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_player_layout is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_webview_binding_0".equals(tag)) {
          return new ActivityWebviewBindingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_binding is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_welcome_layout_0".equals(tag)) {
          return new ActivityWelcomeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_layout is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/activity_with_draw_type_layout_0".equals(tag)) {
          return new ActivityWithDrawTypeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_draw_type_layout is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_withdraw_base_0".equals(tag)) {
          return new ActivityWithdrawBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_base is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_withdraw_channel_list_0".equals(tag)) {
          return new ActivityWithdrawChannelListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_channel_list is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_withdraw_edit_ifsc_0".equals(tag)) {
          return new ActivityWithdrawEditIfscBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_edit_ifsc is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_withdraw_process_layout_0".equals(tag)) {
          return new ActivityWithdrawProcessLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_process_layout is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_withdraw_select_receiver_bank_0".equals(tag)) {
          return new ActivityWithdrawSelectReceiverBankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_select_receiver_bank is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/adapter_video_lessons_item_0".equals(tag)) {
          return new AdapterVideoLessonsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video_lessons_item is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/deposit_complete_utr_view_0".equals(tag)) {
          return new DepositCompleteUtrViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for deposit_complete_utr_view is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/dialog_deposit_channel_change_0".equals(tag)) {
          return new DialogDepositChannelChangeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_deposit_channel_change is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/dialog_kyc_choose_photo_0".equals(tag)) {
          return new DialogKycChoosePhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kyc_choose_photo is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/dialog_otp_phone_linked_0".equals(tag)) {
          return new DialogOtpPhoneLinkedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_otp_phone_linked is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/dialog_qr_code_save_layout_0".equals(tag)) {
          return new DialogQrCodeSaveLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qr_code_save_layout is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/dialog_qr_code_save_version_2_layout_0".equals(tag)) {
          return new DialogQrCodeSaveVersion2LayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qr_code_save_version_2_layout is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/dialog_register_limit_0".equals(tag)) {
          return new DialogRegisterLimitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_register_limit is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/dialog_search_ifsc_code_0".equals(tag)) {
          return new DialogSearchIfscCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_ifsc_code is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/dialog_upi_complete_layout_0".equals(tag)) {
          return new DialogUpiCompleteLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upi_complete_layout is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/dialog_version_update_0".equals(tag)) {
          return new DialogVersionUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/dialog_withdraw_confirm_0".equals(tag)) {
          return new DialogWithdrawConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_confirm is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/dialog_withdraw_edit_0".equals(tag)) {
          return new DialogWithdrawEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_edit is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/dialog_withdraw_info_0".equals(tag)) {
          return new DialogWithdrawInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_info is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/dialog_withdraw_limit_0".equals(tag)) {
          return new DialogWithdrawLimitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_limit is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fill_deposit_info_layout_0".equals(tag)) {
          return new FillDepositInfoLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fill_deposit_info_layout is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_charge_deposit_0".equals(tag)) {
          return new FragmentChargeDepositBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charge_deposit is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_empty_0".equals(tag)) {
          return new FragmentEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fragment_tab_deal_tab_0".equals(tag)) {
          return new FragmentTabDealTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_deal_tab is invalid. Received: " + tag);
      }
      // fragment_tab_help at code 95 has only a portrait tag, while the next code, 96 for
      // fragment_tab_help_n, accepts both a portrait and a landscape tag. A
      // "layout-land/fragment_tab_help_0" tag arriving here would throw.
      case 95: {
        if ("layout/fragment_tab_help_0".equals(tag)) {
          return new FragmentTabHelpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_help is invalid. Received: " + tag);
      }
      // Here the portrait tag is tested before the landscape tag, the reverse of code 43. The tags
      // are distinct strings, so the order has no effect on the result.
      case 96: {
        if ("layout/fragment_tab_help_n_0".equals(tag)) {
          return new FragmentTabHelpNBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_tab_help_n_0".equals(tag)) {
          return new FragmentTabHelpNBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_help_n is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_tab_history_0".equals(tag)) {
          return new FragmentTabHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history is invalid. Received: " + tag);
      }
      // Two variants. "layout/fragment_tab_history_n_0" yields FragmentTabHistoryNBindingImpl,
      // "layout-land/fragment_tab_history_n_0" yields FragmentTabHistoryNBindingLandImpl, and any
      // third value throws.
      case 98: {
        if ("layout/fragment_tab_history_n_0".equals(tag)) {
          return new FragmentTabHistoryNBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_tab_history_n_0".equals(tag)) {
          return new FragmentTabHistoryNBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_n is invalid. Received: " + tag);
      }
      // Each branch pairs one tag literal with one binding class, and the class is chosen only
      // from the tag text. Swapping the two return statements would pair each orientation's tag
      // with the other orientation's class.
      case 99: {
        if ("layout-land/fragment_tab_history_n_sub_tab_0".equals(tag)) {
          return new FragmentTabHistoryNSubTabBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_tab_history_n_sub_tab_0".equals(tag)) {
          return new FragmentTabHistoryNSubTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_n_sub_tab is invalid. Received: " + tag);
      }
      // Code 100 is the last of this group: (100 - 1) / 50 = 1, while 101 gives 100 / 50 = 2 and
      // goes to createBindingsPart3.
      case 100: {
        if ("layout-land/fragment_tab_history_n_tab_0".equals(tag)) {
          return new FragmentTabHistoryNTabBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_tab_history_n_tab_0".equals(tag)) {
          return new FragmentTabHistoryNTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_n_tab is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 51 to 100; getDataBinder routes only that range here.
    return null;
  }

  /**
   * Covers codes 101 through 133, chosen when (code - 1) / 50 equals 2; code 133 gives 132 / 50 =
   * 2. This group is not full, so a code from 134 to 150 would still be routed here, match no case
   * and return null.
   */
  private final ViewDataBinding createBindingsPart3(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first code of the third group and another two-variant layout, with the
      // portrait tag tested first.
      case 101: {
        if ("layout/fragment_tab_history_sub_tab_0".equals(tag)) {
          return new FragmentTabHistorySubTabBindingImpl(bindingComponent, view);
        }
        if ("layout-land/fragment_tab_history_sub_tab_0".equals(tag)) {
          return new FragmentTabHistorySubTabBindingLandImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_sub_tab is invalid. Received: " + tag);
      }
      // This layout's name differs from code 99's only in word order. Tags are compared as whole
      // strings, so "layout/fragment_tab_history_n_sub_tab_0" arriving with code 102 throws rather
      // than building either binding.
      case 102: {
        if ("layout/fragment_tab_history_sub_tab_n_0".equals(tag)) {
          return new FragmentTabHistorySubTabNBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_sub_tab_n is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_tab_history_tab_0".equals(tag)) {
          return new FragmentTabHistoryTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_history_tab is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_tab_my_0".equals(tag)) {
          return new FragmentTabMyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my is invalid. Received: " + tag);
      }
      // fragment_tab_my at 104 has a single tag, while this _n layout accepts two, with the
      // landscape tag tested first. For example, tag "layout/fragment_tab_my_n_0" fails the first
      // test and builds FragmentTabMyNBindingImpl on the second.
      case 105: {
        if ("layout-land/fragment_tab_my_n_0".equals(tag)) {
          return new FragmentTabMyNBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_tab_my_n_0".equals(tag)) {
          return new FragmentTabMyNBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my_n is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_tab_news_layout_0".equals(tag)) {
          return new FragmentTabNewsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_news_layout is invalid. Received: " + tag);
      }
      // This follows the same two-variant pattern as code 105. A tag for fragment_tab_news_layout
      // (code 106) throws here even though the names share a prefix, because the literals are
      // compared whole.
      case 107: {
        if ("layout-land/fragment_tab_news_layout_n_0".equals(tag)) {
          return new FragmentTabNewsLayoutNBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_tab_news_layout_n_0".equals(tag)) {
          return new FragmentTabNewsLayoutNBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_news_layout_n is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_tab_one_0".equals(tag)) {
          return new FragmentTabOneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_one is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_tab_transaction_0".equals(tag)) {
          return new FragmentTabTransactionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_transaction is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_tab_transaction_br_tab_0".equals(tag)) {
          return new FragmentTabTransactionBrTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_transaction_br_tab is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_tab_transaction_tab_0".equals(tag)) {
          return new FragmentTabTransactionTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_transaction_tab is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_with_draw_bank_layout_0".equals(tag)) {
          return new FragmentWithDrawBankLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_with_draw_bank_layout is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_withdraw_brazil_cty_layout_0".equals(tag)) {
          return new FragmentWithdrawBrazilCtyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_brazil_cty_layout is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/layout_bonus_detail_0".equals(tag)) {
          return new LayoutBonusDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bonus_detail is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/layout_custom_edit_input_view_0".equals(tag)) {
          return new LayoutCustomEditInputViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_edit_input_view is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/layout_custom_loading_btn_view_0".equals(tag)) {
          return new LayoutCustomLoadingBtnViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_loading_btn_view is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/layout_feed_back_head_view_0".equals(tag)) {
          return new LayoutFeedBackHeadViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_back_head_view is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/layout_ifsc_edit_input_view_0".equals(tag)) {
          return new LayoutIfscEditInputViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ifsc_edit_input_view is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/layout_lever_item_page_0".equals(tag)) {
          return new LayoutLeverItemPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lever_item_page is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/layout_top_title_0".equals(tag)) {
          return new LayoutTopTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_title is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/layout_top_title_new_0".equals(tag)) {
          return new LayoutTopTitleNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_top_title_new is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/layout_withdraw_info_view_0".equals(tag)) {
          return new LayoutWithdrawInfoViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_info_view is invalid. Received: " + tag);
      }
      // Codes 123 to 127 are a run of title-bar layouts whose case labels must equal their codes
      // in layoutIdToCode, where ly_title_bar takes 123 and ly_title_bar_2 takes 124. Renumbering
      // one entry there without moving its case here makes that layout throw, or build the wrong
      // binding.
      case 123: {
        if ("layout/ly_title_bar_0".equals(tag)) {
          return new LyTitleBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ly_title_bar is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/ly_title_bar_2_0".equals(tag)) {
          return new LyTitleBar2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ly_title_bar_2 is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/ly_title_bar_3_0".equals(tag)) {
          return new LyTitleBar3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ly_title_bar_3 is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/ly_title_bar_white_0".equals(tag)) {
          return new LyTitleBarWhiteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ly_title_bar_white is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/ly_title_light_bar_2_0".equals(tag)) {
          return new LyTitleLightBar2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ly_title_light_bar_2 is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/view_contact_customer_layout_0".equals(tag)) {
          return new ViewContactCustomerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_customer_layout is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/view_pix_vedio_error_0".equals(tag)) {
          return new ViewPixVedioErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pix_vedio_error is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/view_transfer_success_layout_0".equals(tag)) {
          return new ViewTransferSuccessLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transfer_success_layout is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/view_upi_qr_loading_0".equals(tag)) {
          return new ViewUpiQrLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_upi_qr_loading is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/with_draw_brazil_bank_view_0".equals(tag)) {
          return new WithDrawBrazilBankViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for with_draw_brazil_bank_view is invalid. Received: " + tag);
      }
      // Code 133 is the highest code in use and equals the capacity given to layoutIdToCode. A new
      // layout would take 134 and needs its case in this method, since (134 - 1) / 50 is still 2.
      case 133: {
        if ("layout/with_draw_brazil_pix_view_0".equals(tag)) {
          return new WithDrawBrazilPixViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for with_draw_brazil_pix_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside this method's cases, including any unassigned code from 134
    // to 150.
    return null;
  }

  /**
   * Translates a layout id to its code from 1 to 133. The constructor argument is only an initial
   * capacity sized to the 133 entries, so adding entries still works. SparseIntArray.get returns 0
   * for an absent key, which is why 0 is never used as a code and getDataBinder reads 0 as "not
   * handled here".
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(133);
  static {
    // The act_test layout id receives code 1. Codes rise by one per entry with no gaps up to 133,
    // so each code from 1 to 133 names exactly one layout.
    layoutIdToCode.put(R.layout.act_test, 1);
    layoutIdToCode.put(R.layout.act_video_lessons, 2);
    layoutIdToCode.put(R.layout.activity_about_layout, 3);
    layoutIdToCode.put(R.layout.activity_account, 4);
    layoutIdToCode.put(R.layout.activity_bank_transfer_layout, 5);
    layoutIdToCode.put(R.layout.activity_change_account_success_layout, 6);
    layoutIdToCode.put(R.layout.activity_change_withdraw_account_layout, 7);
    layoutIdToCode.put(R.layout.activity_charge, 8);
    layoutIdToCode.put(R.layout.activity_check_email_code, 9);
    layoutIdToCode.put(R.layout.activity_deal_full_list_layout, 10);
    layoutIdToCode.put(R.layout.activity_deposit_brz, 11);
    layoutIdToCode.put(R.layout.activity_deposit_lever_layout, 12);
    layoutIdToCode.put(R.layout.activity_deposit_order_drop_commit, 13);
    layoutIdToCode.put(R.layout.activity_deposit_order_drop_process, 14);
    layoutIdToCode.put(R.layout.activity_deposit_pixactivity, 15);
    layoutIdToCode.put(R.layout.activity_deposit_third_layout, 16);
    layoutIdToCode.put(R.layout.activity_deposit_upi_complete, 17);
    layoutIdToCode.put(R.layout.activity_deposit_upi_qr_payment, 18);
    layoutIdToCode.put(R.layout.activity_drop_list, 19);
    layoutIdToCode.put(R.layout.activity_faq_layout, 20);
    layoutIdToCode.put(R.layout.activity_fb_bind_eamil_layout, 21);
    layoutIdToCode.put(R.layout.activity_fb_bind_eamil_set_psw_layout, 22);
    layoutIdToCode.put(R.layout.activity_feed_back, 23);
    layoutIdToCode.put(R.layout.activity_full_image_layout, 24);
    layoutIdToCode.put(R.layout.activity_guide_info_layout, 25);
    // activity_guide_info_layout_n gets its own code, 26, separate from 25. Unlike the orientation
    // variants, it is a distinct layout id rather than a second tag for the same id.
    layoutIdToCode.put(R.layout.activity_guide_info_layout_n, 26);
    layoutIdToCode.put(R.layout.activity_help_full_layout, 27);
    layoutIdToCode.put(R.layout.activity_input_email, 28);
    layoutIdToCode.put(R.layout.activity_kyc_basic_info, 29);
    layoutIdToCode.put(R.layout.activity_kyc_change_adh_number, 30);
    layoutIdToCode.put(R.layout.activity_kyc_change_full_name, 31);
    layoutIdToCode.put(R.layout.activity_kyc_pan_card, 32);
    layoutIdToCode.put(R.layout.activity_kyc_pan_card_edit, 33);
    layoutIdToCode.put(R.layout.activity_kyc_step_first, 34);
    layoutIdToCode.put(R.layout.activity_kyc_step_second, 35);
    layoutIdToCode.put(R.layout.activity_kyc_verification_layout, 36);
    layoutIdToCode.put(R.layout.activity_layout_login, 37);
    layoutIdToCode.put(R.layout.activity_layout_login_facebook, 38);
    layoutIdToCode.put(R.layout.activity_layout_register, 39);
    layoutIdToCode.put(R.layout.activity_layout_transaction_detail, 40);
    layoutIdToCode.put(R.layout.activity_layout_user_lever, 41);
    layoutIdToCode.put(R.layout.activity_live_chat, 42);
    // A single entry serves both orientation variants of this layout. The layout id is the same
    // for portrait and landscape, and the view's tag later picks the class in case 43.
    layoutIdToCode.put(R.layout.activity_main_new_layout, 43);
    layoutIdToCode.put(R.layout.activity_me_full_activity, 44);
    layoutIdToCode.put(R.layout.activity_news_feed_layout, 45);
    layoutIdToCode.put(R.layout.activity_news_full_layout, 46);
    layoutIdToCode.put(R.layout.activity_news_layout, 47);
    layoutIdToCode.put(R.layout.activity_notifications, 48);
    layoutIdToCode.put(R.layout.activity_otp_change_email, 49);
    layoutIdToCode.put(R.layout.activity_otp_change_phone, 50);
    // Code 51 starts the second group; entries from here through code 100 are built by
    // createBindingsPart2.
    layoutIdToCode.put(R.layout.activity_otp_code, 51);
    layoutIdToCode.put(R.layout.activity_profile_brazil_set_layout, 52);
    layoutIdToCode.put(R.layout.activity_profile_brazil_set_new_layout, 53);
    layoutIdToCode.put(R.layout.activity_profile_setting_layout, 54);
    layoutIdToCode.put(R.layout.activity_recharge_agency_layout, 55);
    layoutIdToCode.put(R.layout.activity_recovery_password, 56);
    layoutIdToCode.put(R.layout.activity_region_language_layout, 57);
    layoutIdToCode.put(R.layout.activity_server_layout, 58);
    layoutIdToCode.put(R.layout.activity_transactions_brz_details, 59);
    layoutIdToCode.put(R.layout.activity_transactions_new_details, 60);
    layoutIdToCode.put(R.layout.activity_upload_new_email_layout, 61);
    layoutIdToCode.put(R.layout.activity_upload_new_email_sure_layout, 62);
    layoutIdToCode.put(R.layout.activity_user_add_phone_number, 63);
    layoutIdToCode.put(R.layout.activity_user_change_phone_number, 64);
    layoutIdToCode.put(R.layout.activity_user_info, 65);
    layoutIdToCode.put(R.layout.activity_user_setting, 66);
    layoutIdToCode.put(R.layout.activity_web_player_layout, 67);
    layoutIdToCode.put(R.layout.activity_webview_binding, 68);
    layoutIdToCode.put(R.layout.activity_welcome_layout, 69);
    layoutIdToCode.put(R.layout.activity_with_draw_type_layout, 70);
    layoutIdToCode.put(R.layout.activity_withdraw_base, 71);
    layoutIdToCode.put(R.layout.activity_withdraw_channel_list, 72);
    layoutIdToCode.put(R.layout.activity_withdraw_edit_ifsc, 73);
    layoutIdToCode.put(R.layout.activity_withdraw_process_layout, 74);
    layoutIdToCode.put(R.layout.activity_withdraw_select_receiver_bank, 75);
    layoutIdToCode.put(R.layout.adapter_video_lessons_item, 76);
    layoutIdToCode.put(R.layout.deposit_complete_utr_view, 77);
    layoutIdToCode.put(R.layout.dialog_deposit_channel_change, 78);
    layoutIdToCode.put(R.layout.dialog_kyc_choose_photo, 79);
    layoutIdToCode.put(R.layout.dialog_otp_phone_linked, 80);
    layoutIdToCode.put(R.layout.dialog_qr_code_save_layout, 81);
    layoutIdToCode.put(R.layout.dialog_qr_code_save_version_2_layout, 82);
    layoutIdToCode.put(R.layout.dialog_register_limit, 83);
    layoutIdToCode.put(R.layout.dialog_search_ifsc_code, 84);
    layoutIdToCode.put(R.layout.dialog_upi_complete_layout, 85);
    layoutIdToCode.put(R.layout.dialog_version_update, 86);
    layoutIdToCode.put(R.layout.dialog_withdraw_confirm, 87);
    layoutIdToCode.put(R.layout.dialog_withdraw_edit, 88);
    layoutIdToCode.put(R.layout.dialog_withdraw_info, 89);
    layoutIdToCode.put(R.layout.dialog_withdraw_limit, 90);
    layoutIdToCode.put(R.layout.fill_deposit_info_layout, 91);
    layoutIdToCode.put(R.layout.fragment_charge_deposit, 92);
    layoutIdToCode.put(R.layout.fragment_empty, 93);
    layoutIdToCode.put(R.layout.fragment_tab_deal_tab, 94);
    layoutIdToCode.put(R.layout.fragment_tab_help, 95);
    // There is only one entry for fragment_tab_help_n even though case 96 accepts two tags,
    // because both orientations share this layout id and code.
    layoutIdToCode.put(R.layout.fragment_tab_help_n, 96);
    layoutIdToCode.put(R.layout.fragment_tab_history, 97);
    layoutIdToCode.put(R.layout.fragment_tab_history_n, 98);
    layoutIdToCode.put(R.layout.fragment_tab_history_n_sub_tab, 99);
    layoutIdToCode.put(R.layout.fragment_tab_history_n_tab, 100);
    // Code 101 starts the third group; entries from here to the end are built by
    // createBindingsPart3.
    layoutIdToCode.put(R.layout.fragment_tab_history_sub_tab, 101);
    layoutIdToCode.put(R.layout.fragment_tab_history_sub_tab_n, 102);
    layoutIdToCode.put(R.layout.fragment_tab_history_tab, 103);
    layoutIdToCode.put(R.layout.fragment_tab_my, 104);
    layoutIdToCode.put(R.layout.fragment_tab_my_n, 105);
    layoutIdToCode.put(R.layout.fragment_tab_news_layout, 106);
    layoutIdToCode.put(R.layout.fragment_tab_news_layout_n, 107);
    layoutIdToCode.put(R.layout.fragment_tab_one, 108);
    layoutIdToCode.put(R.layout.fragment_tab_transaction, 109);
    layoutIdToCode.put(R.layout.fragment_tab_transaction_br_tab, 110);
    layoutIdToCode.put(R.layout.fragment_tab_transaction_tab, 111);
    layoutIdToCode.put(R.layout.fragment_with_draw_bank_layout, 112);
    layoutIdToCode.put(R.layout.fragment_withdraw_brazil_cty_layout, 113);
    layoutIdToCode.put(R.layout.layout_bonus_detail, 114);
    layoutIdToCode.put(R.layout.layout_custom_edit_input_view, 115);
    layoutIdToCode.put(R.layout.layout_custom_loading_btn_view, 116);
    layoutIdToCode.put(R.layout.layout_feed_back_head_view, 117);
    layoutIdToCode.put(R.layout.layout_ifsc_edit_input_view, 118);
    layoutIdToCode.put(R.layout.layout_lever_item_page, 119);
    layoutIdToCode.put(R.layout.layout_top_title, 120);
    layoutIdToCode.put(R.layout.layout_top_title_new, 121);
    layoutIdToCode.put(R.layout.layout_withdraw_info_view, 122);
    layoutIdToCode.put(R.layout.ly_title_bar, 123);
    layoutIdToCode.put(R.layout.ly_title_bar_2, 124);
    layoutIdToCode.put(R.layout.ly_title_bar_3, 125);
    layoutIdToCode.put(R.layout.ly_title_bar_white, 126);
    layoutIdToCode.put(R.layout.ly_title_light_bar_2, 127);
    layoutIdToCode.put(R.layout.view_contact_customer_layout, 128);
    layoutIdToCode.put(R.layout.view_pix_vedio_error, 129);
    layoutIdToCode.put(R.layout.view_transfer_success_layout, 130);
    layoutIdToCode.put(R.layout.view_upi_qr_loading, 131);
    layoutIdToCode.put(R.layout.with_draw_brazil_bank_view, 132);
    // This is the highest code, 133; (133 - 1) / 50 = 2 routes it to createBindingsPart3. A layout
    // added after it needs both an entry here and a matching case there.
    layoutIdToCode.put(R.layout.with_draw_brazil_pix_view, 133);
  }

  /**
   * Resolves the binding for a single root view. An id missing from layoutIdToCode yields 0 and so
   * null, a known id with a null tag throws RuntimeException, and otherwise the code's group picks
   * the part method. Trace: code 96 computes (96 - 1) / 50 = 1 and goes to createBindingsPart2,
   * whose case 96 then checks the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout id was never registered in layoutIdToCode; the method then
    // skips the tag check entirely and returns null at the end.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. Together with the code, it is the sole input that
      // chooses between the portrait and landscape binding classes.
      final Object tag = view.getTag();
      // A missing tag is rejected before dispatch, so the part methods never see null. A view with
      // no tag whose layout id is unknown does not reach this check, because that path has already
      // skipped to the null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding creation is split into groups of 50 layout codes.
      switch ((localizedLayoutId - 1) / 50) {
        // Subtracting 1 before dividing keeps code 50 in group 0. Without it, 50 / 50 would give 1
        // and send the last code of the first group to createBindingsPart2, which has no case for
        // it and would return null.
        case 0:
          return createBindingsPart1(component, view, localizedLayoutId, tag);
        // Group 1 receives codes 51 to 100; code 51 gives 50 / 50 = 1 and code 100 gives 99 / 50 =
        // 1.
        case 1:
          return createBindingsPart2(component, view, localizedLayoutId, tag);
        // Group 2 covers codes 101 to 150. A group above 2, from code 151 upward, matches no case
        // here and falls to the null return.
        case 2:
          return createBindingsPart3(component, view, localizedLayoutId, tag);
      }
    }
    // This is where unknown layout ids end, along with any code that lands in a group with no
    // case.
    return null;
  }

  /**
   * Variant for a layout that supplies an array of views. A null or empty array gives null before
   * any lookup. For a known layout id it reads only the first view's tag and requires it to be
   * non-null; after that every group returns null, so this overload yields null for a registered
   * layout and throws only for a tagless first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test must come before views[0] below, which would otherwise throw
    // ArrayIndexOutOfBoundsException for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      // This null-tag rule matches the single-view overload, so a tagless first view throws even
      // though every group below returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The same (code - 1) / 50 grouping as the single-view overload keeps group numbers in
      // agreement between the two methods.
      switch ((localizedLayoutId - 1) / 50) {
        case 0:
          return null;
        case 1:
          return null;
        case 2:
          return null;
      }
    }
    // Unknown layout ids, and codes in groups without a case, also return null here.
    return null;
  }

  /**
   * Maps a view tag string back to its layout id through InnerLayoutIdLookup. Both orientation
   * tags of a two-variant layout give the same id. A null or unknown tag gives 0, which callers of
   * this method must read as "no match".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before touching InnerLayoutIdLookup means a null tag does not trigger that
    // holder class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first reference to the holder class here runs its static block, so the tag table is
    // built on first use rather than when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.layoutTagToId.get(tag);
    // The conditional picks the literal 0 when the map misses, so a null Integer is never unboxed
    // and no NullPointerException can arise. A hit is unboxed to its int layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an id into its name through InnerBrLookup.brIdToName. The table holds only id 0, so
   * every other id returns null, as SparseArray.get does for absent keys; there is no fallback
   * string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block.
    String tmpVal = InnerBrLookup.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of four mappers defined in other packages, constructing new instances on
   * every call. The capacity of 4 matches the four add calls, so the list never grows its backing
   * array while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx data binding base adapters mapper is added first, so it heads the list; the
    // list order follows the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.tool.com.lib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.DataBinderMapperImpl());
    // Callers receive a fresh mutable ArrayList each time, so changes one caller makes to it do
    // not reach later calls.
    return result;
  }

  /**
   * Holder class whose static block runs on first access to brIdToName, not when the outer class
   * loads. The capacity of 1 fits its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brIdToName = new SparseArray<String>(1);
    static {
      // Id 0 maps to "_all", the only name convertBrIdToString can return; any other id finds no
      // entry.
      brIdToName.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout-id table, filled on first access from getLayoutId. The initial
   * capacity of 141 equals the number of entries: 133 layouts, eight of which also have a second,
   * "layout-land/" tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(141);
    static {
      // Keys must be the exact tag strings that the part methods compare against. A key that
      // differs from its case literal would let getLayoutId succeed for a tag that getDataBinder
      // then rejects with IllegalArgumentException.
      layoutTagToId.put("layout/act_test_0", R.layout.act_test);
      layoutTagToId.put("layout/act_video_lessons_0", R.layout.act_video_lessons);
      layoutTagToId.put("layout/activity_about_layout_0", R.layout.activity_about_layout);
      layoutTagToId.put("layout/activity_account_0", R.layout.activity_account);
      layoutTagToId.put("layout/activity_bank_transfer_layout_0", R.layout.activity_bank_transfer_layout);
      layoutTagToId.put("layout/activity_change_account_success_layout_0", R.layout.activity_change_account_success_layout);
      layoutTagToId.put("layout/activity_change_withdraw_account_layout_0", R.layout.activity_change_withdraw_account_layout);
      layoutTagToId.put("layout/activity_charge_0", R.layout.activity_charge);
      layoutTagToId.put("layout/activity_check_email_code_0", R.layout.activity_check_email_code);
      layoutTagToId.put("layout/activity_deal_full_list_layout_0", R.layout.activity_deal_full_list_layout);
      layoutTagToId.put("layout/activity_deposit_brz_0", R.layout.activity_deposit_brz);
      layoutTagToId.put("layout/activity_deposit_lever_layout_0", R.layout.activity_deposit_lever_layout);
      layoutTagToId.put("layout/activity_deposit_order_drop_commit_0", R.layout.activity_deposit_order_drop_commit);
      layoutTagToId.put("layout/activity_deposit_order_drop_process_0", R.layout.activity_deposit_order_drop_process);
      layoutTagToId.put("layout/activity_deposit_pixactivity_0", R.layout.activity_deposit_pixactivity);
      layoutTagToId.put("layout/activity_deposit_third_layout_0", R.layout.activity_deposit_third_layout);
      layoutTagToId.put("layout/activity_deposit_upi_complete_0", R.layout.activity_deposit_upi_complete);
      layoutTagToId.put("layout/activity_deposit_upi_qr_payment_0", R.layout.activity_deposit_upi_qr_payment);
      layoutTagToId.put("layout/activity_drop_list_0", R.layout.activity_drop_list);
      layoutTagToId.put("layout/activity_faq_layout_0", R.layout.activity_faq_layout);
      layoutTagToId.put("layout/activity_fb_bind_eamil_layout_0", R.layout.activity_fb_bind_eamil_layout);
      layoutTagToId.put("layout/activity_fb_bind_eamil_set_psw_layout_0", R.layout.activity_fb_bind_eamil_set_psw_layout);
      layoutTagToId.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      layoutTagToId.put("layout/activity_full_image_layout_0", R.layout.activity_full_image_layout);
      layoutTagToId.put("layout/activity_guide_info_layout_0", R.layout.activity_guide_info_layout);
      layoutTagToId.put("layout/activity_guide_info_layout_n_0", R.layout.activity_guide_info_layout_n);
      layoutTagToId.put("layout/activity_help_full_layout_0", R.layout.activity_help_full_layout);
      layoutTagToId.put("layout/activity_input_email_0", R.layout.activity_input_email);
      layoutTagToId.put("layout/activity_kyc_basic_info_0", R.layout.activity_kyc_basic_info);
      layoutTagToId.put("layout/activity_kyc_change_adh_number_0", R.layout.activity_kyc_change_adh_number);
      layoutTagToId.put("layout/activity_kyc_change_full_name_0", R.layout.activity_kyc_change_full_name);
      layoutTagToId.put("layout/activity_kyc_pan_card_0", R.layout.activity_kyc_pan_card);
      layoutTagToId.put("layout/activity_kyc_pan_card_edit_0", R.layout.activity_kyc_pan_card_edit);
      layoutTagToId.put("layout/activity_kyc_step_first_0", R.layout.activity_kyc_step_first);
      layoutTagToId.put("layout/activity_kyc_step_second_0", R.layout.activity_kyc_step_second);
      layoutTagToId.put("layout/activity_kyc_verification_layout_0", R.layout.activity_kyc_verification_layout);
      layoutTagToId.put("layout/activity_layout_login_0", R.layout.activity_layout_login);
      layoutTagToId.put("layout/activity_layout_login_facebook_0", R.layout.activity_layout_login_facebook);
      layoutTagToId.put("layout/activity_layout_register_0", R.layout.activity_layout_register);
      layoutTagToId.put("layout/activity_layout_transaction_detail_0", R.layout.activity_layout_transaction_detail);
      layoutTagToId.put("layout/activity_layout_user_lever_0", R.layout.activity_layout_user_lever);
      layoutTagToId.put("layout/activity_live_chat_0", R.layout.activity_live_chat);
      // Both orientation tags of activity_main_new_layout map to one layout id, so getLayoutId
      // cannot tell the variants apart; only the tag check in case 43 does.
      layoutTagToId.put("layout-land/activity_main_new_layout_0", R.layout.activity_main_new_layout);
      layoutTagToId.put("layout/activity_main_new_layout_0", R.layout.activity_main_new_layout);
      layoutTagToId.put("layout/activity_me_full_activity_0", R.layout.activity_me_full_activity);
      layoutTagToId.put("layout/activity_news_feed_layout_0", R.layout.activity_news_feed_layout);
      layoutTagToId.put("layout/activity_news_full_layout_0", R.layout.activity_news_full_layout);
      layoutTagToId.put("layout/activity_news_layout_0", R.layout.activity_news_layout);
      layoutTagToId.put("layout/activity_notifications_0", R.layout.activity_notifications);
      layoutTagToId.put("layout/activity_otp_change_email_0", R.layout.activity_otp_change_email);
      layoutTagToId.put("layout/activity_otp_change_phone_0", R.layout.activity_otp_change_phone);
      layoutTagToId.put("layout/activity_otp_code_0", R.layout.activity_otp_code);
      layoutTagToId.put("layout/activity_profile_brazil_set_layout_0", R.layout.activity_profile_brazil_set_layout);
      layoutTagToId.put("layout/activity_profile_brazil_set_new_layout_0", R.layout.activity_profile_brazil_set_new_layout);
      layoutTagToId.put("layout/activity_profile_setting_layout_0", R.layout.activity_profile_setting_layout);
      layoutTagToId.put("layout/activity_recharge_agency_layout_0", R.layout.activity_recharge_agency_layout);
      layoutTagToId.put("layout/activity_recovery_password_0", R.layout.activity_recovery_password);
      layoutTagToId.put("layout/activity_region_language_layout_0", R.layout.activity_region_language_layout);
      layoutTagToId.put("layout/activity_server_layout_0", R.layout.activity_server_layout);
      layoutTagToId.put("layout/activity_transactions_brz_details_0", R.layout.activity_transactions_brz_details);
      layoutTagToId.put("layout/activity_transactions_new_details_0", R.layout.activity_transactions_new_details);
      layoutTagToId.put("layout/activity_upload_new_email_layout_0", R.layout.activity_upload_new_email_layout);
      layoutTagToId.put("layout/activity_upload_new_email_sure_layout_0", R.layout.activity_upload_new_email_sure_layout);
      layoutTagToId.put("layout/activity_user_add_phone_number_0", R.layout.activity_user_add_phone_number);
      layoutTagToId.put("layout/activity_user_change_phone_number_0", R.layout.activity_user_change_phone_number);
      layoutTagToId.put("layout/activity_user_info_0", R.layout.activity_user_info);
      layoutTagToId.put("layout/activity_user_setting_0", R.layout.activity_user_setting);
      layoutTagToId.put("layout/activity_web_player_layout_0", R.layout.activity_web_player_layout);
      layoutTagToId.put("layout/activity_webview_binding_0", R.layout.activity_webview_binding);
      layoutTagToId.put("layout/activity_welcome_layout_0", R.layout.activity_welcome_layout);
      layoutTagToId.put("layout/activity_with_draw_type_layout_0", R.layout.activity_with_draw_type_layout);
      layoutTagToId.put("layout/activity_withdraw_base_0", R.layout.activity_withdraw_base);
      layoutTagToId.put("layout/activity_withdraw_channel_list_0", R.layout.activity_withdraw_channel_list);
      layoutTagToId.put("layout/activity_withdraw_edit_ifsc_0", R.layout.activity_withdraw_edit_ifsc);
      layoutTagToId.put("layout/activity_withdraw_process_layout_0", R.layout.activity_withdraw_process_layout);
      layoutTagToId.put("layout/activity_withdraw_select_receiver_bank_0", R.layout.activity_withdraw_select_receiver_bank);
      layoutTagToId.put("layout/adapter_video_lessons_item_0", R.layout.adapter_video_lessons_item);
      layoutTagToId.put("layout/deposit_complete_utr_view_0", R.layout.deposit_complete_utr_view);
      layoutTagToId.put("layout/dialog_deposit_channel_change_0", R.layout.dialog_deposit_channel_change);
      layoutTagToId.put("layout/dialog_kyc_choose_photo_0", R.layout.dialog_kyc_choose_photo);
      layoutTagToId.put("layout/dialog_otp_phone_linked_0", R.layout.dialog_otp_phone_linked);
      layoutTagToId.put("layout/dialog_qr_code_save_layout_0", R.layout.dialog_qr_code_save_layout);
      layoutTagToId.put("layout/dialog_qr_code_save_version_2_layout_0", R.layout.dialog_qr_code_save_version_2_layout);
      layoutTagToId.put("layout/dialog_register_limit_0", R.layout.dialog_register_limit);
      layoutTagToId.put("layout/dialog_search_ifsc_code_0", R.layout.dialog_search_ifsc_code);
      layoutTagToId.put("layout/dialog_upi_complete_layout_0", R.layout.dialog_upi_complete_layout);
      layoutTagToId.put("layout/dialog_version_update_0", R.layout.dialog_version_update);
      layoutTagToId.put("layout/dialog_withdraw_confirm_0", R.layout.dialog_withdraw_confirm);
      layoutTagToId.put("layout/dialog_withdraw_edit_0", R.layout.dialog_withdraw_edit);
      layoutTagToId.put("layout/dialog_withdraw_info_0", R.layout.dialog_withdraw_info);
      layoutTagToId.put("layout/dialog_withdraw_limit_0", R.layout.dialog_withdraw_limit);
      layoutTagToId.put("layout/fill_deposit_info_layout_0", R.layout.fill_deposit_info_layout);
      layoutTagToId.put("layout/fragment_charge_deposit_0", R.layout.fragment_charge_deposit);
      layoutTagToId.put("layout/fragment_empty_0", R.layout.fragment_empty);
      layoutTagToId.put("layout/fragment_tab_deal_tab_0", R.layout.fragment_tab_deal_tab);
      layoutTagToId.put("layout/fragment_tab_help_0", R.layout.fragment_tab_help);
      // fragment_tab_help_n has its portrait key first and its landscape key second; insertion
      // order has no effect on HashMap lookups.
      layoutTagToId.put("layout/fragment_tab_help_n_0", R.layout.fragment_tab_help_n);
      layoutTagToId.put("layout-land/fragment_tab_help_n_0", R.layout.fragment_tab_help_n);
      layoutTagToId.put("layout/fragment_tab_history_0", R.layout.fragment_tab_history);
      layoutTagToId.put("layout/fragment_tab_history_n_0", R.layout.fragment_tab_history_n);
      layoutTagToId.put("layout-land/fragment_tab_history_n_0", R.layout.fragment_tab_history_n);
      // The landscape and portrait keys for fragment_tab_history_n_sub_tab and
      // fragment_tab_history_n_tab resolve to their shared layout ids, which carry codes 99 and
      // 100.
      layoutTagToId.put("layout-land/fragment_tab_history_n_sub_tab_0", R.layout.fragment_tab_history_n_sub_tab);
      layoutTagToId.put("layout/fragment_tab_history_n_sub_tab_0", R.layout.fragment_tab_history_n_sub_tab);
      layoutTagToId.put("layout-land/fragment_tab_history_n_tab_0", R.layout.fragment_tab_history_n_tab);
      layoutTagToId.put("layout/fragment_tab_history_n_tab_0", R.layout.fragment_tab_history_n_tab);
      layoutTagToId.put("layout/fragment_tab_history_sub_tab_0", R.layout.fragment_tab_history_sub_tab);
      layoutTagToId.put("layout-land/fragment_tab_history_sub_tab_0", R.layout.fragment_tab_history_sub_tab);
      // fragment_tab_history_sub_tab_n is a separate layout with a single tag, distinct from
      // fragment_tab_history_n_sub_tab above; exact string keys keep the two apart.
      layoutTagToId.put("layout/fragment_tab_history_sub_tab_n_0", R.layout.fragment_tab_history_sub_tab_n);
      layoutTagToId.put("layout/fragment_tab_history_tab_0", R.layout.fragment_tab_history_tab);
      layoutTagToId.put("layout/fragment_tab_my_0", R.layout.fragment_tab_my);
      // fragment_tab_my_n lists its landscape key before its portrait key, the same order case 105
      // tests them in, although map lookups do not depend on that order.
      layoutTagToId.put("layout-land/fragment_tab_my_n_0", R.layout.fragment_tab_my_n);
      layoutTagToId.put("layout/fragment_tab_my_n_0", R.layout.fragment_tab_my_n);
      layoutTagToId.put("layout/fragment_tab_news_layout_0", R.layout.fragment_tab_news_layout);
      layoutTagToId.put("layout-land/fragment_tab_news_layout_n_0", R.layout.fragment_tab_news_layout_n);
      layoutTagToId.put("layout/fragment_tab_news_layout_n_0", R.layout.fragment_tab_news_layout_n);
      layoutTagToId.put("layout/fragment_tab_one_0", R.layout.fragment_tab_one);
      layoutTagToId.put("layout/fragment_tab_transaction_0", R.layout.fragment_tab_transaction);
      layoutTagToId.put("layout/fragment_tab_transaction_br_tab_0", R.layout.fragment_tab_transaction_br_tab);
      layoutTagToId.put("layout/fragment_tab_transaction_tab_0", R.layout.fragment_tab_transaction_tab);
      layoutTagToId.put("layout/fragment_with_draw_bank_layout_0", R.layout.fragment_with_draw_bank_layout);
      layoutTagToId.put("layout/fragment_withdraw_brazil_cty_layout_0", R.layout.fragment_withdraw_brazil_cty_layout);
      layoutTagToId.put("layout/layout_bonus_detail_0", R.layout.layout_bonus_detail);
      layoutTagToId.put("layout/layout_custom_edit_input_view_0", R.layout.layout_custom_edit_input_view);
      layoutTagToId.put("layout/layout_custom_loading_btn_view_0", R.layout.layout_custom_loading_btn_view);
      layoutTagToId.put("layout/layout_feed_back_head_view_0", R.layout.layout_feed_back_head_view);
      layoutTagToId.put("layout/layout_ifsc_edit_input_view_0", R.layout.layout_ifsc_edit_input_view);
      layoutTagToId.put("layout/layout_lever_item_page_0", R.layout.layout_lever_item_page);
      layoutTagToId.put("layout/layout_top_title_0", R.layout.layout_top_title);
      layoutTagToId.put("layout/layout_top_title_new_0", R.layout.layout_top_title_new);
      layoutTagToId.put("layout/layout_withdraw_info_view_0", R.layout.layout_withdraw_info_view);
      layoutTagToId.put("layout/ly_title_bar_0", R.layout.ly_title_bar);
      layoutTagToId.put("layout/ly_title_bar_2_0", R.layout.ly_title_bar_2);
      layoutTagToId.put("layout/ly_title_bar_3_0", R.layout.ly_title_bar_3);
      layoutTagToId.put("layout/ly_title_bar_white_0", R.layout.ly_title_bar_white);
      layoutTagToId.put("layout/ly_title_light_bar_2_0", R.layout.ly_title_light_bar_2);
      layoutTagToId.put("layout/view_contact_customer_layout_0", R.layout.view_contact_customer_layout);
      layoutTagToId.put("layout/view_pix_vedio_error_0", R.layout.view_pix_vedio_error);
      layoutTagToId.put("layout/view_transfer_success_layout_0", R.layout.view_transfer_success_layout);
      layoutTagToId.put("layout/view_upi_qr_loading_0", R.layout.view_upi_qr_loading);
      layoutTagToId.put("layout/with_draw_brazil_bank_view_0", R.layout.with_draw_brazil_bank_view);
      // This is the last of the 141 entries. A new layout needs a key here, a code in
      // layoutIdToCode and a case in a part method; without all three, one of the lookups misses
      // it.
      layoutTagToId.put("layout/with_draw_brazil_pix_view_0", R.layout.with_draw_brazil_pix_view);
    }
  }
}
