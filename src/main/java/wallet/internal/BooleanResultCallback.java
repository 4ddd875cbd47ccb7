/*
 * Completes a Boolean task from either flag callback: a success status sets the flag as the
 * result, and any other status fails the task with an ApiException. The bundles are ignored, and
 * only one completion per task is allowed, because TaskCompletionSource throws when set twice.
 */
package wallet.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BooleanResultCallback extends WalletCallbacksAdapter {
    private final TaskCompletionSource<Boolean> resultCallback;

    BooleanResultCallback(TaskCompletionSource<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStatusWithFlag(Status status, boolean flag, Bundle bundle) {
        TaskUtil.setResultOrApiException(status, flag, this.resultCallback);
    }

    @Override
    public final void onFlagResult(int statusCode, boolean flag, Bundle bundle) {
        // The raw status code is wrapped in a Status so that both paths share one completion rule.
        TaskUtil.setResultOrApiException(new Status(statusCode), flag, this.resultCallback);
    }
}
