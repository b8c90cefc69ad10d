// Stand-in for Ice and Fire's ArrayLayeredTexture: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.texture;

public class ArrayLayeredTexture {
}
