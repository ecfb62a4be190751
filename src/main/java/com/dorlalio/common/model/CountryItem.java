/*
 * Adds a list of countries to SharedResponse, each with a name, a code and a short code.
 */
package com.dorlalio.common.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CountryItem extends SharedResponse {

    public List<Country> data;

    public static class Country implements IPickerViewData {

        public String name;
        public String code;
        public String code_short;

        /**
         * Entries are labelled in the picker by code_short, so name is never shown through this
         * method.
         */
        @Override
        public String getPickerViewText() {
            return code_short;
        }
    }
}
