// Stand-in for Ice and Fire's LayerDragonArmor: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity.layer;

public class LayerDragonArmor {
}
