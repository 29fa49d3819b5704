// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks), served only from Huawei's repository.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
