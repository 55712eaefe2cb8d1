/*
 * Stores and reads string values by key in one private preferences file, so cached replies outlive
 * the process; put and clear write asynchronously through apply, while get reads the in-memory
 * copy and gives null for an absent key.
 */
package com.torlelor.mylibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * 接口数据的本地缓存（键值对，存在私有的 SharedPreferences 文件 "data_cache" 中）
 */
public class DataCache {

    private SharedPreferences preferences;

    public DataCache(Context context) throws IOException {
        preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * @return 没有缓存时返回 null
     */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    /**
     * 清空全部缓存
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
