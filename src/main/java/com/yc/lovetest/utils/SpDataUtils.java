/*
 * Stores DataEntity records as Gson JSON in the private "data" SharedPreferences. save and query
 * keep a most-recent-first list under the "title" key, and each save rewrites the whole list.
 * saveResult and getResult store single entities under keys the caller chooses.
 */
package com.yc.lovetest.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.lovetest.entity.DataEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SpDataUtils {
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("data",Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    public static void save(DataEntity t) {
        ArrayList<DataEntity> l = query();
        // contains, indexOf and remove rely on DataEntity equality. A matching stored entry passes
        // a true isOk flag on to the new one and is then dropped, so the new copy moves to the
        // front.
        if (l.contains(t)){
            DataEntity entity = l.get(l.indexOf(t));
            if (entity.isOk){
                t.isOk = true;
            }
            l.remove(t);
        }
        l.add(0,t);
        Gson gson = new Gson();
        String strJson = gson.toJson(l);
        editor.putString("title", strJson);
        editor.apply();
    }

    public static ArrayList<DataEntity> query() {
        String title = sp.getString("title", "");

        // A missing or empty value yields a new empty list rather than null.
        if (DataUtils.isEmpty(title)){
            return new ArrayList<>();
        }else {
            Type type = new TypeToken<ArrayList<DataEntity>>() {}.getType();
            Gson gson = new Gson();
            return gson.fromJson(title,type);
        }
    }


    public static void saveResult(String flag,DataEntity result) {
        Gson gson = new Gson();
        String strJson = gson.toJson(result);
        editor.putString(flag, strJson);
        editor.apply();
    }

    public static DataEntity getResult(String flag) {
        String title = sp.getString(flag, "");
        if (DataUtils.isEmpty(title)){
            // A missing key returns a fresh default DataEntity rather than null.
            return new DataEntity();
        }else {
            Gson gson = new Gson();
            return gson.fromJson(title,DataEntity.class);
        }
    }
}
