package com.telnetec.components.pto.overview;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

/**
 * Company time-off figures for admins. Each metric's type is one of the keys PtoMetricsActivity
 * shows (total_hours_for_current_month, total_hours_for_current_year, current_liability); its
 * description is the section title and its value the text shown under it.
 */
public class PtoMetrics extends JsonModel {
    public static final Parcelable.Creator<PtoMetrics> CREATOR = new JsonParcelableCreator<>(PtoMetrics.class);

    private List<Metric> metrics;

    public List<Metric> getMetrics() {
        return metrics;
    }

    public class Metric {
        private String type;
        private String description;
        private String value;

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }
    }
}
