// Stand-in for the app-update service's description of an update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * This stub is empty and carries no update details.
 */
public class ApkUpgradeInfo implements Serializable {
}
