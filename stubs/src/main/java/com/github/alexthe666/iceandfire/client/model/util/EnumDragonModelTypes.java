// Stand-in for Ice and Fire's EnumDragonModelTypes: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public class EnumDragonModelTypes {
}
