// Stand-in for Minecraft's Component: only the members calbero calls or overrides.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface Component {
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    // JSON form: {"text"|"translate"+"with", "color", "bold"..., "extra"}
    class Serializer {
        public static String m_130703_(Component c) {
            return toJson(c).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return json == null || json.isBlank() ? null : fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component c) {
            MutableComponent m = (MutableComponent) c;
            JsonObject o = new JsonObject();
            if (m.key == null) {
                o.addProperty("text", m.text);
            } else {
                o.addProperty("translate", m.key);
                if (m.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args) {
                        if (a instanceof Component ac) with.add(toJson(ac));
                        else with.add(String.valueOf(a));
                    }
                    o.add("with", with);
                }
            }
            m.getStyle().write(o);
            if (!m.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component s : m.getSiblings()) extra.add(toJson(s));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            // A JSON array fails here, where Minecraft reads its first element as the component
            // and appends the rest as siblings.
            JsonObject o = e.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement w = with.get(i);
                        args[i] = w.isJsonPrimitive() ? w.getAsString() : fromJson(w);
                    }
                }
                m = m_237110_(o.get("translate").getAsString(), args);
            } else {
                // An object with neither translate nor text becomes an empty literal here;
                // Minecraft throws instead, and also reads score, selector, keybind and nbt
                // components.
                m = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            m.m_130948_(Style.read(o));
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) m.append(fromJson(x));
            return m;
        }
    }
}
