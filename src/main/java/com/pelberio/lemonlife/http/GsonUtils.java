/*
 * Wraps fastjson to turn server JSON into objects and back, and reads the common reply fields with
 * org.json. The check methods look at the "success" or "result" field and return false on a
 * "false" value or on JSON that cannot be parsed. checkResponse and getString also show the server
 * message as a toast. One shared instance comes from getInstance.
 */
package com.pelberio.lemonlife.http;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.util.AlertUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 封装fastJson,统一处理服务器返回的前端业务错误
 */
public class GsonUtils {

    private static GsonUtils instance = null;


    /**
     * Lazy singleton with double-checked creation; the lock is the OkGoHttp class object, not this
     * class.
     */
    public static GsonUtils getInstance() {
        if (instance == null) {
            synchronized (OkGoHttp.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public <T> T classFromJson(String json, Class<T> pojoClass) {
        return JSON.parseObject(json, pojoClass);
    }


    /**
     * Example: {"success":false,"msg":"-4"} returns false and toasts a fixed no-data text, "-1"
     * gives a fixed server-error text, and any other msg is toasted as is. Every failure branch
     * also dismisses the AlertUtils dialog. A missing "success" or "msg", or bad JSON, ends in the
     * catch and returns false with no toast.
     */
    public boolean checkResponse(String json) {
        boolean bool = true;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // org.json's getString turns a boolean into its text, so both false and "false" match.
            if (jsonObject.getString("success").equals("false")) {
                bool = false;
                if (jsonObject.getString("msg").equals("-1")) {
                    Toast.makeText(App.getContext(), "服务器异常", Toast.LENGTH_SHORT).show();
                    AlertUtils.dismissDialog();
                } else if (jsonObject.getString("msg").equals("-4")) {
                    Toast.makeText(App.getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    AlertUtils.dismissDialog();
                } else {
                    Toast.makeText(App.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    AlertUtils.dismissDialog();
                }

            }
        } catch (JSONException e) {
            bool = false;
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Same test on the "result" field, with no toast; a missing field or bad JSON also gives
     * false.
     */
    public boolean checkResult(String json) {
        boolean bool = true;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("result").equals("false")) {
                bool = false;
            }
        } catch (JSONException e) {
            bool = false;
            e.printStackTrace();
        }
        return bool;
    }


    public boolean checkResponseNoNotify(String json) {
        boolean bool = true;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("success").equals("false")) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (JSONException e) {
            bool = false;
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Returns the "data" field as text, or null when success is "false" (after toasting msg) or
     * when parsing fails.
     */
    public String getString(String json) {
        String string = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("success").equals("false")) {
                Toast.makeText(App.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                string = jsonObject.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    public Map<String, String> toMap(String json) {
        return (Map<String, String>) JSON.parse(json);
    }
    public com.alibaba.fastjson.JSONObject toJSONObject(String json) {
        // The input must be a JSON object; an array or a plain value makes this cast throw.
        return (com.alibaba.fastjson.JSONObject) JSON.parse(json);
    }
    public String toJson(Object class_pojo) {
        return  JSON.toJSONString(class_pojo);
    }


    /**
     * Returns msg, or null when the JSON is bad or has no msg field.
     */
    public String getError(String json){
        String msg=null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            msg=jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
