// Stand-in for Ice and Fire's DragonAnimationsLibrary: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public class DragonAnimationsLibrary {
}
