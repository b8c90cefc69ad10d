// Stand-in for Ice and Fire's HomePosition: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.util;

public class HomePosition {
}
