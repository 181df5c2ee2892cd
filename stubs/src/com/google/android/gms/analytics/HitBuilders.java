// Stand-in for Google Analytics' HitBuilders: builders that collect what was set into a Map; see README.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public EventBuilder(String category, String action) {
            // Keys are readable names such as "category", unlike the real builders, whose keys are
            // Measurement Protocol parameters.
            values.put("hitType", "event");
            values.put("category", category);
            values.put("action", action);
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(values);
        }
    }

    public static class TimingBuilder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public TimingBuilder() {
            values.put("hitType", "timing");
        }

        public TimingBuilder setCategory(String category) {
            values.put("category", category);
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            values.put("variable", variable);
            return this;
        }

        public TimingBuilder setValue(long value) {
            values.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(values);
        }
    }
}
