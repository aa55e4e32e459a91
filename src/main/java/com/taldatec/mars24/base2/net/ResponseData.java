/*
 * Wraps one server reply whose payload is a single object of type T. fromJson builds it from JSON,
 * and the check methods pass the instance to ResponseUtils to classify the reply. fromJson never
 * returns null: empty input, a null parse result or any thrown exception each yield a fresh
 * instance. That instance's status holds a fixed error text and its code keeps the default.
 */
package com.taldatec.mars24.base2.net;

import android.text.TextUtils;

import app.net.rpc.ApiResponse;
import app.net.rpc.ResponseUtils;
import app.util.EmptyUtils;
import app.util.TypeUtils;
import com.google.gson.Gson;

public class ResponseData<T> implements ApiResponse {

    public String status = "";
    /**
     * Default error code. It stays in place when the JSON omits the field or parsing fails, and
     * only the parsed reply or setErrorCode changes it.
     */
    public int code = -9997;
    public T data = null;

    public static ResponseData fromJson(Gson converter, String jsonStr, Class target) {
        if (TextUtils.isEmpty(jsonStr)){
            ResponseData data = new ResponseData();
            data.setMsg("数据异常");
            return data;
        }
        ResponseData data = null;
        try {
            // Both the wrapper class and target are handed to TypeUtils, so the payload type is
            // chosen by the caller at run time.
            data = (ResponseData) TypeUtils.fromJson(converter, jsonStr, ResponseData.class, target);
            if (data == null){
                data = new ResponseData();
                data.setMsg("数据异常");
            }
        }catch (Exception e){
            data = new ResponseData();
            data.setMsg("数据异常");
        }

        return data;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public void setErrorCode(int code) {
        this.code = code;
    }

    @Override
    public boolean hasData() {
        return EmptyUtils.isNotEmpty(data);
    }

    @Override
    public void setMsg(String msg) {
        status = msg;
    }

    public boolean check() {
        return ResponseUtils.isValid(this);
    }

    @Override
    public boolean checkErrorCode() {
        return ResponseUtils.isSuccessCode(this);
    }

    @Override
    public boolean tokenError() {
        return ResponseUtils.isCancelled(this);
    }

    public boolean netError() {
        return ResponseUtils.isTokenExpired(this);
    }

    public boolean parseJsonError() {
        return ResponseUtils.isNotLoggedIn(this);
    }

    public boolean timeOut() {
        return ResponseUtils.isNetworkError(this);
    }

}
