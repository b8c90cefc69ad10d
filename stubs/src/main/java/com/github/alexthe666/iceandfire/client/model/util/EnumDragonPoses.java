// Stand-in for Ice and Fire's EnumDragonPoses: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public class EnumDragonPoses {
}
