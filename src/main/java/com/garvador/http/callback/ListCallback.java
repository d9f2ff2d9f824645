/*
 * Parses a JSON array response into a List of the element class held in mClass, building the
 * parameterized List type at run time with TypeToken.getParameterized because List<T> is erased.
 */
package com.garvador.http.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 返回数据为数组时使用：按 setmClass 设置的元素类型解析成列表
 */
public abstract class ListCallback<T> extends BaseCallback<List<T>> {

    @Override
    public List<T> parseNetworkResponse(String response) throws Exception {
        Type type = TypeToken.getParameterized(List.class, (Type) mClass).getType();
        return new Gson().fromJson(response, type);
    }
}
