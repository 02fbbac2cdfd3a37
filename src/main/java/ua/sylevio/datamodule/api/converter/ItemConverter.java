/*
 * Converts between Gson JSON objects and Realm model objects by reflection, pairing each field the
 * class itself declares with the JSON property of the same name. Reading JSON first builds an
 * empty instance through createInstance, then copies String, int and long values into its fields.
 * Writing JSON walks the same declared fields and adds String, int and long values as properties.
 * No state is kept between calls, so one instance can be registered and reused.
 */
package ua.sylevio.datamodule.api.converter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import ua.sylevio.datamodule.model.pdd.PddCategory;

public class ItemConverter<T extends RealmObject> implements JsonSerializer<T>, JsonDeserializer<T> {
    private static final String TAG = ItemConverter.class.getName();

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        T item = createInstance(typeOfT);
        Class itemClass = item.getClass();
        JsonObject jsonData = json.getAsJsonObject();
        // Only fields declared by the class itself are visited, not inherited ones; a field of any
        // type other than String, int, Integer, long or Long keeps its default value.
        for (Field field : itemClass.getDeclaredFields()) {
            try {
                String type = field.getType().getName();
                if (type.equals(String.class.getName())) {
                    // Each matched field needs its key in the JSON: get returns null for a missing
                    // key, and getAsString on that null throws.
                    field.set(item, jsonData.get(field.getName()).getAsString());
                }  else if (type.equals(Integer.class.getName()) ||
                        type.equals(int.class.getName())){
                    field.setInt(item, jsonData.get(field.getName()).getAsInt());
                } else if (type.equals(long.class.getName()) ||
                        type.equals(Long.class.getName())){
                    field.setLong(item, jsonData.get(field.getName()).getAsLong());
                }
            } catch (IllegalAccessException e) {
                // The exception is caught per field, so one field that cannot be set is printed
                // and the loop goes on with the next.
                e.printStackTrace();
            }
        }
        return item;
    }

    @Nullable
    private T createInstance(Type type){
        // For a Class, toString gives "class " followed by the fully qualified name, so stripping
        // that prefix leaves a name comparable with getName; any type other than PddCategory
        // yields null.
        String typeString = type.toString().replace("class ", "");
        if (typeString.equals(PddCategory.class.getName())){
            return (T) new PddCategory();
        }
        return null;
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        for (Field field : src.getClass().getDeclaredFields()) {
            try {
                if (field.getType().isAssignableFrom(String.class)) {
                    // getField finds public fields only, so a field that is not public raises
                    // NoSuchFieldException, which is printed below, and that field is left out of
                    // the result.
                    String value = (String) src.getClass().getField(field.getName()).get(src);
                    result.addProperty(field.getName(), value);
                } else if (field.getType().isAssignableFrom(int.class)) {
                    // The int is boxed so that addProperty takes it as a Number.
                    Integer value = src.getClass().getField(field.getName()).getInt(src);
                    result.addProperty(field.getName(), value);
                } else if (field.getType().isAssignableFrom(long.class)) {
                    Long value = src.getClass().getField(field.getName()).getLong(src);
                    result.addProperty(field.getName(), value);
                } else {
                    // Fields of other types are not written; they are only logged at debug level
                    // with field name, source type and runtime class.
                    Log.d(TAG, String.format("%s %s %s", field.getName(), typeOfSrc.toString(), src.getClass().getName()));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
