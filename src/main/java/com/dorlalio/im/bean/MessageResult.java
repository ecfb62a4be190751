package com.dorlalio.im.bean;

import com.dorlalio.im.http.IMParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MessageResult<T> {
    // 消息分类
    public int type = -1;
    // 消息内容
    public T data;

    public Type getType() {
        // Builds MessageResult<X> where X is the type argument of this instance's generic superclass, so it only yields
        // a meaningful type when called on an anonymous subclass.
        return new IMParameterizedTypeImpl(MessageResult.class, new Type[]{((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]});

    }
}
