package com.dorlalio.im.callback;

public interface IMCallBack<T> {

    int ACTION_SUCCESS = 0;
    int ACTION_FAIL = -1;

    /**
     * 默认实现只有成功的时候才有, 这个可以按照自己的需求进行实现
     *
     * @param action 失败的为负数，成功的为0
     * @return
     */
    default boolean isSuccess(int action) {
        // Only exactly 0 counts as success; any other value, positive too, is a failure by
        // default.
        return action == ACTION_SUCCESS;
    }

    /**
     * 默认与 isSuccess 相同
     *
     * @param action 失败的为负数，成功的为0
     * @return
     */
    default boolean isSuccessAll(int action) {
        // Override apart from isSuccess when partial results need a stricter check.
        return isSuccess(action);
    }

    /**
     * 如果是有失败的回调实现 ，先用isSuccess去封装 失败和成功的结果会是什么样 ，然后再call
     *
     * @param action
     * @param t
     * @param extra
     */
    void callBack(int action, T t, Object extra);
}
