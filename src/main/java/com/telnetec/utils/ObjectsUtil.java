package com.telnetec.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Object helpers.
 */
public class ObjectsUtil {

  /**
   * Using gson to create a deep copy.
   */
  public static <T> T copy(T original, Class<T> originalClass) {
    Gson gson = new GsonBuilder().create();
    String json = gson.toJson(original);
    return gson.fromJson(json, originalClass);
  }
}
