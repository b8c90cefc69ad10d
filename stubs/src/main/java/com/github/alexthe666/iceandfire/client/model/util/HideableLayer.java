// Stand-in for Ice and Fire's HideableLayer: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public class HideableLayer<T, U, V> {
}
