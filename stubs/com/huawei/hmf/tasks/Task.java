// Stand-in for HMF's Task (com.huawei.hmf.tasks), not served here: the outcome of an HMS call.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();
}
