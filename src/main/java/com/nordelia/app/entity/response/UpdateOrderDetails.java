/*
 * Plain serializable holder with a send-success flag and four identifier strings as public fields.
 * It is filled by direct assignment after the no-argument constructor runs.
 */
package com.nordelia.app.entity.response;

import java.io.Serializable;

public class UpdateOrderDetails implements Serializable {


    public boolean isSendSuccess;
    public String groupId;
    public String chatId;
    public String userId;
    public String entryId;

    public UpdateOrderDetails() {
    }
}
