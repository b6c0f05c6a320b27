/*
 * Reflects over the target class and every superclass up to Object, setting each instance field
 * from its key. Values are converted by the field's declared type: lists element by element, and
 * any other type as a nested model. Only the top-level result gets onPostParse; nested models are
 * returned as built.
 */
package galritix;

import com.de.aligame.topsdk.models.BaodianRspBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a model from a JSON object: each field takes the value of its JsonField key (or of its own
 * name), converted to the field's type; missing or null keys keep the field's default.
 */
public class JsonModelParser {

	public Object parse(String json, Class<?> cls) throws Exception {
		Object result = build(new JSONObject(json), cls, null);
		return result instanceof BaodianRspBase ? ((BaodianRspBase) result).onPostParse() : result;
	}

	private Object build(JSONObject json, Class<?> cls, Object outer) throws Exception {
		Object obj;
		if (cls.isMemberClass() && !Modifier.isStatic(cls.getModifiers())) {
			// an inner class is built with the object that holds it
			Constructor<?> c = cls.getDeclaredConstructor(cls.getEnclosingClass());
			c.setAccessible(true);
			obj = c.newInstance(outer);
		} else {
			// The class needs a no-argument constructor. Without one, getDeclaredConstructor
			// throws and the whole parse fails.
			Constructor<?> c = cls.getDeclaredConstructor();
			c.setAccessible(true);
			obj = c.newInstance();
		}
		for (Class<?> k = cls; k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
					continue;
				}
				JsonField named = f.getAnnotation(JsonField.class);
				String key = named != null ? named.name() : f.getName();
				if (json.isNull(key)) {
					continue;
				}
				f.setAccessible(true);
				f.set(obj, value(f.getType(), f.getGenericType(), json.get(key), obj));
			}
		}
		return obj;
	}

	private Object value(Class<?> type, Type generic, Object v, Object owner) throws Exception {
		if (type == String.class) {
			return v.toString();
		} else if (type == int.class || type == Integer.class) {
			// Going through BigDecimal accepts both numbers and numeric strings: 12.7 and "12.7"
			// both become 12, with the fraction dropped. Non-numeric text throws.
			return new BigDecimal(v.toString()).intValue();
		} else if (type == long.class || type == Long.class) {
			return new BigDecimal(v.toString()).longValue();
		} else if (type == double.class || type == Double.class) {
			return new BigDecimal(v.toString()).doubleValue();
		} else if (type == boolean.class || type == Boolean.class) {
			// Only text equal to "true", in any case, gives true; a JSON 1 gives false.
			return Boolean.valueOf(v.toString());
		} else if (List.class.isAssignableFrom(type)) {
			// The element type is the list's first type argument and must be a plain class, such
			// as List<ActivityInfoAwardItem>. The JSON value must be an array.
			Type item = ((ParameterizedType) generic).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) v;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value((Class<?>) item, item, array.get(i), owner));
			}
			return list;
		}
		return build((JSONObject) v, type, owner);
	}
}
