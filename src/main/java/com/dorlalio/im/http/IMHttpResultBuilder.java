/*
 * Turns a raw response string into a MessageResult: the outer JSON supplies type, and Gson reads
 * the text of its message field as T.
 */
package com.dorlalio.im.http;

import com.dorlalio.im.bean.MessageResult;
import com.dorlalio.im.gson.IMGsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 返回数据Builder
 */
public abstract class IMHttpResultBuilder<T> {

    private String value;

    public IMHttpResultBuilder(String value) {
        this.value = value;
    }

    /**
     * 提供返回数据类型Type
     *
     * @return Type
     */
    public Type getType() {
        Type superClass = getClass().getGenericSuperclass();
        // Reads the direct superclass's type argument, so new IMHttpResultBuilder<Foo>(json) {}
        // yields Foo.
        return  ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public MessageResult<T> build() {
        MessageResult<T> baseBean = new MessageResult<T>();
        baseBean.type = -1;
        try {
            JSONObject object = new JSONObject(value);
            // type stays -1 only if the outer parse fails; if Gson cannot read the message, the
            // parsed type is kept and data is left unset.
            baseBean.type = object.optInt("type", -1);
            String message = object.optString("message", null);
            baseBean.data = IMGsonHelper.getGson().fromJson(message, getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }
}
