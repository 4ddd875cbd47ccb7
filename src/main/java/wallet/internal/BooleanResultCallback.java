package wallet.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import tasks.TaskSource;
import taskutil.StatusResults;

final class BooleanResultCallback extends WalletCallbacksAdapter {
    private final TaskSource<Boolean> resultCallback;

    BooleanResultCallback(TaskSource<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStatusWithFlag(Status status, boolean flag, Bundle bundle) {
        StatusResults.setResultOrError(status, flag, this.resultCallback);
    }

    @Override
    public final void onFlagResult(int statusCode, boolean flag, Bundle bundle) {
        StatusResults.setResultOrError(new Status(statusCode), flag, this.resultCallback);
    }
}
