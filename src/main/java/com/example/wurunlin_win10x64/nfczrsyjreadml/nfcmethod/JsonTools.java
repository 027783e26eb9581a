/*
 * Static JSON helpers over three libraries: Gson for object, list and map conversion, org.json for
 * one-key objects, and Fastjson for parallel object and list conversion. Each call stands alone;
 * the Gson methods build a fresh Gson every time, so no configuration or state is shared between
 * calls.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTools {
    //指定对象转成Json串
    public static String toString(Object object){
        Gson gson=new Gson();
        return gson.toJson(object);
    }
    public static <T> T stringToObject(String jsonString,Class<T> object){
        Gson gson=new Gson();
        return gson.fromJson(jsonString,object);
    }

    /**
     * 字符串转JsonObject对象操作
     * 前提String类型的JSON数据必须是标准的Json格式书写
     * 通过{}表示从JsonElement解析到JsonObject
     * 通过[]表示从JsonElement解析到JsonArray
     * 由于Json是被{}包含着的键值对，所以还需要使用.getAsJsonObject()方法从JsonElement获取JsonObject
     * 由于Json数组是被[]包含着的键值对，所以还需要使用.getAsJsonArray()方法从JsonElement获取JsonArray
     */
    public static JsonObject stringToJosnObject(String jsonString){
        JsonParser jsonParser=new JsonParser();
        // Malformed text throws JsonSyntaxException, and getAsJsonObject throws
        // IllegalStateException when the top level is an array or primitive, e.g. "[1,2]".
        JsonElement jsonElement= jsonParser.parse(jsonString);
        JsonObject jsonObject= jsonElement.getAsJsonObject();
        //JsonObject，不能解析List数据
        return jsonObject;
    }

    //JsonObject转字符串
    public static String jsonObjectToJsonString(JsonObject jsonObject){
        return jsonObject.toString();
    }
    // 该方法适合于传入简单数据类型 ，不适合传入List类型
    public static String getJsonString(String key,Object value){
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the object stays empty, so the result is
            // "{}".
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    // 该方法适合于传入简单数据类型 ，不适合传入List类型
    public static JSONObject getJsonObject(String key,Object value){
        JSONObject jsonObject = new JSONObject();
        try {
            // Same failure rule as getJsonString: the returned object is then empty rather than
            // null.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    //对象转Json串,适合编码string或Object或List
    public static String getJsonString_Gson(Object value){
        Gson gson =new Gson();
        return gson.toJson(value);
    }
    public static <T> T getJsonObject_Gson(String jsonstring,Class<T> cls){
        Gson gson=new Gson();
        return gson.fromJson(jsonstring,cls);
    }
    public static <T> List<T> getJsonObjects_Gson(String jsonstring,Class<T> cls){
        Gson gson =new Gson();
        // getParameterized builds the runtime type List<cls>, so elements come back as cls
        // instances instead of generic maps.
        return gson.fromJson(jsonstring, TypeToken.getParameterized(List.class, cls).getType());
    }

    //把json转换成stringlist
    public static List<String> getJsonStringlist_Gson(String jsonstring) {
        // A null input returns null, not an empty list.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<String> available at runtime despite
        // erasure.
        return gson.fromJson(jsonstring, new TypeToken<List<String>>() {
        }.getType());
    }

    //把json转换成maplist
    public static List<Map<String, Object>> getJsonmpalist_Gson(String jsonstring) {
        Gson gson = new Gson();
        // Numbers inside the maps come back as Double, e.g. {"n":3} gives n=3.0.
        return gson.fromJson(jsonstring, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    //对象转Json串,适合编码string或Object
    public static String getJsonString_Fastjson(Object value){
        return JSON.toJSONString(value);
    }

    public static <T> T getJsonObject_Fastjson(String jsonstring, Class<T> cls){
        // Converts a JSON object string to one cls instance, mirroring getJsonObject_Gson.
        return JSON.parseObject(jsonstring,cls);
    }

    public static <T> List<T> getJsonObjects_Fastjson(String jsonstring, Class<T> cls){
        // parseArray expects a top-level JSON array and maps each element to cls.
        return JSON.parseArray(jsonstring,cls);
    }
    public static List<Map<String, Object>> getJsonmpalist_Fastjson(String jsonstring) {
        // Fastjson keeps integers as Integer or Long, unlike the Gson variant's Double.
        return JSON.parseObject(jsonstring, new TypeReference<List<Map<String, Object>>>() {
        }.getType());
    }
}
