/*
 * Wraps a server reply whose payload is a List of T, with the same parsing and status-check
 * contract as the single-object wrapper. fromJson never returns null: empty input, a null parse
 * result or a thrown exception each give a new instance. That instance carries a fixed error text
 * in status and the default code.
 */
package com.taldatec.mars24.base2.net;

import android.text.TextUtils;

import app.net.rpc.ApiResponse;
import app.net.rpc.ResponseUtils;
import app.util.TypeUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * 服务结构响应类
 */

public class ResponseList<T> implements ApiResponse {

    public String status = "";
    public int code = -9997;
    public List<T> data = null;

    public static ResponseList fromJson(Gson converter, String jsonStr, Class target) {
        if (TextUtils.isEmpty(jsonStr)){
            ResponseList data = new ResponseList();
            data.setMsg("数据异常");
            return data;
        }

        ResponseList data = null;
        try {
            // The wrapper class and target both go to TypeUtils, so the list elements are built as
            // the target type.
            data = (ResponseList) TypeUtils.fromJson(converter, jsonStr, ResponseList.class, target);
            if (data == null){
                data = new ResponseList();
                data.setMsg("数据异常");
            }
        }catch (Exception e){
            data = new ResponseList();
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
        // An empty list counts as no data. For example, a reply with data [] gives false, the same
        // as a reply with no data field at all.
        return data != null && data.size() > 0;
    }

    @Override
    public void setMsg(String msg) {
        this.status = msg;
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
