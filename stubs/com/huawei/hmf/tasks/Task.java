// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks), served only from Huawei's repository.
// A task runs its work on the main looper after the caller has attached its listeners, and
// hands the result or the failure to them.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Task<TResult> {
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public static <TResult> Task<TResult> post(Callable<TResult> work) {
        Task<TResult> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                task.finish(work.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }

    private void finish(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        if (exception == null) {
            for (OnSuccessListener<TResult> listener : successListeners) listener.onSuccess(result);
        } else {
            for (OnFailureListener listener : failureListeners) listener.onFailure(exception);
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (!complete) successListeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) listener.onFailure(exception);
        return this;
    }
}
