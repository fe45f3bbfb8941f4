/*
 * Translates a copy mode between its JSON string and its one-character rm string. Both lookups
 * scan values() in declaration order. When nothing matches, including null input, they fall back
 * to Unknown, whose two strings are both empty.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

public enum CopyMode {
        VolumeMigration("VolumeMigration", "C"),
        NotSnapshot("NotSnapshot", "N"),
        Snapshot("Snapshot", "S"),
        NotSynchronized("NotSynchronized", "-"),
        Unknown("", "");

        public static CopyMode fromJsonValue(String value) {
            for (CopyMode mode : values()) {
                if (mode.jsonValue.equals(value)) {
                    return mode;
                }
            }
            return Unknown;
        }

        public static CopyMode fromRmValue(String value) {
            for (CopyMode mode : values()) {
                if (mode.rmValue.equals(value)) {
                    return mode;
                }
            }
            return Unknown;
        }

        private String jsonValue;
        private String rmValue;

        private CopyMode(String jsonValue, String rmValue) {
            this.jsonValue = jsonValue;
            this.rmValue = rmValue;
        }

        public String toJsonValue() {
            return jsonValue;
        }

        /**
         * Compares against the JSON string only, so Unknown.is("") is true.
         */
        public boolean is(String jsonValue) {
            return this.jsonValue.equals(jsonValue);
        }
    }
