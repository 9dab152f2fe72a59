/*
 * Keeps one in-memory store of models per model class, keyed by each model's reflected id field
 * and mirrored to a JSON file in the app cache directory. getModelStore checks for the id field,
 * then returns the store registered under the class name or creates one, whose constructor reads
 * the cached file back. storeModels refreshes memory and rewrites the file, get looks models up by
 * id, and the remove methods empty stores, delete their files and drop them from the registry.
 */
package com.telnetec.utils;

import android.content.Context;

import com.google.common.io.Files;
import com.telnetec.PeopleApplication;
import com.telnetec.models.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Model Store is a basic in-memory cache for all models of a given class. Models can be stored
 * in memory and saved to disk for easy retrieval.
 */
public class ModelStore<T> {

  /**
   * Registry of stores keyed by fully qualified class name, shared by every caller of
   * getModelStore.
   */
  static Map<String, ModelStore> sModelStores = new HashMap<>();

  private Map<Object, T> mModels;
  private ArrayList<T> modelsList;
  private Class<T> mModelClass;
  private Context mContext;

  private ModelStore(Class<T> modelClass) {
    super();
    mModels = new HashMap<>();
    modelsList = new ArrayList<>();
    mModelClass = modelClass;
    mContext = PeopleApplication.getPeopleApplication();
    File cacheFile = getCacheFile();
    try {
      String cachedModelsJson = Files.toString(cacheFile, Charset.forName("UTF-8"));
      // A one-element array of the model class yields its array type, for example Person[], so
      // Gson can parse the cached JSON array into T[].
      Type arrayOfTClass = Array.newInstance(mModelClass, 1).getClass();
      T[] cachedModels = GsonUtil.getGson().fromJson(cachedModelsJson, arrayOfTClass);
      buildMap(Arrays.asList(cachedModels));
    } catch (Exception e) {
      e.printStackTrace();
      // A missing or unparseable cache file lands here, leaving the store empty.
      mModels = new HashMap<Object, T>();
    }
  }

  private File getCacheFile() {
    File cacheDir = mContext.getCacheDir();
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    // For a model class com.example.Person the file is com.example.Person.modelStore inside the
    // cache directory.
    return new File(cacheDir, mModelClass.getName() + ".modelStore");
  }

  /**
   * The list is cleared and refilled in input order, while the map only gains or overwrites
   * entries; if two models share an id, both stay in the list and the later one wins in the map.
   */
  private void buildMap(Iterable<T> cachedModels) {
    modelsList.clear();
    for (T model : cachedModels) {
      Object id = getIdField(model);
      mModels.put(id, model);
      modelsList.add(model);
    }
  }

  /**
   * Memory is updated before the write, so a failed write still leaves the new models readable
   * until the process ends.
   */
  public void storeModels(List<T> models) {
    buildMap(models);
    File cacheFile = getCacheFile();
    String jsonString = GsonUtil.getGson().toJson(models.toArray());
    try {
      Files.write(jsonString, cacheFile, Charset.forName("UTF-8"));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public T get(Object identifier) {
    return mModels.get(identifier);
  }

  private Object getIdField(Object model) {
    try {
      return model.getClass().getDeclaredField("id").get(model);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  private void clear() {
    mModels = new HashMap<Object, T>();
    modelsList = new ArrayList<>();
    getCacheFile().delete();
  }

  public static <T> ModelStore<T> getModelStore(Class<T> modelClass) {
    try {
      // make sure that the model has an id field
      modelClass.getDeclaredField("id");
    } catch (NoSuchFieldException e) {
      throw new IllegalArgumentException("All models used with ModelStore must have an id field.",
                                         e);
    }
    ModelStore cachedModelStore = sModelStores.get(modelClass.getName());
    if (cachedModelStore != null) {
      return cachedModelStore;
    }
    ModelStore newModelStore = new ModelStore(modelClass);
    sModelStores.put(modelClass.getName(), newModelStore);
    return newModelStore;
  }

  /**
   * getModelStore creates and loads a store if none is registered, so the cache file is deleted
   * either way.
   */
  public static void removeModelStore(Class modelClass) {
    getModelStore(modelClass).clear();
    sModelStores.remove(modelClass.getName());
  }

  public static void removeAllModelStores() {
    for (ModelStore modelCache : sModelStores.values()) {
      modelCache.clear();
    }
    sModelStores.clear();
  }

  public ArrayList<T> getModelsList() {
    return modelsList;
  }
}
