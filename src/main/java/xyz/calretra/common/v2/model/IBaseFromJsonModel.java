package xyz.calretra.common.v2.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

/**
 * Model built from a JSON object text: every {@link JsonParseNode} field of the class and its
 * superclasses takes the value under its key. Absent and null keys leave the field as it is.
 */
public abstract class IBaseFromJsonModel {

    protected String mJsonSrc;
    protected JSONObject mJsonObject;

    public IBaseFromJsonModel(String jsonStr) {
        mJsonSrc = jsonStr;
        mJsonObject = JsonUtil.parseJSONObject(jsonStr);
        if (mJsonObject == null) {
            return;
        }
        for (Field field : ReflectUtil.getAllFields(getClass())) {
            JsonParseNode node = field.getAnnotation(JsonParseNode.class);
            if (node != null) {
                bindField(field, node.key());
            }
        }
    }

    private void bindField(Field field, String key) {
        // An empty key binds this node's own object, so the child reads the same keys.
        Object value = key.isEmpty() ? mJsonObject : mJsonObject.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return;
        }
        try {
            Object fieldValue;
            if (field.getType() == List.class) {
                fieldValue = toList(field, (JSONArray) value);
            } else if (field.getType().isPrimitive()) {
                fieldValue = toPrimitive(field.getType(), key);
            } else {
                fieldValue = toObject(field.getType(), value);
            }
            ReflectUtil.setFieldValue(this, field, fieldValue);
        } catch (JSONException | ClassCastException e) {
            // A value of the wrong JSON type leaves the field as it is.
        }
    }

    private Object toPrimitive(Class<?> type, String key) throws JSONException {
        if (type == int.class) {
            return mJsonObject.getInt(key);
        } else if (type == long.class) {
            return mJsonObject.getLong(key);
        } else if (type == double.class) {
            return mJsonObject.getDouble(key);
        }
        return mJsonObject.getBoolean(key);
    }

    private List<Object> toList(Field field, JSONArray array) {
        Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toObject(itemType, array.opt(i)));
        }
        return list;
    }

    /**
     * A String takes the value's text (the JSON text of an object or array); a model type is
     * built by its (String) constructor from that text.
     */
    private static Object toObject(Class<?> type, Object value) {
        String text = String.valueOf(value);
        if (type == String.class) {
            return text;
        }
        try {
            return type.getConstructor(String.class).newInstance(text);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No (String) constructor in " + type.getName(), e);
        }
    }

    /**
     * True when the source text is not a JSON object.
     */
    public boolean hasParseException() {
        return mJsonObject == null;
    }

    public abstract String toJsonString();
}
