/*
 * Callback invoked with the history position entry that was tapped.
 */
package com.nordelia.app.activity.main.tab;

import com.nordelia.app.entity.HistoryPositionListReturnEntity;

public interface HisItemClick {
    void itemClick(HistoryPositionListReturnEntity data);
}
