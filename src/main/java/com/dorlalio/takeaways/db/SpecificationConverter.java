/*
 * Stores a Commodity's list of specification pairs as one JSON text column through Gson, and
 * rebuilds the list when the row is read.
 */
package com.dorlalio.takeaways.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SpecificationConverter implements PropertyConverter<List<SpecificationDB>, String>{

    @Override
    public List<SpecificationDB> convertToEntityProperty(String databaseValue) {
        if(databaseValue == null)
        {
            return null;
        }
        else
        {
            // The TypeToken subclass carries List<SpecificationDB> at runtime, so Gson creates
            // SpecificationDB elements with val and key filled in.
            TypeToken<List<SpecificationDB>> token = new TypeToken<List<SpecificationDB>>() {};
            return new Gson().fromJson(databaseValue, token.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<SpecificationDB> entityProperty) {
        if (entityProperty != null && entityProperty.size() != 0) {
            return new Gson().toJson(entityProperty);
        } else  {
            // An empty or null list is written as an empty string instead of a JSON array.
            return "";
        }
    }
}
