/*
 * Gson factory that builds adapters for any Map type. create resolves the map's key and value
 * types, picks an adapter for each and a constructor for the concrete map, then hands them to
 * MapAdapter. MapAdapter reads either a JSON object or an array of two-element [key, value] arrays
 * into a new map, and rejects a repeated key. When writing, it uses an object with String.valueOf
 * names unless complexMapKeySerialization is set. In that case keys are turned into JSON trees
 * first, and the array form is used only if some key became an array or object.
 */
package name.sydalia.template;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapt a map to a json object, or an array of map entries.
 * 这是一种将 Map 转换为 JsonObject 或一组二维数组的适配器工厂
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that instantiates the concrete map class for each requested
     * type.
     */
    private final ConstructorConstructor constructorConstructor;
    /**
     * When false, write names keys with String.valueOf and never uses the key adapter or the array
     * form.
     */
    final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    /**
     * 获取 Map 的 keyTypeAdapter
     *
     * @param gson      gson
     * @param orgKeyTyp key 的 type
     * @return TypeAdapter
     */
    private TypeAdapter<?> getKeyAdapter(Gson gson, Type orgKeyTyp) {
        // Boolean keys get the built-in boolean adapter instead of whatever gson would look up for
        // that type.
        return (orgKeyTyp == boolean.class || orgKeyTyp == Boolean.class) // 属于 Boolean 类型，返回 Boolean 的适配器
                ? TypeAdapters.BOOLEAN : gson.getAdapter(TypeToken.get(orgKeyTyp));
    }

    /**
     * 创建 TypeAdapter
     *
     * @param gson gson对象
     * @param type 待转换的对象类型
     * @return TypeAdapter
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Type orgType = type.getType(); // 原始类型，Map<String, Integer>
        Class<? super T> rawType = type.getRawType();   // map 的原始类型, Map
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if (!Map.class.isAssignableFrom(rawType)) { // 原始类型不是 Map 类型，返回 null
            return null;
        }

        // Index 0 holds the key type and index 1 holds the value type; both are used below.
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(orgType, $Gson$Types.getRawType(orgType));

        // 创建 keyTypeAdapter
        TypeAdapter<?> kTypeAdapter = getKeyAdapter(gson, keyAndValueTypes[0]);

        // 创建 valueTypeAdapter
        TypeAdapter<?> vTypeAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1]));
        // 对象构造工厂
        ObjectConstructor<T> construct = constructorConstructor.get(type);

        // Built raw because the wildcard key and value adapters cannot be tied to T's type
        // arguments; the cast is unchecked.
        @SuppressWarnings({
                "rawtypes",
                "unchecked"
        }) TypeAdapter<T> result = new MapAdapter(gson, keyAndValueTypes[0], kTypeAdapter, keyAndValueTypes[1], vTypeAdapter, construct);

        return result;
    }

    /**
     * json 数据与 Map 互转的
     */
    private final class MapAdapter<K, V> extends TypeAdapter<Map<K, V>> {
        private final TypeAdapter<K> keyAdapter;
        private final TypeAdapter<V> valueAdapter;
        private final ObjectConstructor<? extends Map<K, V>> mapConstructor;

        public MapAdapter(Gson context, Type keyType, TypeAdapter<K> keyTypeAdapter
                , Type valueType, TypeAdapter<V> valueTypeAdapter
                , ObjectConstructor<? extends Map<K, V>> mapConstructor) {
            // The wrapper lets write pick the adapter for a key's or value's runtime class, for
            // example an Integer held under a declared Object type.
            this.keyAdapter = new TypeAdapterRuntimeTypeWrapper(context, keyTypeAdapter, keyType);
            this.valueAdapter = new TypeAdapterRuntimeTypeWrapper(context, valueTypeAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        /**
         * 把 key 转成 JsonObject 的key
         *
         * @param keyElement JsonElement
         * @return String
         */
        private String keyToString(JsonElement keyElement) {
            // Only primitives and JSON null can become property names; write never passes an array
            // or object here because those keys switch it to the array form.
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @SuppressWarnings("rawtypes")
        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek(); // Json数据的类型，JsonObject,JsonArray,NULL
            // A JSON null yields a null map, not an empty one, and no map is constructed.
            if (peek == JsonToken.NULL) {   // NULL
                in.nextNull();
                return null;
            }

            Map<K, V> kvMap = mapConstructor.construct();

            // Array form, e.g. [[1,"a"],[2,"b"]] gives {1=a, 2=b}; each inner array must hold
            // exactly a key then a value.
            if (peek == JsonToken.BEGIN_ARRAY) {    // JSONArray
                in.beginArray();

                while (in.hasNext()) {
                    in.beginArray();

                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    // put returns the value previously stored under an equal key, so a non-null
                    // result means the key appeared twice.
                    if (kvMap.put(key, value) != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }

                    in.endArray();
                }

                in.endArray();
            } else {//JSONObject
                in.beginObject();
                while (in.hasNext()) {
                    // Makes the pending property name readable as a value, so a name "2" read by
                    // an Integer key adapter yields 2.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    if (kvMap.put(key, value) != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }

                in.endObject();
            }

            return kvMap;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void write(JsonWriter writer, Map<K, V> kvMap) throws IOException {
            // A null map is written as JSON null.
            if (kvMap == null) {// null
                writer.nullValue();
                return;
            }

            if (!complexMapKeySerialization) {  //key 以 String.valueOf 转为名称
                writer.beginObject();

                for (Map.Entry<K, V> entry : kvMap.entrySet()) {
                    // The key adapter is bypassed here; a null key is written as the name "null".
                    writer.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(writer, entry.getValue());
                }


                writer.endObject();
                return;
            }

            // Shared index for whichever output branch runs; keyElements and values are parallel
            // lists paired by this index.
            int i = 0;
            boolean hasComplexKey = false;
            List<JsonElement> keyElements = new ArrayList<>(kvMap.size());
            List<V> values = new ArrayList<>(kvMap.size());

            for (Map.Entry<K, V> entry : kvMap.entrySet()) {
                JsonElement keyElement = keyAdapter.toJsonTree(entry.getKey());
                keyElements.add(keyElement);
                values.add(entry.getValue());

                // Once any key serializes to an array or object, the flag stays true and the whole
                // map uses the array form.
                hasComplexKey |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }

            // Example: a key that is the list [1,2] with value "x" is written as [[[1,2],"x"]].
            if (hasComplexKey) {    // JsonArray 对象
                writer.beginArray();

                for (int count = keyElements.size(); i < count; ++i) {
                    writer.beginArray();
                    // Writes the key tree already built above rather than running the key adapter
                    // a second time.
                    Streams.write(keyElements.get(i), writer);
                    valueAdapter.write(writer, values.get(i));
                    writer.endArray();
                }

                writer.endArray();
            } else { //JsonObject 对象
                writer.beginObject();

                for (int count = keyElements.size(); i < count; ++i) {
                    // Every key here is a primitive or null, so keyToString turns 1.5 into "1.5"
                    // and true into "true".
                    writer.name(this.keyToString(keyElements.get(i)));
                    valueAdapter.write(writer, values.get(i));
                }

                writer.endObject();
            }

        }
    }
}
