// Stand-in for Ice and Fire's RenderDragonBase: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.render.entity;

public class RenderDragonBase {
}
