/*
 * Keeps a priority queue of dialogs and shows the head one at a time. showDialog wraps a dialog
 * with a level taken from its class, appends it and calls showNextDialog. showNextDialog sorts by
 * level, with lower levels first and unlisted classes last at 999, and shows the head only if it
 * is not already showing. The head stays in the list while shown, so the next dialog appears only
 * after removeDialog takes the head out. If show throws, the failure is recorded, that entry is
 * dropped and the next one is tried.
 */
package com.nordelia.app.view.dialog;

import android.app.Dialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainDialogManger {


    /**
     * The constructor also assigns this, so getInstance returns the most recently constructed
     * manager.
     */
    private static MainDialogManger instance;
    public MainDialogManger() {
        instance = this;

    }

    /**
     * Creates the instance lazily, checking again under the class lock.
     */
    public static MainDialogManger getInstance() {
        if (instance == null) {
            synchronized (MainDialogManger.class) {
                if (instance == null) {
                    instance = new MainDialogManger();
                }
            }
        }
        return instance;
    }

    /**
     * Holds both the waiting dialogs and the showing one; sorting happens in place on each
     * showNextDialog.
     */
    ArrayList<DialogBean> list = new ArrayList<>();


    /**
     * Empties the queue without dismissing any dialog in it.
     */
    public void clearDialog() {
        if (list != null && list.size() > 0) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
    }

    /**
     * Matches by reference, scanning from the end, and removes at most one entry. showNextDialog
     * runs even when nothing matched.
     */
    public void removeDialog(Dialog dialog) {
        try {
           for(int i = list.size()-1;i >= 0; i -- )
           {
               DialogBean dialogBean = list.get(i);
               if(dialogBean.getDialog() == dialog)
               {
                   list.remove(i);
                   break;
               }
           }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
        showNextDialog();
    }


    public void showDialog(Dialog dialog) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setDialog(dialog);
        // The level is fixed when the dialog is queued and never recalculated.
        dialogBean.setLevel(getDialogIndex(dialog));
        list.add(dialogBean);
        showNextDialog();
    }

    public void showNextDialog() {
        if (list != null && list.size() > 0) {
            // Collections.sort is stable, so equal levels keep their insertion order. For example,
            // with ChoiceCountryDialog (15) queued and DialogUpdate (3) added, the order becomes
            // update then country, and the update dialog is shown.
            Collections.sort(list, new Comparator<DialogBean>() {
                @Override
                public int compare(DialogBean o1, DialogBean o2) {
                    return Integer.compare(o1.getLevel(), o2.getLevel());
                }
            });
            int realIndex = 0;
            DialogBean dialogBean = list.get(realIndex);
            Dialog dialog = dialogBean.getDialog();
            // If the head is already showing nothing happens, and later entries wait.
            if (dialog != null && !dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                    BaseBuried.getInstance().uploadBuried("dialog", "main", BaseBuried.buiriedResponse, "error:" + dialog.getClass().getSimpleName());
                    // The failed entry is removed and the recursion tries the new head; it stops
                    // when a show succeeds or the list is empty.
                    list.remove(dialogBean);
                    showNextDialog();
                }
            }
        }
    }


    /**
     * If recording the exception itself fails, an analytics event is sent instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e1) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }



    private static final int LEVEL1 = 1;
    private static final int LEVEL2 = 2;
    private static final int LEVEL3 = 3;
    private static final int LEVEL4 = 4;
    private static final int LEVEL5 = 5;
    private static final int LEVEL6 = 6;
    private static final int LEVEL7 = 7;
    private static final int LEVEL8 = 8;
    private static final int LEVEL9 = 9;
    private static final int LEVEL10 = 10;
    private static final int LEVEL15 = 15;
    private static final int LEVEL999 = 999;
    /**
     * The first matching instanceof wins, so a class that extends two listed types gets the
     * earlier level. A null or unlisted dialog gets 999.
     */
    private int getDialogIndex(Dialog dialog) {
        int realIndex = LEVEL999;
        if (dialog != null) {
            if (dialog instanceof DialogUpdate) {
                realIndex = LEVEL3;
            } else if (dialog instanceof DialogNetworkHomeLimit) {
                realIndex = LEVEL4;
            }
            else if(dialog instanceof AccountRefusedDialog)
            {
                realIndex = LEVEL5;
            }
            else if(dialog instanceof DialogGaidLimit)
            {
                realIndex = LEVEL6;
            }
            else if(dialog instanceof DialogAccountDescript)
            {
                realIndex = LEVEL7;
            }
            else if(dialog instanceof ServiceUpgradeTipsDialog)
            {
                realIndex = LEVEL8;
            }
            else if(dialog instanceof DialogDepositSafeAlert)
            {
                realIndex = LEVEL9;
            }
            else if(dialog instanceof DialogSafeAlert)
            {
                realIndex = LEVEL10;
            }

            else if(dialog instanceof ChoiceCountryDialog)
            {
                realIndex = LEVEL15;
            }



        }
        return realIndex;
    }
}
