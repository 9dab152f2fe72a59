package com.telnetec.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One page of models as the server sends it, an object holding the page's models in its
 * "objects" array and the pagination data in "meta" (the shape of {@link MobileEmployees}). The
 * list holds the models of "objects", so it can be handed on as a plain list.
 */
public class PaginatedList<T> extends ArrayList<T> {

    /**
     * Reads a page into a PaginatedList. GsonUtil registers it for the raw class, and Gson then
     * uses it for every PaginatedList type; the element type comes from the type argument, for
     * example Location for PaginatedList&lt;Location&gt;. A page without "objects" gives an empty
     * list.
     */
    public static class TypeAdapter implements JsonDeserializer<PaginatedList<?>> {

        @Override
        public PaginatedList<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Type elementType = Object.class;
            if (typeOfT instanceof ParameterizedType) {
                elementType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            }

            PaginatedList<Object> list = new PaginatedList<>();
            JsonObject page = json.getAsJsonObject();
            if (page.has("objects")) {
                for (JsonElement object : page.getAsJsonArray("objects")) {
                    list.add(context.deserialize(object, elementType));
                }
            }
            return list;
        }
    }
}
