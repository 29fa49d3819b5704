// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks), served only from Huawei's repository.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
