// Stand-in for Minecraft's Language: the loaded translations, which translatable components read.
package net.minecraft.locale;

import java.util.Map;

public class Language {
    private static Language instance = new Language(Map.of());

    private final Map<String, String> storage;

    public Language(Map<String, String> storage) {
        this.storage = Map.copyOf(storage);
    }

    /** The language loaded last; none (every key reads as itself) until the game loads one. */
    public static Language m_128107_() {
        return instance;
    }

    public static void m_128114_(Language language) {
        instance = language;
    }

    /** The translation of the key, or the key itself when the language has none. */
    public String m_6834_(String key) {
        return storage.getOrDefault(key, key);
    }
}
