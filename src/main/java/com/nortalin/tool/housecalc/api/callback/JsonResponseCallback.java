package com.nortalin.tool.housecalc.api.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.nortalin.tool.housecalc.bean.BaseResponse;
import com.nortalin.tool.housecalc.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the body with the app's one Gson (JsonUtils) into the type argument of the subclass,
 * such as BaseResponse&lt;LoanNewsDetail&gt;. A BaseResponse whose Code isn't 1 goes to onError
 * with the server's Message.
 */
public abstract class JsonResponseCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = JsonUtils.fromJson(response.body().charStream(), type);
        if (result instanceof BaseResponse && ((BaseResponse) result).Code != 1) {
            throw new IllegalStateException(((BaseResponse) result).Message);
        }
        return result;
    }
}
