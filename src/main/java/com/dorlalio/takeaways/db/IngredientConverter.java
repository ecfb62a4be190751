/*
 * Lets greenDAO keep a Commodity's ingredient list in one text column by writing it as a JSON
 * array with Gson and reading it back.
 */
package com.dorlalio.takeaways.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IngredientConverter implements PropertyConverter<List<Ingredient>, String>{

    @Override
    public List<Ingredient> convertToEntityProperty(String databaseValue) {
        if(databaseValue == null)
        {
            return null;
        }
        else
        {
            // The anonymous TypeToken keeps the element type, so Gson builds Ingredient objects
            // rather than generic maps.
            TypeToken<List<Ingredient>> token = new TypeToken<List<Ingredient>>() {};
            return new Gson().fromJson(databaseValue, token.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<Ingredient> entityProperty) {
        if (entityProperty != null && entityProperty.size() != 0) {
            return new Gson().toJson(entityProperty);
        } else  {
            // Null and empty lists both map to an empty string, so the column does not tell them
            // apart.
            return "";
        }
    }
}
