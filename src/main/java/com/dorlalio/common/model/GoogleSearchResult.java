/*
 * Models an autocomplete reply: a status and a list of predictions, whose fields match the keys of
 * a Google Places autocomplete response. Each prediction has a description and ids, a structured
 * main and secondary text, and offset/length spans that mark where the typed input matched. terms
 * splits the description into pieces, each with its start offset.
 */
package com.dorlalio.common.model;

import java.util.ArrayList;
import java.util.List;

public class GoogleSearchResult {

    public String status;
    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList.
     */
    public ArrayList<PredictionsBean> predictions;

    public static class PredictionsBean {

        public String description;
        public String id;
        public String place_id;
        public String reference;
        public StructuredFormattingBean structured_formatting;
        public List<MatchedSubstringsBean> matched_substrings;
        public List<TermsBean> terms;
        public List<String> types;

        public static class StructuredFormattingBean {

            public String main_text;
            public String secondary_text;
            public List<MainTextMatchedSubstringsBean> main_text_matched_substrings;

            /**
             * Each span marks a match inside main_text. For example, typing "pi" against "Pizza
             * Hut" gives offset 0 and length 2, which covers the "Pi".
             */
            public static class MainTextMatchedSubstringsBean {

                public int length;
                public int offset;
            }
        }

        public static class MatchedSubstringsBean {

            public int length;
            public int offset;
        }

        public static class TermsBean {

            /**
             * offset is the character position at which value starts within the prediction's
             * description.
             */
            public int offset;
            public String value;
        }
    }
}
