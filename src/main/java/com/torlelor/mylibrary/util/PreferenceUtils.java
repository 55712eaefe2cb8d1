/*
 * Stores, reads, removes and lists loosely typed values in one SharedPreferences file named after
 * the package. The typed put or get method is chosen from the runtime class of the value or
 * default passed in. Each call opens the file again from the given Context. Writes go through
 * EditorCompat, which uses the asynchronous Editor.apply() when it can be found and otherwise
 * commits synchronously.
 */
package com.torlelor.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceUtils {
	private static String getPreferencesName(Context context) {
		// This is the same file name that PreferenceManager.getDefaultSharedPreferences uses, so
		// values stored here are visible through it.
		return context.getPackageName() + "_preferences";
	}

	/**
	 * 存储值
	 */
	public static void putValue(Context context, String key, Object obj) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(getPreferencesName(context),
				Context.MODE_PRIVATE).edit();
		// Types without a typed setter are stored as their toString() text and can only be read
		// back as a String. A null obj reaches obj.toString() and throws NullPointerException.
		if (obj instanceof String) {
			sharedata.putString(key, (String) obj);
		} else if (obj instanceof Integer) {
			sharedata.putInt(key, (Integer) obj);
		} else if (obj instanceof Boolean) {
			sharedata.putBoolean(key, (Boolean) obj);
		} else if (obj instanceof Float) {
			sharedata.putFloat(key, (Float) obj);
		} else if (obj instanceof Long) {
			sharedata.putLong(key, (Long) obj);
		} else {
			sharedata.putString(key, obj.toString());
		}
		EditorCompat.apply(sharedata);
	}

	/**
	 * 获取存储的信息
	 */
	public static Object getValue(Context context, String key, Object defaultOject) {
		SharedPreferences sharedata = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
		// The default's class picks the getter, so reading a key stored as another type throws
		// ClassCastException. A null default, or one of an unsupported type, returns null without
		// reading the key.
		if (defaultOject instanceof String) {
			return sharedata.getString(key, (String) defaultOject);
		} else if (defaultOject instanceof Integer) {
			return sharedata.getInt(key, (Integer) defaultOject);
		} else if (defaultOject instanceof Boolean) {
			return sharedata.getBoolean(key, (Boolean) defaultOject);
		} else if (defaultOject instanceof Float) {
			return sharedata.getFloat(key, (Float) defaultOject);
		} else if (defaultOject instanceof Long) {
			return sharedata.getLong(key, (Long) defaultOject);
		}
		return null;
	}

	/**
	 * 根据key删除存储的信息
	 */
	public static void remove(Context context, String key) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(getPreferencesName(context),
				Context.MODE_PRIVATE).edit();
		sharedata.remove(key);
		EditorCompat.apply(sharedata);
	}

	/**
	 * 清除所有的信息
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(getPreferencesName(context),
				Context.MODE_PRIVATE).edit();
		sharedata.clear();
		EditorCompat.apply(sharedata);
	}

	/**
	 * 查询某个key是否存在
	 */
	public static boolean contains2(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
		return preferences.contains(key);
	}

	/**
	 * 返回所有的键值对
	 */
	public static Map<String, ?> getAll2(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
		return preferences.getAll();
	}

	// Uses Editor.apply() when available, otherwise falls back to commit()
	private static class EditorCompat {
		/**
		 * Looked up once, when EditorCompat is first used, and cached for every later write.
		 */
		private static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<?> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException e) {
				return null;
			}
		}

		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			// Reached when apply() was not found or its reflective call failed, so the write still
			// lands, synchronously.
			editor.commit();
		}
	}
}
