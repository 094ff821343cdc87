// Stand-in for Firebase Firestore: the bean mapping of the real SDK (getters and public fields to field maps, maps
// back through setters or fields) and Firestore's order of values, used by the in-memory store.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BeanMapper {
    private BeanMapper() {}

    /** Gives what the store holds: null, Boolean, Long, Double, String, List or Map; always a fresh copy. */
    static Object encode(Object pValue) {
        if (pValue == null || pValue instanceof String || pValue instanceof Boolean) return pValue;
        if (pValue instanceof Double || pValue instanceof Float) return ((Number) pValue).doubleValue();
        // Short, Byte and other Number types become a long here, whereas the real SDK accepts only
        // int, long, float and double and rejects the rest.
        if (pValue instanceof Number tNumber) return tNumber.longValue();
        if (pValue instanceof Enum<?> tEnum) return tEnum.name();
        Map<String, Object> tMap = new LinkedHashMap<>();
        if (pValue instanceof Map<?, ?> tSource) {
            // Keys are turned into strings, whereas the real SDK rejects maps whose keys are not
            // strings.
            tSource.forEach((k, v) -> tMap.put(k.toString(), encode(v)));
            return tMap;
        }
        if (pValue instanceof Iterable<?> tSource) {
            List<Object> tList = new ArrayList<>();
            tSource.forEach(v -> tList.add(encode(v)));
            return tList;
        }
        // An array is not Iterable and has no getters, so it encodes to an empty map here, whereas
        // the real SDK rejects arrays.
        try {
            for (Method tGetter : pValue.getClass().getMethods())
                if (isGetter(tGetter)) tMap.put(propertyName(tGetter.getName()), encode(tGetter.invoke(pValue)));
            for (Field tField : pValue.getClass().getFields())
                if (isField(tField)) tMap.put(tField.getName(), encode(tField.get(pValue)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return tMap;
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> pData, Class<T> pClass) {
        try {
            return (T) decode(pData, pClass);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + pClass.getName(), e);
        }
    }

    /** Firestore's order across types (null, booleans, numbers, strings, lists); numbers compare by value. */
    static int compare(Object pA, Object pB) {
        int tRank = Integer.compare(rank(pA), rank(pB));
        if (tRank != 0 || pA == null) return tRank;
        if (pA instanceof Boolean tA) return tA.compareTo((Boolean) pB);
        if (pA instanceof Long tA && pB instanceof Long tB) return tA.compareTo(tB);
        // Double.compare puts NaN above every number, whereas Firestore orders NaN before all
        // other numbers.
        if (pA instanceof Number tA) return Double.compare(tA.doubleValue(), ((Number) pB).doubleValue());
        if (pA instanceof String tA) return tA.compareTo((String) pB);
        if (pA instanceof List<?> tA && pB instanceof List<?> tB) {
            for (int i = 0; i < Math.min(tA.size(), tB.size()); i++) {
                int tResult = compare(tA.get(i), tB.get(i));
                if (tResult != 0) return tResult;
            }
            return Integer.compare(tA.size(), tB.size());
        }
        return 0; // maps are not ordered among themselves; no query compares them
    }

    private static int rank(Object pValue) {
        if (pValue == null) return 0;
        if (pValue instanceof Boolean) return 1;
        if (pValue instanceof Number) return 2;
        if (pValue instanceof String) return 3;
        return pValue instanceof List ? 4 : 5;
    }

    /** getMBannerName -> "mbannerName", getMId -> "mid", getURL -> "url", isOpen -> "open". */
    private static String propertyName(String pMethodName) {
        char[] tChars = pMethodName.substring(pMethodName.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < tChars.length && Character.isUpperCase(tChars[i]); i++)
            tChars[i] = Character.toLowerCase(tChars[i]);
        return new String(tChars);
    }

    private static boolean isGetter(Method pMethod) {
        String tName = pMethod.getName();
        return (tName.startsWith("get") || tName.startsWith("is")) && pMethod.getDeclaringClass() != Object.class
                && !Modifier.isStatic(pMethod.getModifiers()) && pMethod.getReturnType() != void.class
                && pMethod.getParameterCount() == 0;
    }

    private static boolean isField(Field pField) {
        return !Modifier.isStatic(pField.getModifiers()) && !Modifier.isTransient(pField.getModifiers());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object decode(Object pValue, Type pType) throws ReflectiveOperationException {
        if (pValue == null) return null;
        if (pType instanceof WildcardType tWildcard) return decode(pValue, tWildcard.getUpperBounds()[0]);
        if (pType instanceof ParameterizedType tParameterized) {
            Type[] tArgs = tParameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom((Class<?>) tParameterized.getRawType())) {
                Map<String, Object> tMap = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) pValue).entrySet())
                    tMap.put(e.getKey(), decode(e.getValue(), tArgs[1]));
                return tMap;
            }
            List<Object> tList = new ArrayList<>();
            for (Object tItem : (List<?>) pValue) tList.add(decode(tItem, tArgs[0]));
            return tList;
        }
        if (!(pType instanceof Class<?> tClass) || tClass == Object.class || Collection.class.isAssignableFrom(tClass)
                || Map.class.isAssignableFrom(tClass)) return encode(pValue);
        if (tClass == String.class || tClass == Boolean.class || tClass == boolean.class) return pValue;
        // intValue silently wraps a long outside the int range, where the real SDK throws.
        if (tClass == int.class || tClass == Integer.class) return ((Number) pValue).intValue();
        if (tClass == long.class || tClass == Long.class) return ((Number) pValue).longValue();
        if (tClass == double.class || tClass == Double.class) return ((Number) pValue).doubleValue();
        if (tClass == float.class || tClass == Float.class) return ((Number) pValue).floatValue();
        if (tClass.isEnum()) return Enum.valueOf((Class) tClass, (String) pValue);

        // An object: no-arg constructor, then each key through its setter, else through a field of that exact
        // name (such as a private backing field "mNickname"); keys of no known property are skipped.
        var tConstructor = tClass.getDeclaredConstructor();
        tConstructor.setAccessible(true);
        Object tObject = tConstructor.newInstance();
        Set<String> tProperties = new HashSet<>();
        for (Method tGetter : tClass.getMethods())
            if (isGetter(tGetter)) tProperties.add(propertyName(tGetter.getName()).toLowerCase(Locale.US));
        for (Field tField : tClass.getFields())
            if (isField(tField)) tProperties.add(tField.getName().toLowerCase(Locale.US));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) pValue).entrySet())
            if (tProperties.contains(e.getKey().toLowerCase(Locale.US))) setProperty(tObject, e.getKey(), e.getValue());
        return tObject;
    }

    private static void setProperty(Object pObject, String pKey, Object pValue) throws ReflectiveOperationException {
        // Setters and fields of any access are used here through setAccessible, whereas the real
        // SDK writes only through public setters and public fields.
        for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass())
            for (Method tSetter : c.getDeclaredMethods())
                if (tSetter.getName().startsWith("set") && tSetter.getParameterCount() == 1
                        && tSetter.getReturnType() == void.class && !Modifier.isStatic(tSetter.getModifiers())
                        && propertyName(tSetter.getName()).equals(pKey)) {
                    tSetter.setAccessible(true);
                    tSetter.invoke(pObject, decode(pValue, tSetter.getGenericParameterTypes()[0]));
                    return;
                }
        for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass())
            for (Field tField : c.getDeclaredFields())
                if (tField.getName().equals(pKey) && isField(tField)) {
                    tField.setAccessible(true);
                    tField.set(pObject, decode(pValue, tField.getGenericType()));
                    return;
                }
    }
}
