/*
 * Makes a model Parcelable by writing it as one JSON string from the shared Gson and, through the
 * creator, parsing that string back into the given class. Anything Gson leaves out, such as static
 * or transient fields, is lost across a Parcel.
 */
package com.telnetec.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

public abstract class JsonModel implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.getGson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class JsonParcelableCreator<T> implements Parcelable.Creator<T> {
        Class<T> mClazz;

        public JsonParcelableCreator(Class<T> clazz) {
            mClazz = clazz;
        }

        @Override
        public T createFromParcel(Parcel source) {
            return GsonUtil.getGson().fromJson(source.readString(), mClazz);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) Array.newInstance(mClazz, size);
        }
    }
}
