/*
 * Immutable settings bundle, built through the Lombok builder or the all-args constructor, that
 * Android components can pass to each other as a Parcelable. writeToParcel writes the seven fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.telvovan.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ArkoseConfig implements Parcelable {

    public static final Parcelable.Creator<ArkoseConfig> CREATOR = new Parcelable.Creator<ArkoseConfig>() {
        @Override
        public ArkoseConfig createFromParcel(Parcel source)
        {
            return new ArkoseConfig(source);
        }

        @Override
        public ArkoseConfig[] newArray(int size) {
            return new ArkoseConfig[size];
        }
    };
    private final String API_URL_BASE;
    private final String API_KEY;
    private final String API_FILE;
    private final Boolean loading;
    private final String DATA;
    private final String language;
    private final Boolean enableBackButton;

    /**
     * The reads must follow writeToParcel's order exactly, because reordering either side shifts
     * every later field.
     */
    protected ArkoseConfig(Parcel source) {
        this.API_URL_BASE = source.readString();
        this.API_KEY = source.readString();
        this.API_FILE = source.readString();
        byte tmpLoading = source.readByte();
        this.loading = tmpLoading == 0 ? null : tmpLoading == 1;
        this.DATA = source.readString();
        this.language = source.readString();
        byte tmpEnableBackButton = source.readByte();
        this.enableBackButton = tmpEnableBackButton == 0 ? null : tmpEnableBackButton == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.API_URL_BASE);
        dest.writeString(this.API_KEY);
        dest.writeString(this.API_FILE);
        // A nullable Boolean is written as one byte: 0 for null, 1 for true and 2 for false. So
        // false is written as byte 2 and reads back as false, not null.
        dest.writeByte((byte) (this.loading == null ? 0 : this.loading ? 1 : 2));
        dest.writeString(this.DATA);
        dest.writeString(this.language);
        dest.writeByte((byte) (this.enableBackButton == null ? 0 : this.enableBackButton ? 1 : 2));
    }
}
