package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;
import android.text.TextUtils;

import com.telnetec.models.JsonModel;

/**
 * A note on a time entry: its text, the employee who wrote it (author_id) and the time entry it
 * belongs to (taEmployeeTimeDuration_id). Each employee keeps at most one note per entry, found
 * with TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration.
 */
public class TimeDurationNote extends JsonModel {

    public static final Parcelable.Creator<TimeDurationNote> CREATOR = new JsonModel.JsonParcelableCreator<>(TimeDurationNote.class);

    /**
     * 0 until the server has saved the note.
     */
    private int id;
    private String content;
    private int author_id;
    private int taEmployeeTimeDuration_id;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAuthorId() {
        return author_id;
    }

    public void setAuthorId(int authorId) {
        this.author_id = authorId;
    }

    public void setTaEmployeeTimeDuration_id(int taEmployeeTimeDuration_id) {
        this.taEmployeeTimeDuration_id = taEmployeeTimeDuration_id;
    }

    /**
     * Compares by value, so TimeDuration.equals sees a note copied by ObjectsUtil.copy as unchanged
     * until its text is edited.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeDurationNote)) {
            return false;
        }
        TimeDurationNote other = (TimeDurationNote) obj;
        return id == other.id && author_id == other.author_id
                && taEmployeeTimeDuration_id == other.taEmployeeTimeDuration_id
                && TextUtils.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * id + author_id) + taEmployeeTimeDuration_id;
    }
}
