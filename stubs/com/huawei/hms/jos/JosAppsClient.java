// Stand-in for the game service's init. There is no service here: init succeeds, or fails with an
// ApiException of the status code a test puts in initFailureCode [0: succeeds].
package com.huawei.hms.jos;

import com.huawei.hms.common.ApiException;

import tasks.Task;
import tasks.TaskSource;

public class JosAppsClient {
    public static int initFailureCode;

    public Task init(AppParams params) {
        TaskSource source = new TaskSource();
        if (initFailureCode == 0) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(initFailureCode));
        }
        return source.getTask();
    }
}
