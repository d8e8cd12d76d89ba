/*
 * Room type converters that write a List<SosModelList> as Gson JSON text and rebuild the list from
 * that text.
 */
package com.prilato.nha2.Database.Model.Sos;

import androidx.room.TypeConverter;

import com.prilato.nha2.Database.Model.SosModelList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class SosTypeConvertor {
    @TypeConverter
    public static List<SosModelList> storedStringToMyObjects(String data){
        Gson gson = new Gson();
        // A null column yields an immutable empty list, so adding to the result throws
        // UnsupportedOperationException.
        if(data==null){
            return Collections.emptyList();
        }
        // The anonymous TypeToken keeps the generic element type that Gson needs to build
        // SosModelList items.
        Type listType =new TypeToken<List<SosModelList>>(){}.getType();
        return gson.fromJson(data,listType);
    }
    @TypeConverter
    public static String myObjectsToStoredString(List<SosModelList> myObjects){
        Gson gson = new Gson();
        return gson.toJson(myObjects);
    }
}
