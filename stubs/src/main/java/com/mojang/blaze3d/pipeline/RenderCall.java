// Stand-in for Mojang's RenderCall: only the members calbero calls or overrides.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
    void execute();
}
