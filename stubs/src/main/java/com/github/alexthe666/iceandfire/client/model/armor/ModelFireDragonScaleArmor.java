// Stand-in for Ice and Fire's ModelFireDragonScaleArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.armor;

public class ModelFireDragonScaleArmor {
}
