/*
 * Holds one package-private integer constant for the manage package.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

interface Constants {
    int RESPONSE_FAILURE_STATE = 50000201;
}
