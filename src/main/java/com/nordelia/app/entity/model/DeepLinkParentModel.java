/*
 * Nested holders mirror a parsed deep-link payload, so the target URL can be read by either of two
 * paths.
 */
package com.nordelia.app.entity.model;

/**
 * Facebook AppLinkData as Gson writes it: the target URL sits either in the argument bundle's map
 * or in the arguments' name-value pairs.
 */
public class DeepLinkParentModel {
    /**
     * Any level may be missing: argumentBundle, arguments, the map or nameValuePairs can each be
     * null, so a caller checks every step before calling getTargetUrl.
     */
    private ArgumentBundle argumentBundle;
    private Arguments arguments;

    public ArgumentBundle getArgumentBundle() {
        return argumentBundle;
    }

    public Arguments getArguments() {
        return arguments;
    }

    public static class ArgumentBundle {
        /**
         * The field keeps the name mMap so it matches the key in the parsed data; only the
         * accessor drops the prefix.
         */
        private TargetModel mMap;

        public TargetModel getMap() {
            return mMap;
        }
    }

    public static class Arguments {
        private TargetModel nameValuePairs;

        public TargetModel getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class TargetModel {
        /**
         * target_url keeps its underscore to match the payload key; getTargetUrl returns null when
         * that key was absent.
         */
        private String target_url;

        public String getTargetUrl() {
            return target_url;
        }
    }
}
