package com.dorlalio.takeaways.bean.common;

/**
 * An EventBus event named by its operation ("clearCart", "updateCartNum", "orderPaySuccess",
 * "updateCurrency", "showPositionTips", "must" ...), with the store, order or value it is about.
 */
public class OperationEvent {
    private String operation;
    /**
     * Boxed, so null means the event names no store.
     */
    private Integer storeId;
    private String orderNo;
    /**
     * Untyped. Its type depends on the operation, so check it before casting.
     */
    private Object obj;

    public OperationEvent() {
    }

    public OperationEvent(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
